/*
 * Shows a list of favorite brands, with each item being either a FavoriteBrandBean or a
 * placeholder for the empty state. A brand row shows the brand's name and logo. Tapping the row
 * opens the commodity list, filtered by that brand's id. Any other item is drawn with the no-data
 * layout, whose explore button posts a MainTabEvent carrying MainActivity.INDEX on the default
 * EventBus.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.model.entity.FavoriteBrandBean;
import com.android.app.rego.index.presenter.FavoriteBrandPresenter;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.eventbus.MainTabEvent;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteBrandAdapter extends CommonRecyclerAdapter<Object> {

    private Context context;

    private FavoriteBrandPresenter presenter;

    public FavoriteBrandAdapter(@NonNull Context context, List<Object> list, FavoriteBrandPresenter presenter) {
        super(context, R.layout.adapter_brand_list_item, list);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getLayoutResId(Object item, int position) {
        // Any item that is not a FavoriteBrandBean, whatever its type, gets the empty-state
        // layout, so a single placeholder object in the list is enough to show it.
        if (item instanceof FavoriteBrandBean) {
            return R.layout.adapter_brand_list_item;
        } else {
            return R.layout.adapter_favoritebrand_no_data;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Object item, int position) {
        if (item instanceof FavoriteBrandBean) {
            final FavoriteBrandBean data = (FavoriteBrandBean)item;
            helper.setText(R.id.tv_brand_name, data.name);
            ImageLoadUtil.loadImage(context, data.logo, helper.getView(R.id.civ_brand_logo));
            // The listener is set again on every bind, so a recycled row always opens the brand it
            // currently shows.
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a fresh query whose only filter is the brand id; the brand
                    // name goes to IntentHelper alongside it.
                    CommodityQueryBean queryBean = new CommodityQueryBean();
                    queryBean.brandId = data.id;
                    IntentHelper.toCommodityList(context, queryBean, data.name);
                }
            });
        } else {
            // The placeholder row reacts only through its explore button, not through the row
            // itself.
            helper.getView(R.id.tv_explore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MainTabEvent(MainActivity.INDEX));
                }
            });
        }
    }
}
