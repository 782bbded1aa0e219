/*
 * Fetches the category tree and hands only its categories list to the category fragment. The model
 * is created in the constructor with TAG, the same tag that destroy cancels in OkGo.
 */
package com.android.app.rego.index.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.entity.MainCategoriesParent;
import com.android.app.rego.index.view.fragment.MainCategoryFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MainCategoryPresenter {
    private final static String TAG = "MainCategoryPresenter";
    MainCategoryFragment mView;
    MainModel model;

    public MainCategoryPresenter(MainCategoryFragment view) {
        this.mView = view;
        model = new MainModel(TAG);
    }

    public void getCategories(){
        model.getCategories(new JsonCallback<BaseEntity<MainCategoriesParent>>() {
            @Override
            public void onSuccess(Response<BaseEntity<MainCategoriesParent>> response) {
                // The view is called only when status is 0 and data is present; otherwise nothing
                // is reported, so the fragment keeps whatever it already shows.
                if(response.body().getStatus() == 0 && response.body().getData() != null){
                    mView.getCategoriesSuccess(response.body().getData().getCategories());
                }

            }
        });
    }

    public void destroy(){
        OkGo.getInstance().cancelTag(TAG);
    }
}
