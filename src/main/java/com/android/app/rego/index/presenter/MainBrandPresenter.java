/*
 * Fetches the main brand list and passes its data to the brand fragment. The model is built with
 * TAG, the same tag destroy cancels in OkGo.
 */
package com.android.app.rego.index.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.entity.MainBrandsResponse;
import com.android.app.rego.index.view.fragment.MainBrandFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MainBrandPresenter {
    private final static String TAG = "MainBrandPresenter";
    MainModel model = new MainModel(TAG);
    MainBrandFragment mView;

    public MainBrandPresenter(MainBrandFragment view) {
        this.mView = view;
    }

    public void getBrands(){
        model.getBrands(new JsonCallback<BaseEntity<MainBrandsResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<MainBrandsResponse>> response) {
                // Only a non-null body with status 0 reaches the view; any other status or a null
                // body is dropped without telling the fragment.
                if(response.body()!=null&&response.body().getStatus()==0){
                    mView.getBrandsSuccess(response.body().getData());
                }
            }
        });
    }



    public void destroy(){
        OkGo.getInstance().cancelTag(TAG);
    }
}
