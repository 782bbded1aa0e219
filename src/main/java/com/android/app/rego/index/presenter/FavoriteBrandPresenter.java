/*
 * Loads the favorite brands for a sub view and removes entries, reloading the whole list after
 * each removal succeeds. Both models are built with this class's TAG, and destroy cancels OkGo
 * requests under that same tag, so it belongs with the view's teardown.
 */
package com.android.app.rego.index.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.response.FavoriteBrandsResponse;
import com.android.app.rego.index.view.fragment.embedded.FavoriteBrandsSubView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FavoriteBrandPresenter {
    private final static String TAG = "FavoriteBrandPresenter";
    MainModel model = new MainModel(TAG);
    CommodityModel commodityModel = new CommodityModel(TAG);
    FavoriteBrandsSubView subView;

    public FavoriteBrandPresenter(FavoriteBrandsSubView view) {
        this.subView = view;
    }

    public void getFavoriteBrands(){
        // On success the parsed data goes straight to the sub view; on failure the parent
        // callback's handling runs first, then the sub view is told.
        model.getFavoriteBrands(new ToastNotifiedCallback<FavoriteBrandsResponse>() {
            @Override
            public void handle(FavoriteBrandsResponse data) {
                subView.getFavoriteBrandsSuccess(data);
            }

            @Override
            public void failed(Response<BaseEntity<FavoriteBrandsResponse>> response, String message) {
                super.failed(response, message);
                subView.getFavoriteBrandsFailed();
            }
        });
    }

    public void deleteFromWishList(long id){
        // Calls modifyWishlist with false for this id; on success the brand list is fetched again
        // instead of being edited locally, and no failure override is given.
        commodityModel.modifyWishlist(id, false, new ToastNotifiedCallback<String>() {
            @Override
            public void handle(String data) {
                LoggerUtil.d(TAG,"删除成功");
                getFavoriteBrands();
            }

        });
    }

    public void destroy(){
        OkGo.getInstance().cancelTag(TAG);
    }
}
