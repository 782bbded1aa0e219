/*
 * Shows a popup with a vertical list of three fixed sort labels and remembers which one the user
 * picked. Each row is colored when it is bound: the base text color if its label equals
 * currentText, otherwise the hint color. Tapping a row stores that label in currentText and
 * dismisses the popup, so getCurrentSelect returns the new choice once the popup has closed.
 * setCurrentText chooses which row is highlighted the next time rows are bound.
 */
package com.android.app.rego.goods.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.rego.R;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;

public class CommoditySelectPop extends PopupWindow {

    RecyclerView lvPop;
    private Context context;
    /**
     * Starts empty, so no row is highlighted until setCurrentText is called or a row is tapped.
     */
    private String currentText = "";

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
    }

    private ArrayList<String> mData = new ArrayList<>();

    public CommoditySelectPop(Context context) {
        super(context);
        this.context = context;
        // initData must run before init because the adapter is built over mData.
        this.initData();
        this.init();
    }

    private void initData() {
        mData.clear();
        mData.add("综合");
        mData.add("热度");
        mData.add("折扣");
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_select_pop, null);
        setContentView(view);
        lvPop = view.findViewById(R.id.lv_pop);
        lvPop.setLayoutManager(new LinearLayoutManager(context));
        lvPop.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        lvPop.setAdapter(new CommonRecyclerAdapter<String>(context, R.layout.adapter_select_sku_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final String item, int position) {
                // The match is by exact string, so setCurrentText("热度") highlights the second row
                // and every other row gets the hint color.
                if (item.equals(currentText)) {
                    helper.setTextColor(R.id.tv_size, ContextCompat.getColor(CommoditySelectPop.this.context, R.color.base_text_color));
                } else {
                    helper.setTextColor(R.id.tv_size, ContextCompat.getColor(CommoditySelectPop.this.context, R.color.text_hint_color));
                }
                // The shared item layout has a count view, which is hidden because these rows show
                // only a label.
                helper.setVisible(R.id.tv_count, View.GONE);
                helper.setText(R.id.tv_size, item);
                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice is stored before dismiss so that code reacting to the
                        // dismissal already sees the new value.
                        currentText = item;
                        dismiss();
                    }
                });
            }
        });
    }

    public String getCurrentSelect() {
        return currentText;
    }
}
