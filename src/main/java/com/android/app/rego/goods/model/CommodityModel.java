/*
 * Wraps the shop's goods endpoints (product list and detail, wishlist, favourite brands, cart and
 * search facets) as asynchronous OkGo requests. Each method builds one request, tags it with the
 * tag given to the constructor, and hands the parsed BaseEntity result to the caller's Callback.
 * The tag is the only state, and it is shared by every request, so the methods can be called in
 * any order. Query objects go out as a JSON body made by Gson, while single ids and flags go out
 * as plain parameters.
 */
package com.android.app.rego.goods.model;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.goods.model.entity.detail.CommodityDetailResponse;
import com.android.app.rego.goods.model.request.CommodityListRequest;
import com.android.app.rego.goods.model.response.BrandFiltersResponse;
import com.android.app.rego.goods.model.response.CartResponse;
import com.android.app.rego.goods.model.response.CategoryFiltersResponse;
import com.android.app.rego.goods.model.response.CommoditiesResponse;
import com.android.app.rego.goods.model.response.GenderFiltersResponse;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

/**
 * 商品相关
 */
public class CommodityModel {

    /**
     * Attached to every request this instance sends. OkGo can cancel all in-flight requests that
     * share a tag, so one model per screen lets that screen's calls be dropped together.
     */
    private String mTag;

    public CommodityModel(String tag) {
        this.mTag = tag;
    }

    /**
     * 商品列表
     */
    public void getCommodityList(CommodityListRequest param,
                                 Callback<BaseEntity<CommoditiesResponse>> callback) {
        // The request object is serialized by a fresh Gson and sent as the JSON request body
        // instead of form fields. By Gson's default, null fields are left out of the JSON.
        OkGo.<BaseEntity<CommoditiesResponse>>post("http://www.shop.example/api/commodities")
                .tag(mTag)
                .upJson(new Gson().toJson(param))
                .execute(callback);
    }

    /**
     * 商品明细
     */
    public void getCommodityDetail(long id,
                                   Callback<BaseEntity<CommodityDetailResponse>> callback) {
        // As a GET, the id is appended to the URL query string rather than sent in a body.
        OkGo.<BaseEntity<CommodityDetailResponse>>get("http://www.shop.example/api/commodity")
                .tag(mTag)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 收藏/取消收藏商品
     */
    public void modifyWishlist(long id,
                               boolean isAdd,
                               Callback<BaseEntity<String>> callback) {
        // One call covers both directions: isAdd true sends add=true and false sends add=false.
        // Only a String payload comes back, so callers track the new state themselves.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/wishlist")
                .tag(mTag)
                .params("id", id)
                .params("add", isAdd)
                .execute(callback);
    }

    /**
     * 品牌商是否已收藏
     */
    public void isFavoriteBrand(long id,
                                Callback<BaseEntity<Boolean>> callback) {
        // Reads from the same URL that modifyFavoriteBrand posts to; the HTTP method alone
        // separates the query from the change.
        OkGo.<BaseEntity<Boolean>>get("http://www.shop.example/api/favoritebrand")
                .tag(mTag)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 品牌商收藏/取消收藏
     */
    public void modifyFavoriteBrand(long id,
                                    boolean isAdd,
                                    Callback<BaseEntity<String>> callback) {
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/favoritebrand")
                .tag(mTag)
                .params("id", id)
                .params("add", isAdd)
                .execute(callback);
    }

    /**
     * 加入购物车
     *
     * @param id        商品ID
     * @param sku       商品SKU
     * @param increment 数量
     * @param callback
     */
    public void addCart(long id,
                        String sku,
                        int increment,
                        Callback<BaseEntity<String>> callback) {
        // Sends the count under "increment", while deleteCartGoods sends a "quantity" field set to
        // 0 to the same PUT endpoint. The two calls differ only in which field carries the number,
        // with id and sku naming the cart line in both.
        OkGo.<BaseEntity<String>>put("http://www.shop.example/api/cart")
                .tag(mTag)
                .params("id", id)
                .params("sku", sku)
                .params("increment", increment)
                .execute(callback);
    }

    /**
     * 获取所有加入购物车的商品
     *
     * @param callback
     */
    public void getCarts(Callback<BaseEntity<CartResponse>> callback) {
        OkGo.<BaseEntity<CartResponse>>get("http://www.shop.example/api/cart")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 购物车内删除商品，实际是修改数量为0
     *
     * @param id
     * @param sku
     * @param callback
     */
    public void deleteCartGoods(long id,
                                String sku,
                                Callback<BaseEntity<String>> callback) {
        OkGo.<BaseEntity<String>>put("http://www.shop.example/api/cart")
                .tag(mTag)
                .params("id", id)
                .params("sku", sku)
                .params("quantity", 0)
                .execute(callback);
    }

    /**
     * 品牌的筛选项
     *
     * @param query
     * @param callback
     */
    public void getBrandFilters(CommodityQueryBean query,
                          Callback<BaseEntity<BrandFiltersResponse>> callback) {
        // All three facet methods post the same CommodityQueryBean as JSON and differ only in URL
        // path and response type, so a filter screen can pass one query object to all of them.
        OkGo.<BaseEntity<BrandFiltersResponse>>post("http://www.shop.example/api/commodities/facet/brands")
                .tag(mTag)
                .upJson(new Gson().toJson(query))
                .execute(callback);
    }

    /**
     * 分类的筛选项
     *
     * @param query
     * @param callback
     */
    public void getCategoryFilters(CommodityQueryBean query,
                                Callback<BaseEntity<CategoryFiltersResponse>> callback) {
        OkGo.<BaseEntity<CategoryFiltersResponse>>post("http://www.shop.example/api/commodities/facet/categories")
                .tag(mTag)
                .upJson(new Gson().toJson(query))
                .execute(callback);
    }

    /**
     * 性别的筛选项
     *
     * @param query
     * @param callback
     */
    public void getGenderFilters(CommodityQueryBean query,
                                Callback<BaseEntity<GenderFiltersResponse>> callback) {
        OkGo.<BaseEntity<GenderFiltersResponse>>post("http://www.shop.example/api/commodities/facet/genders")
                .tag(mTag)
                .upJson(new Gson().toJson(query))
                .execute(callback);
    }

}
