/*
 * Serves CommodityListActivity by querying and toggling whether a brand is a favorite, loading
 * pages of commodities, and adding or removing wishlist entries through CommodityModel. Each reply
 * goes to the view together with the id and direction that were requested, so the view can update
 * the matching row. The model is built with TAG, which destroy hands to OkGo to cancel pending
 * calls.
 */
package com.android.app.rego.goods.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.request.CommodityListRequest;
import com.android.app.rego.goods.model.response.CommoditiesResponse;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CommodityListPresenter {

    private static final String TAG = "CommodityListPresenter";
    private CommodityModel model = new CommodityModel(TAG);
    private CommodityListActivity mView;

    public CommodityListPresenter(CommodityListActivity view) {
        mView = view;
    }

    public void isFavoriteBrand(final long brandId) {
        model.isFavoriteBrand(brandId, new ToastNotifiedCallback<Boolean>() {
            @Override
            public void handle(Boolean response) {
                // brandId is echoed back so the view can match the answer to the brand it asked
                // about.
                mView.getIsFavoriteBrandSuccess(brandId, response);
            }
        });
    }

    public void modifyFavoriteBrand(final long brandId, final boolean add) {
        model.modifyFavoriteBrand(brandId, add, new ToastNotifiedCallback<String>() {
            @Override
            public void handle(String response) {
                // The add flag given by the caller is reported back as the new state.
                mView.onModifyFavoriteBrandSuccess(brandId, add);
            }
        });
    }

    /**
     * For example, start 0 loads the first ten commodities, 10 the next ten, and 20 the ten after
     * that.
     */
    public void getCommodities(int start, CommodityQueryBean bean) {
        CommodityListRequest request = new CommodityListRequest(bean);
        // Page size is fixed at 10. start is the offset of the first commodity, not a page number.
        request.setSize(10);
        request.setStart(start);
        model.getCommodityList(request, new ToastNotifiedCallback<CommoditiesResponse>() {
            @Override
            public void handle(CommoditiesResponse response) {
                mView.getCommoditiesSuccess(response);
            }
        });
    }

    public void deleteFromWishList(final long commodityId) {
        model.modifyWishlist(commodityId, false, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                // Only status 0 counts as removed; on success the view is updated before the toast
                // appears.
                if (response.body().getStatus() == 0) {
                    LoggerUtil.d(TAG, "删除成功");
                    mView.onWishlistOperationSuccess(commodityId, false);
                    ToastUtil.shortToast(mView.getContext(), "移除成功");
                }else {
                    ToastUtil.shortToast(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Mirrors deleteFromWishList with add set to true, except that here the toast is shown before
     * the view is updated.
     */
    public void addWishList(final long commodityId) {
        model.modifyWishlist(commodityId, true, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body().getStatus() == 0) {
                    ToastUtil.shortToast(mView.getContext(), "添加成功");
                    mView.onWishlistOperationSuccess(commodityId, true);
                    LoggerUtil.d(TAG, "添加成功");
                } else {
                    ToastUtil.shortToast(response.body().getMessage());
                }
            }
        });
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
