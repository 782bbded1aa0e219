/*
 * Carries the wishlist items of a response as a list of commodity beans, exposed only through a
 * plain getter and setter.
 */
package com.android.app.rego.index.model.response;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

public class WishlistResponse {

    private List<CommodityBean> wishlistItems;

    public List<CommodityBean> getWishlistItems() {
        return wishlistItems;
    }

    public void setWishlistItems(List<CommodityBean> wishlistItems) {
        this.wishlistItems = wishlistItems;
    }
}
