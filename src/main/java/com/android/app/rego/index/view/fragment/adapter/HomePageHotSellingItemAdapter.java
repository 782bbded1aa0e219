/*
 * Lays out ranked hot-selling commodities in a horizontal list, with the top-ranked item in the
 * middle. The following ranks alternate to its right and left. getItem and the two-digit rank
 * label both pass the screen position through remapIndex, so each cell's data and number come from
 * the same data index.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.view.fragment.embedded.CommodityItemView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.List;

public class HomePageHotSellingItemAdapter extends CommonRecyclerAdapter<CommodityBean> {

    public HomePageHotSellingItemAdapter(@NonNull Context context) {
        super(context, R.layout.view_commodity_item);
    }

    public HomePageHotSellingItemAdapter(@NonNull Context context, List<CommodityBean> list) {
        super(context, R.layout.view_commodity_item, list);

    }

    /**
     * Middle screen position, where data index 0 is shown. For 5 items it is (5+1)/2-1 = 2, for 4
     * items it is 1, and it is -1 when the list is empty.
     */
    public int getFirstPosition() {
        int count = getItemCount();
        return count == 0 ? -1 : ((count + 1) / 2) - 1;
    }

    /**
     * Maps a screen position to a data index: positions right of the middle take odd indexes and
     * positions left of it take even ones. With 5 items, positions 0 to 4 give 4, 2, 0, 1, 3.
     */
    public int remapIndex(int realPosition) {
        int offset = getFirstPosition();
        if (offset > realPosition) {
            return 2 + 2 * (offset - realPosition - 1);
        } else if (offset < realPosition) {
            return 1 + 2 * (realPosition - offset - 1);
        } else {
            return 0;
        }
    }

    @Override
    public CommodityBean getItem(int position) {
        return super.getItem(remapIndex(position));
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CommodityBean item, int position) {
        CommodityItemView itemViewHelper = new CommodityItemView(getContext(), helper.getView());
        itemViewHelper.setWidth(ScreenUtil.dip2px(200));
        itemViewHelper.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The rank label uses the same remapped index as getItem, so the number matches the shown
        // commodity.
        itemViewHelper.setCommodityNumber(getNumberByIndex(remapIndex(position)));
        itemViewHelper.setData(item);
    }

    /**
     * Turns a zero-based index into a one-based label padded to two digits: 0 gives "01" and 9
     * gives "10".
     */
    private String getNumberByIndex(int index) {
        ++ index;
        if (index < 10) {
            return ("0" + index);
        } else {
            return String.valueOf(index);
        }
    }
}
