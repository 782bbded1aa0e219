/*
 * Groups the cart rows that come from one brand and computes item, discount and shipping totals
 * for the cart screen. Each group wraps a CartBrandItemsBean and owns a list of Item rows; each
 * row points back to its group, its commodity and one sku quantity, and carries a selected flag.
 * The shipping cost comes from selectedProviderGroupId matched against the brand's shipping
 * options. When nothing is chosen, it falls back to the cheapest option, or to zero once the
 * free-shipping threshold is met. Static helpers fold the group summaries into a whole-cart
 * CartSummary.
 */
package com.android.app.rego.goods.model.entity.cart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 购物车界面，从同一商家选购的商品构成一组
 */

public class CartListViewGroup implements Serializable {

    public final CartBrandItemsBean brandBean;
    public final List<Item> items;
    /**
     * Null means no shipping option has been chosen; getSelectedShippingFee then returns null, and
     * callers fall back to the lowest fee or to free shipping.
     */
    public Integer selectedProviderGroupId;

    public CartListViewGroup(CartBrandItemsBean brandBean) {
        this.brandBean = brandBean;
        this.items = new ArrayList<>();
    }

    /**
     * Returns true for an empty list, and a group with no items also counts as fully selected.
     */
    public static boolean isAllGroupsSelected(List<CartListViewGroup> groups) {
        for (CartListViewGroup group : groups) {
            if (!group.isAllItemsSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up each group's summary field by field. groupCount counts only groups that contribute
     * at least one unit, so with selectedOnly true a group with nothing ticked adds zero
     * everywhere and is not counted.
     */
    public static CartSummary getCartSummary(List<CartListViewGroup> groups, boolean selectedOnly) {
        long totalItemCount = 0L;
        long totalItemAmount = 0L;
        long totalShipping = 0L;
        long totalDiscounted = 0L;
        int groupCount = 0;
        for (CartListViewGroup group : groups) {
            GroupSummary groupSummary = group.getSummary(selectedOnly);
            totalItemCount += groupSummary.itemCount;
            totalItemAmount += groupSummary.itemAmount;
            totalShipping += groupSummary.shippingFee;
            totalDiscounted += groupSummary.discounted;
            if (groupSummary.itemCount > 0L) {
                ++groupCount;
            }
        }
        return new CartSummary(totalItemCount, totalItemAmount, totalShipping, totalDiscounted, groupCount);
    }

    /**
     * Returns the first shipper whose providerGroupId equals selectedGroupId, where null matches
     * null, so a null id picks the first shipper without a group id, such as the added
     * free-shipping entry.
     */
    public static CartShippingBean getSelectedShipper(List<CartShippingBean> shippers, Integer selectedGroupId) {
        for (CartShippingBean shipper : shippers) {
            if ((shipper.providerGroupId == null) && (selectedGroupId == null)) {
                return shipper;
            }
            if ((shipper.providerGroupId != null) && (selectedGroupId != null) && (selectedGroupId.intValue() == shipper.providerGroupId.intValue())) {
                return shipper;
            }
        }
        // When nothing matches, it falls back to the first listed shipper, or to null for an empty
        // list.
        return shippers.isEmpty() ? null : shippers.get(0);
    }

    /**
     * True when the selected rows of all groups together hold at least one unit; selected rows
     * with quantity 0 do not count.
     */
    public static boolean hasSelectedItem(List<CartListViewGroup> groups) {
        CartSummary cartSummary = getCartSummary(groups, true);
        return cartSummary.itemCount > 0L;
    }

    public Item addItem(CartCommodityBean commodity, CartCommoditySkuQuantity commoditySku) {
        // The new row starts unselected and holds the given commodity and sku objects themselves,
        // not copies.
        Item item = new Item(this, commodity, commoditySku);
        items.add(item);
        return item;
    }

    public boolean hasFreeShippingPolicy() {
        return brandBean.getFreeShippingBarrier() != null;
    }

    /**
     * 商家包邮政策是否被满足
     */
    public boolean isFulfillFreeShippingPolicy() {
        // Uses the selected-only summary, so only ticked rows count toward the threshold.
        return hasFreeShippingPolicy() && getSummary(true).fulfillFreeShippingBarrier;
    }

    /**
     * 目前配送方式的配送费，未选择配送方式时取最低配送费
     * selectedOnly: 为true时，满足包邮政策则可选“包邮”
     */
    public long getShippingFee(boolean selectedOnly) {
        Long selectedShippingFee = this.getSelectedShippingFee(selectedOnly);
        return selectedShippingFee == null ? getLowestShippingFee() : selectedShippingFee;
    }

    public long getLowestShippingFee() {
        // Returns 0 for a missing or empty option list; for costs of 800, 500 and 1200 it returns
        // 500.
        if ((brandBean.getShipping() == null) || (brandBean.getShipping().isEmpty())) {
            return 0L;
        }
        Long lowestFee = null;
        for (CartShippingBean shipping : brandBean.getShipping()) {
            if ((lowestFee == null) || (lowestFee > shipping.cost)) {
                lowestFee = shipping.cost;
            }
        }
        return lowestFee != null ? lowestFee : 0L;
    }

    /**
     * @param selectedOnly true表示如果被满足包邮政策，则可选“包邮”选项
     */
    public Long getSelectedShippingFee(boolean selectedOnly) {
        if (selectedProviderGroupId == null) {
            return null;
        }
        return getSelectedShipper(selectedOnly).cost;
    }

    /**
     * @param selectedOnly true表示如果被满足包邮政策，则加上“包邮”选项
     */
    public List<CartShippingBean> getShippers(boolean selectedOnly) {
        // The free entry goes first with cost 0 and no providerGroupId, so it is also the fallback
        // when no option matches. A fresh list is built, which leaves the brand's own list
        // unchanged.
        if (selectedOnly && isFulfillFreeShippingPolicy()) {
            List<CartShippingBean> shippers = new ArrayList<>(8);
            CartShippingBean freeShipping = new CartShippingBean();
            freeShipping.name = "包邮";
            freeShipping.cost = 0L;
            shippers.add(freeShipping);
            if (brandBean.getShipping() != null) {
                shippers.addAll(brandBean.getShipping());
            }
            return shippers;
        }
        return brandBean.getShipping() == null ? Collections.emptyList() : brandBean.getShipping();
    }

    /**
     * @param selectedOnly true表示如果被满足包邮政策，则可选“包邮”选项
     */
    public CartShippingBean getSelectedShipper(boolean selectedOnly) {
        // With selectedOnly true and the threshold met, a null or unmatched
        // selectedProviderGroupId resolves to the free entry, because it is first in the list.
        return getSelectedShipper(getShippers(selectedOnly), selectedProviderGroupId);
    }

    /**
     * 该商家的条目是否全部选中
     */
    public boolean isAllItemsSelected() {
        for (final Item item : items) {
            if (!item.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对当前商家组内的条目进行筛选，返回选择的条目所构成的商家组
     */
    public CartListViewGroup reduceUnselected() {
        // The copy shares brandBean, commodity and sku objects with this group, gets new Item rows
        // marked selected, and starts with a null selectedProviderGroupId.
        CartListViewGroup reducedGroup = new CartListViewGroup(this.brandBean);
        for (final Item item : items) {
            if (item.selected) {
                Item addedItem = reducedGroup.addItem(item.commodity, item.skuQuantity);
                addedItem.selected = true;
            }
        }
        // Null, rather than an empty group, signals that nothing in this group was selected.
        return reducedGroup.items.isEmpty() ? null : reducedGroup;
    }

    /**
     * Sums quantity, amount and discount over the counted rows, then picks the shipping cost. A
     * chosen option's cost wins; otherwise the cost is 0 when the amount reaches the brand's
     * threshold, and the lowest option cost when it does not.
     */
    public GroupSummary getSummary(boolean selectedOnly) {
        long totalItemCount = 0L;
        long totalItemAmount = 0L;
        long totalPerItemDiscount = 0L;
        for (Item item : items) {
            if (selectedOnly && !item.selected) {
                continue;
            }
            totalItemCount += item.getQuantity();
            totalItemAmount += item.getAmount();
            totalPerItemDiscount += item.getDiscountedAmount();
        }
        long totalShipping = 0L;
        boolean fulfillFreeShippingBarrier = false;
        if (totalItemCount > 0) {
            // Passing false keeps this call from reaching getShippers(true), which calls
            // isFulfillFreeShippingPolicy and through it this method again.
            Long selectedShippingFee = getSelectedShippingFee(false);
            // A threshold of 9900 with an amount of 10000 gives true; the amount is already priced
            // at the discounted unit prices.
            fulfillFreeShippingBarrier = brandBean.getFreeShippingBarrier() != null && totalItemAmount >= brandBean.getFreeShippingBarrier();
            if (selectedShippingFee == null) {
                totalShipping = fulfillFreeShippingBarrier ? 0L : getLowestShippingFee();
            } else {
                totalShipping = selectedShippingFee;
            }
        }
        return new GroupSummary(totalItemCount, totalItemAmount, totalShipping, totalPerItemDiscount, fulfillFreeShippingBarrier);
    }

    public static class Summary {
        public final long itemCount;    // 商品数量
        public final long itemAmount;  // 商品所值的价格
        public final long shippingFee;   // 配送费
        public final long discounted;    // 折扣优惠

        public Summary(long itemCount, long itemAmount, long shippingFee, long discounted) {
            this.itemCount = itemCount;
            this.itemAmount = itemAmount;
            this.shippingFee = shippingFee;
            this.discounted = discounted;
        }

        /**
         * 所有条目总共值的价格
         */
        public long totalAmount() {
            // Discounts are not subtracted again, because itemAmount is already priced at the
            // discounted unit price.
            return itemAmount + shippingFee;
        }

    }

    public static final class CartSummary extends Summary {
        /**
         * The number of groups that contributed at least one unit.
         */
        public final long groupCount;

        public CartSummary(long itemCount, long itemAmount, long shippingFee, long discounted, int groupCount) {
            super(itemCount, itemAmount, shippingFee, discounted);
            this.groupCount = groupCount;
        }

    }

    public static final class GroupSummary extends Summary {
        public final boolean fulfillFreeShippingBarrier;

        public GroupSummary(long itemCount, long itemAmount, long shipping, long discounted, boolean fulfillFreeShippingBarrier) {
            super(itemCount, itemAmount, shipping, discounted);
            this.fulfillFreeShippingBarrier = fulfillFreeShippingBarrier;
        }

    }

    public static class Item implements Serializable, Cloneable {
        public final CartListViewGroup group;
        public final CartCommodityBean commodity;
        public final CartCommoditySkuQuantity skuQuantity;
        public boolean selected;

        public Item(CartListViewGroup group, CartCommodityBean commodity, CartCommoditySkuQuantity skuQuantity) {
            this.group = group;
            this.commodity = commodity;
            this.skuQuantity = skuQuantity;
        }

        public CartListViewGroup getGroup() {
            return this.group;
        }

        public long getQuantity() {
            return this.skuQuantity.quantity;
        }

        /**
         * 计算单价。如果有打折，则获取打折后的价格
         */
        public long getUnitPrice() {
            return commodity.getDiscountedPrice() == null ? commodity.getOriginalPrice() : commodity.getDiscountedPrice();
        }

        /**
         * 计算每件优惠折扣
         */
        public long getDiscountedPerItem() {
            // Original 1000 and discounted 800 give 200; with quantity 2, getAmount is 1600 and
            // getDiscountedAmount is 400.
            return commodity.getDiscountedPrice() == null ? 0 : commodity.getOriginalPrice() - commodity.getDiscountedPrice();
        }

        public long getAmount() {
            return this.getQuantity() * this.getUnitPrice();
        }

        /**
         * 计算优惠折扣总额
         */
        public long getDiscountedAmount() {
            return this.getQuantity() * getDiscountedPerItem();
        }

        @Override
        public Item clone() {
            try {
                return (Item) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }

    }

}
