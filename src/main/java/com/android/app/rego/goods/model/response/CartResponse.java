/*
 * Wraps the cart's brand groups as one list, which is passed in and out by reference without
 * copying.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.cart.CartBrandItemsBean;

import java.util.List;

public class CartResponse  {

  private List<CartBrandItemsBean> brands;

  public List<CartBrandItemsBean> getBrands() {
    return brands;
  }

  public void setBrands(List<CartBrandItemsBean> brands) {
    this.brands = brands;
  }
}
