/*
 * Shows a mixed list in which String entries become bold section headers and BrandFilterBean
 * entries become brand rows with a name and a logo. Each row's layout is chosen from the element's
 * type. Tapping a brand row opens the commodity list with that brand's query and name.
 * getPositionForLetter finds where a given initial letter starts, so the list can jump to it.
 */
package com.android.app.rego.goods.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.index.model.entity.BrandFilterBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

public class BrandsAdapter extends CommonRecyclerAdapter<Object> {

    private Context context;

    public BrandsAdapter(@NonNull Context context) {
        // The layout id given here is not the one rows use, because getLayoutResId below picks a
        // layout for each element.
        super(context, 0);
        this.context = context;
    }

    @Override
    public int getLayoutResId(Object o, int i) {
        // Any element that is not a String, including a BrandFilterBean, gets the brand row
        // layout.
        return (o instanceof String ? R.layout.adapter_brand_list_header_item : R.layout.adapter_brand_list_item);
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, final Object o, int i) {
        if(o instanceof String){
            TextView tvHeader=baseAdapterHelper.getView(R.id.tv_header_name);
            tvHeader.setText((String) o);
            tvHeader.getPaint().setFakeBoldText(true);
        } else if(o instanceof BrandFilterBean){
            TextView tvName=baseAdapterHelper.getView(R.id.tv_brand_name);
            ImageView civLogo=baseAdapterHelper.getView(R.id.civ_brand_logo);

            final BrandFilterBean brand=((BrandFilterBean) o);
            tvName.setText(brand.getName());
            tvName.getPaint().setFakeBoldText(false);

            civLogo.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(context,brand.getLogo(),civLogo);
            // The listener is set again on every bind, so the brand it captures is always the one
            // the row now shows.
            baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.toCommodityList(context,brand.getQuery(),brand.getName());
                }
            });
        }
    }

    /**
     * Scans from the top, skips header strings, and returns the index of the first brand whose
     * initial equals letter, or -1 if none matches. For [“A”, a1, a2, “B”, b1] and “B” it returns
     * 4, the brand row rather than its header. TextUtils.equals treats two nulls as equal.
     */
    public int getPositionForLetter(String letter) {
        for (int index = 0; index < getItemCount(); index++) {
            if (getItem(index) instanceof BrandFilterBean && TextUtils.equals(letter,((BrandFilterBean) getItem(index)).getInitial())){
                return index;
            }
        }
        return -1;
    }
}
