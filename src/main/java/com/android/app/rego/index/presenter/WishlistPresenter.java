/*
 * Loads the wishlist for its sub view and deletes items, reloading the whole list after a
 * successful delete. Status 0 from the server means success, and status 3 is treated as not logged
 * in. Both models use TAG, which destroy cancels in OkGo.
 */
package com.android.app.rego.index.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.response.WishlistResponse;
import com.android.app.rego.index.view.fragment.embedded.WishlistSubView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WishlistPresenter {
    private final static String TAG = "WishlistPresenter";
    MainModel model = new MainModel(TAG);
    CommodityModel commodityModel = new CommodityModel(TAG);
    WishlistSubView mView;

    public WishlistPresenter(WishlistSubView view) {
        this.mView = view;
    }

    public void getWishlist(){
        model.getWishlist(new JsonCallback<BaseEntity<WishlistResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<WishlistResponse>> response) {
                // Status 0 delivers the data; status 3 shows a login-required toast and calls
                // getWishlistFail; any other status, or a null body, leaves the view untouched.
                if(response.body()!=null&&response.body().getStatus()==0){
                    mView.getWishlistSuccess(response.body().getData());
                }else if(response.body()!=null&&response.body().getStatus() == 3){
                    ToastUtil.shortToast(mView.getContext(),"需要先登录");
                    mView.getWishlistFail();
                }
            }

        });
    }

    public void deleteFromWishList(long id){
        // modifyWishlist is called with false for this id; after status 0 the list is reloaded
        // through getWishlist, and other statuses are ignored.
        commodityModel.modifyWishlist(id, false, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if(response.body().getStatus()==0){
                    LoggerUtil.d(TAG,"删除成功");
                    getWishlist();
                }
            }

        });
    }

    public void destroy(){
        OkGo.getInstance().cancelTag(TAG);
    }

}
