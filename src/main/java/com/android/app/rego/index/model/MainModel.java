/*
 * Issues the home and catalogue HTTP calls through OkGo. Each method builds a GET or POST request
 * to a fixed endpoint, tags it with this instance's tag and runs it asynchronously. The result, or
 * any failure, is delivered to the caller's callback, typed as BaseEntity around the expected
 * payload. The model keeps no state except the tag, so it can be shared by all the calls of one
 * screen.
 */
package com.android.app.rego.index.model;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.index.model.entity.GuessYouLikeResponse;
import com.android.app.rego.index.model.entity.MainBrandsResponse;
import com.android.app.rego.index.model.entity.MainCategoriesParent;
import com.android.app.rego.index.model.entity.MainIndexResponse;
import com.android.app.rego.index.model.response.FavoriteBrandsResponse;
import com.android.app.rego.index.model.response.WishlistResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class MainModel {

    /**
     * Every request from this model carries this tag, so the requests can be cancelled together
     * through OkGo by the same tag.
     */
    private String mTag;

    /**
     * The tag is stored as given, and requests from instances that share a tag are grouped
     * together.
     */
    public MainModel(String tag) {
        this.mTag = tag;
    }

    /**
     * 商品分类
     */
    public void getCategories(Callback<BaseEntity<MainCategoriesParent>> callback){
        // Sends no query parameters. The category tree comes back entirely in the response.
        GetRequest<BaseEntity<MainCategoriesParent>> request = OkGo.<BaseEntity<MainCategoriesParent>>get("https://www.shop.example/api/categories")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 商品品牌
     */
    public void getBrands(Callback<BaseEntity<MainBrandsResponse>> callback){
        // The response groups the brands into sorted sections, highlighted brands and
        // recommendations.
        GetRequest<BaseEntity<MainBrandsResponse>> request = OkGo.<BaseEntity<MainBrandsResponse>>get("https://www.shop.example/api/brands")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 获取心愿单
     */
    public void getWishlist(Callback<BaseEntity<WishlistResponse>> callback){
        GetRequest<BaseEntity<WishlistResponse>> request = OkGo.<BaseEntity<WishlistResponse>>get("https://www.shop.example/api/wishlist")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 获取我喜爱的品牌列表
     */
    public void getFavoriteBrands(Callback<BaseEntity<FavoriteBrandsResponse>> callback){
        GetRequest<BaseEntity<FavoriteBrandsResponse>> request = OkGo.<BaseEntity<FavoriteBrandsResponse>>get("https://www.shop.example/api/favoritebrands")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 获取猜你喜欢的商品列表
     */
    public void getGuessYouLike(Callback<BaseEntity<GuessYouLikeResponse>> callback){
        GetRequest<BaseEntity<GuessYouLikeResponse>> request = OkGo.<BaseEntity<GuessYouLikeResponse>>get("https://www.shop.example/api/guessyoulike")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 获取首页展示信息
     */
    public void getIndex(Callback<BaseEntity<MainIndexResponse>> callback){
        GetRequest<BaseEntity<MainIndexResponse>> request = OkGo.<BaseEntity<MainIndexResponse>>get("https://www.shop.example/api/index")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 更新token
     */
    public void updateToken(Callback<BaseEntity<String>> callback){
        // The POST has no body parameters of its own. Any credentials must come from headers that
        // OkGo is set up to add.
        PostRequest<BaseEntity<String>> request = OkGo.<BaseEntity<String>>post("https://www.shop.example/api/user/authtoken")
                .tag(mTag);
        request
                .execute(callback);
    }

    /**
     * 支付成功回调
     */
    public void payCallback(long id,Callback<BaseEntity<Boolean>> callback){
        // The charge id is sent as the "chargeid" form parameter. The Boolean in the response is
        // the payment check result.
        PostRequest<BaseEntity<Boolean>> request = OkGo.<BaseEntity<Boolean>>post("https://www.shop.example/api/charge/check")
                .tag(mTag)
                .params("chargeid",id);
        request
                .execute(callback);
    }


}
