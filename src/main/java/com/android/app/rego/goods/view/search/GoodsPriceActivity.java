/*
 * Lets the user enter a price range in whole currency units and returns it in hundredths, as ints
 * under "min_price" and "max_price". The fields are prefilled from the stored range in Constant
 * when both bounds are positive. Confirming checks that both values are numeric and that the
 * minimum does not exceed the maximum before finishing with RESULT_OK.
 */
package com.android.app.rego.goods.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.constant.Constant;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.common.util.StringUtil;
import com.android.app.rego.common.util.ToastUtil;

public class GoodsPriceActivity extends Activity implements View.OnClickListener {
    private static final String NUMBER = "1234567890";

    Context mContext;

    EditText etMin, etMax;
    ImageView ivSelectBack;
    TextView tvSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_goods_select_price);

        initView();
    }


    private void initView() {

        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dip2px(100));
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.setFinishOnTouchOutside(true);
        ivSelectBack = findViewById(R.id.iv_select_back);
        etMin = findViewById(R.id.et_select_min_price);
        etMax = findViewById(R.id.et_select_max_price);
        tvSure = findViewById(R.id.tv_select_sure);


        // Stored bounds are in hundredths, so integer division drops the fraction: a stored max of
        // 15099 shows as 150. If either bound is zero the fields stay blank.
        if (Constant.min > 0 && Constant.max > 0) {
            etMax.setText((Constant.max / 100) + "");
            etMin.setText((Constant.min / 100) + "");
        }

        tvSure.setOnClickListener(this);

        ivSelectBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_select_back) {
            // Leaves without setting a result, so the caller keeps its current range.
            onBackPressed();
        } else if (v.getId() == R.id.tv_select_sure) {
            clickSure();
        }
    }

    private void clickSure() {
        String strMin = etMin.getText().toString().trim();
        String strMax = etMax.getText().toString().trim();
        // Blank fields count as 0, so leaving max empty while min is 10 fails the range check
        // below.
        if (TextUtils.isEmpty(strMin)) {
            strMin = "0";
        }

        if (TextUtils.isEmpty(strMax)) {
            strMax = "0";
        }

        if ((!TextUtils.isEmpty(strMin) && !StringUtil.isNumber(strMin)) || (!TextUtils.isEmpty(strMax) && !StringUtil.isNumber(strMax))) {
            ToastUtil.shortToast(mContext, "请输入数字");
            return;
        }

        // Compared before scaling; for example min 20 and max 150 pass and are returned as 2000
        // and 15000.
        if (Integer.valueOf(strMin) > Integer.valueOf(strMax)) {
            ToastUtil.shortToast(mContext, "价格区间输入有误");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("min_price", Integer.valueOf(strMin) * 100);
        intent.putExtra("max_price", Integer.valueOf(strMax) * 100);
        setResult(RESULT_OK, intent);
        finish();
    }

}
