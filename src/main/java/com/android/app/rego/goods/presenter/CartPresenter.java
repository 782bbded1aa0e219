/*
 * Loads the cart for CartActivity and forwards quantity changes, wishlist additions and deletions
 * to CommodityModel. Successful replies call back into the view. Where the reply is checked, a
 * missing body or a non-zero status is shown as a toast. The model is built with TAG, the tag
 * destroy cancels.
 */
package com.android.app.rego.goods.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.response.CartResponse;
import com.android.app.rego.goods.view.CartActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CartPresenter {
    private static final String TAG = "CartPresenter";
    private CartActivity mView;
    private CommodityModel model;

    public CartPresenter(CartActivity view) {
        mView = view;
        model = new CommodityModel(TAG);
    }

    public void getCarts() {
        model.getCarts(new JsonCallback<BaseEntity<CartResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<CartResponse>> response) {
                // Status 0 marks success; the null body is tested first so getStatus is never
                // called on null.
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    mView.getCartSuccess(response.body().getData());
                }
            }
        });
    }

    /**
     * 更新购物车商品数量或者添加商品到购物车，从server接口响应成功之后，本地不必更新数据，只有不同步才会有问题
     */
    public void modifyQuantity(long id, String sku, int increment) {
        // Because ToastNotifiedCallback.NOOP is passed, nothing in this presenter reacts to the
        // reply, and the view's local quantity is not rolled back here if the server rejects the
        // change.
        model.addCart(id, sku, increment, ToastNotifiedCallback.NOOP);;
    }

    /**
     * Adds to the wishlist only; on success the view is told which commodity id was added.
     */
    public void addCollection(long id) {
        model.modifyWishlist(id, true, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    LoggerUtil.d(TAG, "添加成功");
                    mView.addWishSuccess(id);
                }
            }
        });;
    }

    public void deleteFromCart(long commodityId, String skuId) {
        // The adapter has already taken the row out; the view redraws once more when the server
        // confirms the deletion of that commodity id and sku.
        model.deleteCartGoods(commodityId, skuId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                // Same success test as getCarts: a body is required and the status must be 0
                // before the view is told.
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    LoggerUtil.d(TAG, "添加成功");
                    mView.deleteFromCartSuccess(commodityId, skuId);
                }
            }
        });;
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
