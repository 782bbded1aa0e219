/*
 * Shows the user's shipping addresses in a list and lets them set a default, delete, edit or add
 * one, or tap a row to hand that address back to the caller. Every resume refetches the whole list
 * through userModel into mAdapter, while setting a default and deleting patch the adapter's own
 * data through updateData once the server answers with status 0. Row controls and the add actions
 * share the activity's onClick, and the row branches read the address from the view's tag set
 * during binding. onDestroy cancels OkGo requests carrying TAG, the same tag given to userModel.
 */
package com.android.app.rego.goods.view.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.address.ShipAddressBean;
import com.android.app.rego.goods.model.response.ShipAddressesResponse;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ListIterator;

public class ShipAddressesActivity extends NavigationActivity implements View.OnClickListener {

   @Bind(R.id.rv_addresses) RecyclerView lvAddress;
   @Bind(R.id.tv_add_address) TextView tvAddAddress;

   CommonRecyclerAdapter<ShipAddressBean> mAdapter;

   /**
    * TAG is a compile-time constant, so it already holds its value here even though it is declared
    * further down.
    */
   private final UserModel userModel = new UserModel(TAG);

   private static final String TAG = "ShipAddressesActivity";

   /**
    * Request code for the edit screen; onActivityResult reloads only for this code.
    */
   private static final int LIST_REQUEST = 1;

   public static final String RESULT_TYPE = "ShipAddress";
   /**
    * Read from the launching intent's address_list_from extra, -1 when that extra is absent; a
    * value of 0 turns off the row tap that returns an address.
    */
   private int from = -1;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflates into the base class's container, so the layout is in place before
      // ButterKnife.bind looks up lvAddress and tvAddAddress.
      getLayoutInflater().inflate(R.layout.activity_shipaddresses, container);
      ButterKnife.bind(this);
      initView();
   }

   @Override protected void initPresenter() {

   }

   private void initView() {

      from = getIntent().getIntExtra("address_list_from", -1);
      setTitleText("收货地址");
      showBack();
      // Both this title action and tvAddAddress lead to onClick, whose add branch covers
      // tv_add_address and tv_right.
      showRightText("添加", this);

      tvAddAddress.setOnClickListener(this);

      lvAddress.setLayoutManager(new LinearLayoutManager(context));

      mAdapter = new CommonRecyclerAdapter<ShipAddressBean>(context,
            R.layout.adapter_address_list_item) {
         @Override public void onUpdate(BaseAdapterHelper helper, ShipAddressBean item, int position) {
            // Starts from the unselected icon and switches to the selected one only when
            // getPrimary is exactly TRUE, so a null flag counts as not default.
            Drawable drawable = getResources().getDrawable(R.drawable.cart_unselect);
            if (Boolean.TRUE.equals(item.getPrimary())) {
               helper.setText(R.id.tv_address_default, "默认地址");
               drawable = getResources().getDrawable(R.drawable.cart_selected);
            } else {
               helper.setText(R.id.tv_address_default, "设为默认");
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView tvDefault = helper.getView(R.id.tv_address_default);
            tvDefault.setCompoundDrawables(drawable, null, null, null);

            helper.setText(R.id.tv_address_name, item.getName());
            helper.setText(R.id.tv_address_value, item.getFullAddress());
            helper.setText(R.id.tv_address_phone, item.getMobile());
            // Each clickable child carries the row's bean as its tag; the row branches of onClick
            // cast that tag back to get the address.
            helper.getView(R.id.tv_address_default).setTag(item);
            helper.setOnClickListener(R.id.tv_address_default, ShipAddressesActivity.this);
            helper.getView(R.id.tv_address_delete).setTag(item);
            helper.setOnClickListener(R.id.tv_address_delete, ShipAddressesActivity.this);
            helper.getView(R.id.v_shipaddress_info).setTag(item);
            // With from equal to 0 the row body gets no listener, so tapping it does not return an
            // address.
            if (from == 0) {
               helper.setOnClickListener(R.id.v_shipaddress_info, null);
            } else {
               helper.setOnClickListener(R.id.v_shipaddress_info, ShipAddressesActivity.this);
            }
            helper.getView(R.id.tv_address_edit).setTag(item);
            helper.setOnClickListener(R.id.tv_address_edit, ShipAddressesActivity.this);
         }
      };

      lvAddress.setAdapter(mAdapter);
   }

   private void setDefaultAddress(ShipAddressBean item) {
      userModel.setDefaultAddress(item.getId(), new JsonCallback<BaseEntity<String>>() {
         @Override
         public void onSuccess(Response<BaseEntity<String>> response) {
            // Only status 0 counts as success; any other status leaves the list unchanged and
            // shows no message.
            if (response.body() != null && response.body().getStatus() == 0) {
               // Patches the flags locally instead of refetching: operator 0 marks this id as
               // primary and clears the flag on every other entry.
               updateData(item, 0);
               mAdapter.notifyDataSetChanged();
            }
         }
      });
   }

   @Override protected void onResume() {
      super.onResume();
      // Reloading on every resume also brings in an address added through the screen IntentHelper
      // opens.
      getAddresses();
   }

   private void getAddresses() {
      userModel.getAddresses(new ToastNotifiedCallback<ShipAddressesResponse>() {
         @Override
         public void handle(ShipAddressesResponse shipAddressesResponse) {
            // Clearing first means a null or empty response leaves the list empty rather than
            // showing the previous addresses.
            mAdapter.clear();
            if (shipAddressesResponse != null && !shipAddressesResponse.getShipAddresses().isEmpty()) {
               mAdapter.addAll(shipAddressesResponse.getShipAddresses());
            }
         }
      });
   }

   @Override public void onClick(View view) {
      final ShipAddressBean item = (ShipAddressBean) view.getTag();
      switch (view.getId()) {
         case R.id.tv_address_default:
            // Tapping the control on the address that is already default sends no request.
            if (!Boolean.TRUE.equals(item.getPrimary())) {
               setDefaultAddress(item);
            }
            break;
         case R.id.tv_address_delete:
            deleteAddress(item);
            break;
         case R.id.tv_add_address:
         case R.id.tv_right:
            IntentHelper.toAddressEdit(context);
            break;
         case R.id.tv_address_edit:
            Intent intent = new Intent(context, AddressEditActivity.class);
            intent.putExtra("address_id", item.getId());
            // Started for a result, so onActivityResult can reload when the edit screen reports
            // back.
            startActivityForResult(intent, LIST_REQUEST);
            break;
         case R.id.v_shipaddress_info:
            Intent result = new Intent();
            result.putExtra("result_type", RESULT_TYPE);
            result.putExtra("address_data", item);
            // Returns the tapped bean under address_data, with result_type set to RESULT_TYPE, and
            // then closes the screen.
            setResult(RESULT_OK, result);
            finish();
            break;
      }
   }

   private void deleteAddress(final ShipAddressBean sAddress) {
      userModel.deleteAddress(sAddress.getId(), new JsonCallback<BaseEntity<String>>() {
         @Override public void onSuccess(Response<BaseEntity<String>> response) {
            if (response.body() != null && response.body().getStatus() == 0) {
               ToastUtil.shortToast(context, "删除成功");
               updateData(sAddress, 1);
               mAdapter.notifyDataSetChanged();
            } else if (response.body() != null) {
               ToastUtil.shortToast(response.body().getMessage());
            }
         }
      });
   }

   /**
    * operatorType picks the change: 0 makes item the only primary entry, 1 removes the entry with
    * its id, 2 replaces that entry with item. Entries match by getId equality. For ids [a, b, c]
    * with item b and type 0: a becomes false, b becomes true, and the loop goes on so c becomes
    * false. Types 1 and 2 stop at the first match.
    */
   private void updateData(ShipAddressBean item, int operatorType) {
      if (mAdapter.getItemCount() == 0) {
         return;
      }
      ListIterator<ShipAddressBean> iterator = mAdapter.getData().listIterator();
      while (iterator.hasNext()) {
         ShipAddressBean listedItem = iterator.next();
         if (listedItem.getId().equals(item.getId())) {
            switch (operatorType) {
               case 0:
                  listedItem.setPrimary(true);
                  // keep going so addresses after this one lose their default flag too
                  continue;
               case 1:
                  // Removing through the iterator keeps the traversal valid, which calling remove
                  // on the list itself during iteration would not.
                  iterator.remove();
                  break;
               case 2:
                  iterator.set(item);
                  break;
            }
            return;
         } else {
            if (operatorType == 0) {
               listedItem.setPrimary(false);
            }
         }
      }
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == LIST_REQUEST && resultCode == RESULT_OK) {
         // Reloads only when the edit screen returns RESULT_OK with an address_id extra.
         if (data != null && data.hasExtra("address_id")) {
            getAddresses();
         }
      }
   }

   @Override protected void onDestroy() {
      // Cancels outstanding OkGo requests carrying TAG as the screen is torn down.
      OkGo.getInstance().cancelTag(TAG);
      super.onDestroy();
   }
}
