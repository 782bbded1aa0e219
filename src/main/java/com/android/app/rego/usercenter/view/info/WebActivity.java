/*
 * Shows one web page, whose address is passed in as an extra, inside the activity's navigation
 * frame, and ties the page's back history to the device back key. The title comes from an extra
 * when one is given, otherwise from the loaded page. The page gets the JavaScript bridge only when
 * the starting address lies under the shop's https prefix, and only then is navigation to other
 * addresses blocked. Before loading, stored cookies are removed and the saved login token, if any,
 * is set as a secure cookie for that prefix.
 */
package com.android.app.rego.usercenter.view.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.SharedPrefsUtil;

public class WebActivity extends NavigationActivity {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.rl_web_container)
    RelativeLayout rlWebContainer;

    private static final String JS_CALl_HOST = "rego";
    /** The shop's own https pages, the only ones given the bridge and the login cookie. */
    private static final String SHOP_PAGES = "https://www.shop.example/";

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the frame before binding, because binding looks the
        // views up by id, and initView must come after because it uses the bound web view.
        getLayoutInflater().inflate(R.layout.activity_web, container);
        ButterKnife.bind(this);
        initView();


    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        showBack();
        if (getIntent().hasExtra("web_title")) {
            setTitleText(getIntent().getExtras().getString("web_title"));
        }
        final String url = getIntent().getStringExtra("web_url");
        // Decided once from the starting address, so later navigation never changes it; a null
        // address counts as not a shop page.
        final boolean shopPage = url != null && url.startsWith(SHOP_PAGES);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String address) {
                // a page holding the bridge opens no address outside the shop's https pages
                return shopPage && !address.startsWith(SHOP_PAGES);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An explicit title extra wins, and page titles only fill in when none was given.
                if (!getIntent().hasExtra("web_title")) {
                    setTitleText(title);
                }
            }
        });
        if (shopPage) {
            webview.addJavascriptInterface(new MyJavaScriptInterface(this, webview),JS_CALl_HOST);
        }
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.getSettings().setBuiltInZoomControls(true);

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.getSettings().setAllowContentAccess(true);

        webview.getSettings().setBlockNetworkLoads(false);

        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //同步登录的sessionId
        CookieSyncManager.createInstance(webview.getContext());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies from earlier sessions are cleared first, and a blank or absent token leaves the
        // page with no login cookie set here.
        cookieManager.removeAllCookie();
        String ck = "_auth_key_";
        String cookieVal = SharedPrefsUtil.getStringValue("token", "");
        if (!cookieVal.trim().isEmpty()) {
            cookieManager.setCookie(SHOP_PAGES, ck + "=" + cookieVal + "; Secure");
        }
        webview.loadUrl(url);

    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it steps back in the page history and leaves the
        // activity only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webviewGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void webviewGoBack() {
        if (webview.canGoBack()) {
            webview.goBack();
            ivBack.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

}
