package com.android.app.rego.usercenter.model.entity;

/**
 * Accounts bound to the user, as display strings. Null or empty means unbound.
 */
public class BindingsResponse {
    private String tel;
    private String wechat;
    private String weibo;

    public String getTel() {
        return tel;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }
}
