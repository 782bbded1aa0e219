package com.android.app.rego.usercenter.model.entity;

/**
 * Result of login and register: the token and the user's profile.
 */
public class LoginResponse {
    private String authKey;
    private UserInfo userInfo;

    public String getAuthKey() {
        return authKey;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
