/*
 * Shows a vertical list of areas with dividers, and reports the AreaBean of each tapped row to an
 * ItemClick callback. Every constructor calls initView, which inflates the layout, wires the
 * RecyclerView to a CommonRecyclerAdapter built over mData, and adds the inflated view as this
 * layout's child. setData replaces the rows, and setItemClick supplies the callback. The callback
 * must be set before the user can tap a row.
 */
package com.android.app.rego.goods.view.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.rego.R;
import com.android.app.rego.goods.model.entity.address.AreaBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressAreaView extends LinearLayout {

    RecyclerView lvArea;
    List<AreaBean> mData = new ArrayList<>();
    CommonRecyclerAdapter<AreaBean> mAdapter;

    /**
     * Used by every row tap without a null check, so it must be set through setItemClick before
     * rows can be tapped.
     */
    ItemClick click;

    public AddressAreaView(Context context) {
        super(context);
        initView(context);
    }

    public AddressAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AddressAreaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_address_area, null);
        lvArea = view.findViewById(R.id.lv_area);
        lvArea.setLayoutManager(new LinearLayoutManager(context));
        lvArea.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new CommonRecyclerAdapter<AreaBean>(context, R.layout.adapter_address_area, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final AreaBean item, int position) {
                helper.setText(R.id.tv_address_area_name, item.getName());
                helper.setOnClickListener(R.id.v_address_area_name, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean bound to this row, which is captured as a final
                        // parameter, so the tap reports the row's own area.
                        click.itemClick(item);
                    }
                });
            }
        };
        lvArea.setAdapter(mAdapter);
        addView(view);
    }

    public void setData(List<AreaBean> data) {
        // Empty input returns early, so the rows already shown stay on screen instead of being
        // cleared.
        if (data.isEmpty()) {
            return;
        }
        // Clears both mData and the adapter's own list, then refills them from the new data, so
        // the result holds only the new areas and no duplicates of the old ones.
        mData.clear();
        mAdapter.clear();
        mData.addAll(data);
        mAdapter.addAll(mData);
        // Redraws every row after the contents have been swapped.
        mAdapter.notifyDataSetChanged();
    }

    public interface ItemClick {
        void itemClick(AreaBean bean);
    }

    public void setItemClick(ItemClick click) {
        this.click = click;
    }
}
