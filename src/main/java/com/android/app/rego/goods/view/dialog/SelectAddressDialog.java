/*
 * A bottom-sheet dialog for picking an area level by level, with one pager page and one tab per
 * level. The caller supplies the top level through setListData, and each pick runs getAreaById,
 * which trims later picks and pages, records the pick and asks userModel for that area's children.
 * Children add a new page and move the pager to it, while an empty child list ends the chain: the
 * listener receives selectedData and the dialog closes. mViews, mTitles and selectedData are
 * indexed by page, and each change to them is followed by a notify on mAdapter.
 */
package com.android.app.rego.goods.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.address.AreaBean;
import com.android.app.rego.goods.model.response.AreasResponse;
import com.android.app.rego.goods.view.address.AddressAreaView;
import com.android.app.rego.goods.view.address.AddressPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog extends Dialog {

    private Context context;
    @Bind(R.id.iv_address_select_close) ImageView ivAddressSelectClose;
    @Bind(R.id.tl_address_select) TabLayout tlAddressSelect;
    @Bind(R.id.vp_address_select) ViewPager vpAddressSelect;

    /**
     * Built over mViews and mTitles; every edit to those lists is followed by
     * notifyDataSetChanged.
     */
    AddressPagerAdapter mAdapter;
    List<View> mViews = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    UserModel userModel;
    /**
     * Holds the pick made on each page, in page order; the listener receives this list when the
     * chain ends.
     */
    List<AreaBean> selectedData = new ArrayList<>();

    AddressSelect listener;

    public interface AddressSelect {
        void selectAddress(List<AreaBean> selectedData);
    }


    public SelectAddressDialog(@NonNull Context context, UserModel mUserModel) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.userModel = mUserModel;
        initView();
    }

    private void initView() {
        setDialogTheme();

        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_address_select, null);
        setContentView(mRootView);
        ButterKnife.bind(this, mRootView);

        mAdapter = new AddressPagerAdapter(mViews, mTitles, context);
        vpAddressSelect.setAdapter(mAdapter);
        // setupWithViewPager makes the tabs follow the pager, with tab titles taken from the pager
        // adapter.
        tlAddressSelect.setupWithViewPager(vpAddressSelect);
        vpAddressSelect.setCurrentItem(0);
    }

    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Same bottom-anchored, full-width layout as the refund reason dialog, but with
        // ScreenUtil.dip2px(400) as the height.
        lp.height = ScreenUtil.dip2px(400);
        window.setAttributes(lp);
    }

    @OnClick(R.id.iv_address_select_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * An empty list adds no page. Each non-empty call appends one page titled with the fixed
     * placeholder, so calling it again adds another page.
     */
    public  void setListData(List<AreaBean> list) {
        if (list.isEmpty()) {
            return;
        }
        AddressAreaView view = new AddressAreaView(context);
        view.setData(list);
        view.setItemClick(new AddressAreaView.ItemClick() {
            @Override
            public void itemClick(AreaBean areaBean) {
                getAreaById(areaBean);
            }
        });
        mViews.add(view);
        mTitles.add("请选择");
        mAdapter.notifyDataSetChanged();
    }

    private void getAreaById(final AreaBean areaBean) {
        // The try covers only the steps that run now; the response callback runs later, and
        // exceptions thrown there are not caught here.
        try {
            // A pick replaces the picks made on this page and after it. Picking on a page that is
            // not the last also drops every page after it, so the chain restarts from that level.
            selectedData.subList(vpAddressSelect.getCurrentItem(), selectedData.size()).clear();
            // Example: with pages [0, 1, 2] and a pick on page 0, pages 1 and 2 and their titles
            // are removed, leaving one page, before the new pick is appended. A pick on the last
            // page drops no pages.
            if (mViews.size() > 1 && (vpAddressSelect.getCurrentItem() + 1) < mViews.size()) {
                mViews.subList(vpAddressSelect.getCurrentItem() + 1, mViews.size()).clear();
                mTitles.subList(vpAddressSelect.getCurrentItem() + 1, mTitles.size()).clear();
                mAdapter.notifyDataSetChanged();
            }
            selectedData.add(areaBean);
            // Fetches the children of the picked area by its id; the pick is already in
            // selectedData, so on a final level it reaches the listener.
            userModel.getAreasById(areaBean.getId(), new JsonCallback<BaseEntity<AreasResponse>>() {
                @Override
                public void onSuccess(Response<BaseEntity<AreasResponse>> response) {
                    if (response.body() != null && response.body().getStatus() == 0) {
                        AreasResponse result = response.body().getData();
                        if (!result.getAreas().isEmpty()) {
                            AddressAreaView view = new AddressAreaView(context);
                            view.setData(result.getAreas());
                            view.setItemClick(new AddressAreaView.ItemClick() {
                                @Override
                                public void itemClick(AreaBean areaBean) {
                                    getAreaById(areaBean);
                                }
                            });
                            mViews.add(view);
                        // Replaces the current tab's placeholder with the picked name and appends
                        // a placeholder for the new page, which keeps mTitles the same length as
                        // mViews.
                        mTitles.remove(vpAddressSelect.getCurrentItem());
                        mTitles.add(vpAddressSelect.getCurrentItem(), areaBean.getName());
                        mTitles.add("请选择");
                        mAdapter.notifyDataSetChanged();
                        // Moves the pager to the new last page so the next level is shown.
                        vpAddressSelect.setCurrentItem(mViews.size() - 1);
                        } else {
                            // No children means this pick is the deepest level; listener must
                            // already be set through setSelectListener when this point is reached.
                            listener.selectAddress(selectedData);
                            dismiss();
                        }
                    }
                }
            });
        } catch (Exception e){
            // Logs only the message, under addressSelect; the dialog stays open in whatever state
            // it had reached.
            LoggerUtil.d("addressSelect", e.getMessage());
        }
    }

    public void setSelectListener(AddressSelect listener) {
        this.listener = listener;
    }
}
