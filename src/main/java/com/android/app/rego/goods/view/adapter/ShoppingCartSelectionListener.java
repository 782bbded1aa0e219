/*
 * Receives the cart summary when cart data changes, and a flag when an item's selection changes.
 */
package com.android.app.rego.goods.view.adapter;

import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;

/**
 * 购物车选择监听类
 */

public interface ShoppingCartSelectionListener {

    void onDataChange(CartListViewGroup.Summary summary);

    void onSelectItem(boolean isSelected);
}
