/*
 * Screen for creating or editing a shipping address. onCreate inflates the layout into container,
 * binds the views and runs initData. initData reads address_id and, when the id is non-negative,
 * loads that address into the fields. It also fetches top-level areas into a SelectAddressDialog,
 * and the area the user picks there fills the area text, mAreaId and mZipCode. The right-hand
 * button validates the four fields and submits them through addEditAddress. On status 0 the screen
 * returns address_id as a result and finishes.
 */
package com.android.app.rego.goods.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.address.AreaBean;
import com.android.app.rego.goods.model.entity.address.ShipAddressDetailBean;
import com.android.app.rego.goods.model.entity.address.ShipAddressDetailResponse;
import com.android.app.rego.goods.model.response.AreasResponse;
import com.android.app.rego.goods.view.dialog.SelectAddressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AddressEditActivity extends NavigationActivity {

    private static final String TAG = "AddressEditActivity";
    @Bind(R.id.et_address_name)
    EditText etAddressName;
    @Bind(R.id.et_address_phone)
    EditText etAddressPhone;
    @Bind(R.id.tv_address_area)
    TextView tvAddressArea;
    @Bind(R.id.et_address_address)
    EditText etAddressAddress;
    /**
     * -1 marks a new address, and any value of 0 or above is the id of an existing address being
     * edited.
     */
    private long addressId = -1;
    UserModel userModel = new UserModel(TAG);
    CommodityModel commodityModel = new CommodityModel(TAG);
    OrderModel orderModel = new OrderModel(TAG);
    SelectAddressDialog mDialog;
    private String mAreaId;
    private ShipAddressDetailBean mBean;
    private String mPhone;
    private String mName;
    private String mAddress;
    private String mZipCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_address_edit, container);
        // Binding must follow the inflate so the annotated views already exist in the hierarchy.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTitleText("收货地址");
        showBack();
        showRightText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
    }

    private void addAddress() {
        // Checks run in order: name, phone, detail address, then area. The first empty field shows
        // its toast and stops the submit.
        if (TextUtils.isEmpty(etAddressName.getText())) {
            ToastUtil.shortToast(context, "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddressPhone.getText())) {
            ToastUtil.shortToast(context, "电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddressAddress.getText())) {
            ToastUtil.shortToast(context, "详细地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvAddressArea.getText())) {
            ToastUtil.shortToast(context, "区域地址不能为空");
            return;
        }
        mAddress = etAddressAddress.getText().toString().trim();
        mName = etAddressName.getText().toString().trim();
        mPhone = etAddressPhone.getText().toString().trim();
        // -1 is sent as null. mAreaId is the deepest selected area's id, and mZipCode is set
        // only when an area is picked in the dialog.
        userModel.addEditAddress(addressId == -1 ? null : addressId, mAreaId, mAddress, mZipCode, mName, mPhone, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                // A null body fails silently, while a non-zero status shows the server's message
                // and keeps the screen open.
                if (response.body() == null || response.body().getStatus() != 0) {
                    if (response.body() != null) {
                        ToastUtil.shortToast(response.body().getMessage());
                    }
                    return;
                }
                Intent intent = new Intent();
                // Returns the id the screen was opened with, so a newly added address reports -1.
                intent.putExtra("address_id", addressId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    private void initData() {
        // Defaults to -1 when the extras lack the key, which makes the screen a new-address form.
        addressId = getIntent().getExtras().getLong("address_id", -1);
        if (addressId >= 0) {
            setRightText("完成");
            userModel.getAddressDetail(addressId, new JsonCallback<BaseEntity<ShipAddressDetailResponse>>() {
                @Override
                public void onSuccess(Response<BaseEntity<ShipAddressDetailResponse>> response) {
                    if (response.body() == null || response.body().getStatus() != 0) {
                        return;
                    }
                    ShipAddressDetailResponse body = response.body().getData();
                    mBean = body.getShipAddress();
                    setViewData(body.getShipAddress());
                }
            });
        }
        // The callback uses mDialog, which is assigned a few lines below. This works only because
        // the response arrives after initData has finished.
        userModel.getAreasById(1L, new JsonCallback<BaseEntity<AreasResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<AreasResponse>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    return;
                }
                AreasResponse body = response.body().getData();
                // An empty area list leaves the dialog without rows.
                if (body.getAreas().isEmpty()) {
                    return;
                }
                mDialog.setListData(body.getAreas());
            }
        });
        mDialog = new SelectAddressDialog(context, userModel);
        mDialog.setSelectListener(new SelectAddressDialog.AddressSelect() {
            @Override
            public void selectAddress(List<AreaBean> data) {
                // data runs from the top-level area down to the deepest one chosen. Its last
                // element supplies the id and zip code, and all names are joined for display, so
                // [A, B] shows " A B".
                if (data.isEmpty()) {
                    return;
                }
                tvAddressArea.setText(getAreaName(data));
                mAreaId = String.valueOf(data.get(data.size() - 1).getId());
                mZipCode = data.get(data.size() - 1).getZipCode();
            }
        });
    }

    /**
     * A space is added before each name, so the result starts with a space: [A, B] gives " A B".
     */
    private String getAreaName(List<AreaBean> data) {
        StringBuilder areaName = new StringBuilder();
        for (AreaBean bean : data) {
            areaName.append(" ");
            areaName.append(bean.getName());
        }
        return areaName.toString();
    }

    /**
     * Fills the form from a stored address. Area names get a trailing space ([A, B] gives "A B "),
     * and mAreaId comes from the last id in getAreaIds. mZipCode is not touched here, so it keeps
     * its current value unless an area is picked again.
     */
    private void setViewData(ShipAddressDetailBean bean) {
        etAddressName.setText(bean.getName());
        // Places the cursor at the end of the text that was just set.
        etAddressName.setSelection(etAddressName.length());
        etAddressPhone.setText(bean.getMobile());
        etAddressPhone.setSelection(etAddressPhone.length());
        StringBuilder areaName = new StringBuilder();
        for (String item : bean.getAreaNames()) {
            areaName.append(item);
            areaName.append(" ");
        }
        mAreaId = String.valueOf(bean.getAreaIds().get(bean.getAreaIds().size() - 1));
        tvAddressArea.setText(areaName);
        etAddressAddress.setText(bean.getDetail());
    }

    @OnClick(R.id.tv_address_area)
    public void onViewClicked() {
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkGo requests tagged with TAG before the activity is torn down, so
        // callbacks do not touch views that no longer exist.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
