/*
 * Drives the cart's expandable list, with one header per CartListViewGroup and one child row per
 * item in it. Click listeners are shared by all rows and read their group or item from the clicked
 * view's tag. They change selection or quantity directly on the model objects and then call
 * refresh. refresh redraws the list, reports the totals and the all-selected flag to the
 * registered listener, and expands every group again. Quantity changes and deletions are applied
 * locally first and only then passed to the presenter.
 */
package com.android.app.rego.goods.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.SwipeExpandableListView;
import com.android.app.rego.goods.model.entity.cart.CartCommoditySkuQuantity;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.presenter.CartPresenter;
import com.android.app.rego.index.model.entity.CommodityQueryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartListViewAdapter extends BaseExpandableListAdapter {

    private final SwipeExpandableListView listView;
    private final Context context;
    private final CartPresenter presenter;
    /**
     * Starts as an empty list so the counts work before setGroups is called. The list passed to
     * setGroups is kept by reference, and its groups' item lists are changed in place.
     */
    private List<CartListViewGroup> groups = Collections.emptyList();
    private ShoppingCartSelectionListener selectionListener;

    public CartListViewAdapter(Context context, CartPresenter presenter, SwipeExpandableListView listView) {
        this.context = context;
        this.presenter = presenter;
        this.listView = listView;
    }

    /**
     * Replaces the data and redraws at once, which also fires the selection callbacks if a
     * listener is set.
     */
    public void setGroups(List<CartListViewGroup> groups) {
        this.groups = groups;

        refresh();
    }

    /**
     * A listener registered after setGroups hears nothing until the next refresh.
     */
    public void setShoppingCartSelectionListener(ShoppingCartSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void inverseAll() {
        // If every group is fully selected, all items are deselected; otherwise all are selected.
        // With one unselected item among ten, all ten become selected.
        boolean inverse = !CartListViewGroup.isAllGroupsSelected(groups);
        for (CartListViewGroup group : groups) {
            for (CartListViewGroup.Item item : group.items) {
                item.selected = inverse;
            }
        }
        refresh();
    }

    /**
     * Collects each group's reduceUnselected result and drops the groups for which it returns
     * null.
     */
    public List<CartListViewGroup> getSelectedResult() {
        List<CartListViewGroup> result = new ArrayList<>(groups.size());
        for (CartListViewGroup group : groups) {
            CartListViewGroup g = group.reduceUnselected();
            if (g != null) {
                result.add(g);
            }
        }

        return result;
    }

    public CartListViewGroup.Summary getCartSummary(boolean ofSelected) {
        return CartListViewGroup.getCartSummary(groups,ofSelected);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false. Child
        // ids repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated and wired to the listeners once. A recycled row reuses its holder
        // from the tag, and only the data and tags are rebound.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_header_item, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.checkbox = convertView.findViewById(R.id.cb_cart_group_header);
            groupViewHolder.tvBrandsName = convertView.findViewById(R.id.tv_brand_name);
            groupViewHolder.tvBrandsDesc = convertView.findViewById(R.id.tv_brand_desc);
            groupViewHolder.ivLogo = convertView.findViewById(R.id.iv_brand_logo);
            groupViewHolder.vFreeShippingBarrier = convertView.findViewById(R.id.v_free_shipping_barrier);
            groupViewHolder.tvFreeShippingBarrier = convertView.findViewById(R.id.tv_free_shipping_barrier);
            groupViewHolder.tvOrderMakeUp = convertView.findViewById(R.id.tv_order_make_up);

            groupViewHolder.checkbox.setOnClickListener(groupListener);
            groupViewHolder.ivLogo.setOnClickListener(groupListener);
            groupViewHolder.tvOrderMakeUp.setOnClickListener(groupListener);

            // The header layout also carries a shipper picker, which this cart list always hides.
            convertView.findViewById(R.id.tv_select_shipper).setVisibility(View.GONE);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        CartListViewGroup group = groups.get(groupPosition);
        CartListViewGroup.GroupSummary summary = group.getSummary(true);
        // When the summary counts no items, the count is left out of the heading.
        groupViewHolder.tvBrandsName.setText(summary.itemCount == 0L
                ? "商品配送自" + group.brandBean.getBrandName()
                : summary.itemCount + "项商品配送自" + group.brandBean.getBrandName());
        // The fee uses the group's lowest shipping fee when no items are counted and the summary's
        // fee otherwise. A zero result shows the free-shipping text instead of an amount.
        groupViewHolder.tvBrandsDesc.setText(
                (summary.itemCount == 0L ? group.getLowestShippingFee()
                        : summary.shippingFee) == 0 ? "包邮" :
                        "预计配送费：" + CurrencyUtils.cnyStr(summary.itemCount == 0L ? group.getLowestShippingFee()
                                : summary.shippingFee));
        ImageLoadUtil.loadImage(context, group.brandBean.getLogo(), groupViewHolder.ivLogo);
        // The group box is checked only when every item in the group is selected.
        groupViewHolder.checkbox.setChecked(group.isAllItemsSelected());
        // Tags are set on every bind so the shared groupListener acts on the group this recycled
        // row now shows.
        groupViewHolder.checkbox.setTag(group);
        groupViewHolder.ivLogo.setTag(group);
        groupViewHolder.tvOrderMakeUp.setTag(group);

        long itemAmount = summary.itemAmount;
        Long estimatedShippingFee = group.brandBean.getEstimatedShippingFee();
        Long freeShippingBarrier = group.brandBean.getFreeShippingBarrier();


        // The threshold hint needs a positive estimated fee and a known threshold. For example,
        // with a threshold of 9900 and an item amount of 6000, it tells the user to buy 3900 more.
        if (estimatedShippingFee != null && estimatedShippingFee > 0 && freeShippingBarrier != null) {
            groupViewHolder.vFreeShippingBarrier.setVisibility(View.VISIBLE);
            String hintStr = "该品牌商品满" + CurrencyUtils.cnyStrWithoutSymbol(freeShippingBarrier) + "包邮";
            // With no counted items, only the threshold itself is shown.
            if (summary.itemCount > 0) {
                if (summary.fulfillFreeShippingBarrier) {
                    hintStr += "，已包邮";
                } else {
                    hintStr += "，再买" + CurrencyUtils.cnyStrWithoutSymbol(freeShippingBarrier - itemAmount) + "包邮";
                }
            }
            groupViewHolder.tvFreeShippingBarrier.setText(hintStr);
        } else {
            groupViewHolder.vFreeShippingBarrier.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cart_group_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.cbItem = convertView.findViewById(R.id.cb_cart_item_selector);
            childViewHolder.ivPic = convertView.findViewById(R.id.iv_cart_item_picture);
            childViewHolder.tvRemaining = convertView.findViewById(R.id.tv_cart_item_remaining);
            childViewHolder.tvBrandName = convertView.findViewById(R.id.tv_cart_item_brand_name);
            childViewHolder.tvCommodityName = convertView.findViewById(R.id.tv_cart_item_commodity_name);
            childViewHolder.tvQuantity = convertView.findViewById(R.id.tv_item_quantity);
            childViewHolder.tvPrice = convertView.findViewById(R.id.tv_cart_item_commodity_price);
            childViewHolder.tvSku = convertView.findViewById(R.id.tv_cart_item_sku);
            childViewHolder.ivSub = convertView.findViewById(R.id.num_sub);
            childViewHolder.ivAdd = convertView.findViewById(R.id.num_add);
            childViewHolder.tvDelete = convertView.findViewById(R.id.tv_delete);
            childViewHolder.tvCollect = convertView.findViewById(R.id.tv_collection);

            childViewHolder.ivAdd.setOnClickListener(quantityModifyListener);
            childViewHolder.ivSub.setOnClickListener(quantityModifyListener);
            childViewHolder.cbItem.setOnClickListener(itemListener);
            childViewHolder.ivPic.setOnClickListener(itemListener);
            childViewHolder.tvDelete.setOnClickListener(itemListener);
            childViewHolder.tvCollect.setOnClickListener(itemListener);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        CartListViewGroup group = groups.get(groupPosition);
        CartListViewGroup.Item item = group.items.get(childPosition);

        // Remaining stock is shown only at 5 or fewer, so a remaining value of 3 shows the “only 3
        // left” text and a value of 6 shows nothing.
        childViewHolder.tvRemaining.setText(item.skuQuantity.remaining > 5 ? "" : "仅剩" + item.skuQuantity.remaining + "件");
        childViewHolder.tvBrandName.setText(group.brandBean.getBrandName());
        childViewHolder.tvCommodityName.setText(item.commodity.getCommodityName());
        childViewHolder.tvPrice.setText(CurrencyUtils.cnyStr(item.getUnitPrice()));
        childViewHolder.tvQuantity.setText(String.valueOf(item.getQuantity()));
        // The quantity turns red when isOverAdded is true and is grey otherwise. The quantity
        // listener applies the same colours.
        childViewHolder.tvQuantity.setTextColor(item.skuQuantity.isOverAdded() ? 0xffc52222 : 0xffa3a3a3);
        childViewHolder.tvSku.setText(item.commodity.getSkuType() + "：" + item.skuQuantity.sku);
        ImageLoadUtil.loadImage(context, item.commodity.getPicUrl(), childViewHolder.ivPic);

        // Tags are refreshed on every bind so a recycled row's buttons act on the item now
        // displayed.
        childViewHolder.ivAdd.setTag(item);
        childViewHolder.ivSub.setTag(item);
        childViewHolder.cbItem.setTag(item);
        childViewHolder.ivPic.setTag(item);
        childViewHolder.tvDelete.setTag(item);
        childViewHolder.tvCollect.setTag(item);

        childViewHolder.cbItem.setChecked(item.selected);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as rows; clicks are handled by the listeners on their
        // individual views.
        return false;
    }

    private final View.OnClickListener quantityModifyListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The quantity text is looked up in the clicked button's parent, so the plus and minus
            // buttons and the quantity text must share a direct parent in the row layout.
            final TextView num_tv = ((View) v.getParent()).findViewById(R.id.tv_item_quantity);
            final CartListViewGroup.Item item = (CartListViewGroup.Item) v.getTag();
            CartCommoditySkuQuantity skuQuantity = item.skuQuantity;

            long oldValue = skuQuantity.quantity;
            switch (v.getId()) {
                case R.id.num_add:
                    // Adding is refused once it would exceed the remaining stock. At quantity 5
                    // with 5 remaining, a toast is shown and nothing changes.
                    if (oldValue + 1 > skuQuantity.remaining) {
                        ToastUtil.shortToast("库存不足无法继续添加");
                        return;
                    }

                    // The local count changes first, and the presenter is sent only the change of
                    // +1 rather than the new total.
                    skuQuantity.quantity++;
                    presenter.modifyQuantity(item.commodity.getCommodityId(), skuQuantity.sku, 1);

                    break;
                case R.id.num_sub:
                    // Subtracting is refused at a quantity of 1, so a quantity never drops below 1
                    // through this button.
                    if (oldValue - 1 < 1) {
                        ToastUtil.shortToast("数量不能少于1");
                        return;
                    }

                    skuQuantity.quantity--;
                    presenter.modifyQuantity(item.commodity.getCommodityId(), skuQuantity.sku, -1);

                    break;
            }

            // The clicked row is updated right away, and refresh then redraws every row and
            // recomputes the totals.
            num_tv.setText(String.valueOf(skuQuantity.quantity));
            num_tv.setTextColor(skuQuantity.isOverAdded() ? 0xffc52222 : 0xffa3a3a3);

            refresh();
        }
    };

    View.OnClickListener groupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CartListViewGroup group = (CartListViewGroup) v.getTag();
            switch (v.getId()) {
                case R.id.cb_cart_group_header:
                    // Selects every item unless all are already selected, in which case it
                    // deselects them all.
                    boolean selected = !group.isAllItemsSelected();
                    for (CartListViewGroup.Item item : group.items) {
                        item.selected = selected;
                    }
                    refresh();
                    break;
                case R.id.iv_brand_logo:
                case R.id.tv_order_make_up:
                    // The logo and the make-up-order link both open the commodity list filtered
                    // only by this group's brand id.
                    CommodityQueryBean query = new CommodityQueryBean();
                    query.brandId = group.brandBean.getBrandId();
                    IntentHelper.toCommodityList(context, query, group.brandBean.getBrandName());
                    break;
            }
        }
    };

    View.OnClickListener itemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CartListViewGroup.Item item = (CartListViewGroup.Item) v.getTag();
            switch (v.getId()) {
                case R.id.cb_cart_item_selector:
                    // Toggles just this item. refresh then updates the group box, the totals and
                    // the all-selected flag.
                    item.selected = !item.selected;
                    refresh();
                    break;
                case R.id.iv_cart_item_picture:
                    IntentHelper.toCommodityDetail(context, item.commodity.getCommodityId());
                    break;
                case R.id.tv_delete:
                    delGoods(item);
                    break;
                case R.id.tv_collection:
                    presenter.addCollection(item.commodity.getCommodityId());
                    break;
            }
        }
    };

    /**
     * Called after every local change. It redraws, reports the totals of the selected items and
     * whether every group is fully selected, then expands each group by index so all children stay
     * visible.
     */
    public void refresh() {
        notifyDataSetChanged();

        if (selectionListener != null) {
            selectionListener.onDataChange(CartListViewGroup.getCartSummary(groups,true));
            selectionListener.onSelectItem(CartListViewGroup.isAllGroupsSelected(groups));
        }

        //这句是在每次刷新后,将所有的父级group展开显示
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Holds a header row's views. It is stored in the row's tag, so findViewById runs once per
     * inflated row.
     */
    static class GroupViewHolder {
        CheckBox checkbox;
        ImageView ivLogo;
        TextView tvBrandsName;
        TextView tvBrandsDesc;
        View vFreeShippingBarrier;
        TextView tvFreeShippingBarrier;
        TextView tvOrderMakeUp;
    }

    /**
     * Holds a child row's views in the same way, so recycled rows skip the lookups.
     */
    static class ChildViewHolder {
        CheckBox cbItem;
        ImageView ivPic;
        TextView tvRemaining;
        TextView tvBrandName;
        TextView tvCommodityName;
        TextView tvQuantity;
        TextView tvPrice;
        TextView tvSku;
        ImageView ivSub;
        ImageView ivAdd;
        TextView tvDelete;
        TextView tvCollect;
    }

    private void delGoods(CartListViewGroup.Item item) {
        // The item leaves its group's list, and the list and totals are redrawn, before the
        // presenter deletes it. A group left without items stays in groups.
        item.getGroup().items.remove(item);
        refresh();

        // The removed item still holds its commodity id and size, and these are what the presenter
        // receives.
        presenter.deleteFromCart(item.commodity.getCommodityId(), item.skuQuantity.sku);
    }
}
