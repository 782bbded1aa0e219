/*
 * Lets JavaScript in a WebView drive native navigation. A page calls open with a type and an id:
 * type 0 opens that commodity's detail page, and type 1 opens a commodity list with the id set as
 * its topicId. Any other type does nothing.
 */
package com.android.app.rego.usercenter.view.info;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.index.model.entity.CommodityQueryBean;

public class MyJavaScriptInterface {
    private static final String TAG = "MyJavaScriptInterface";

    private Activity mActivity;
    private WebView mWebView;
    private boolean mNeedZan;

    public MyJavaScriptInterface(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * 商品跳转
     * @param type 跳转类型
     * @param id 商品id或者标签id
     */
    @JavascriptInterface
    public void open(int type, long id) {
        if(type == 0) {//商品详情
            IntentHelper.toCommodityDetail(mActivity, id);
        }else if(type == 1) {//标签列表
            CommodityQueryBean param = new CommodityQueryBean();

            param.topicId = id;

            IntentHelper.toCommodityList(mActivity, param, "");
        }
    }
}
