/*
 * Read-only holder for the signed-in user's nickname, avatar and telephone, exposed through
 * getters and set by nothing shown here.
 */
package com.android.app.rego.usercenter.model.entity;

/**
 * The signed-in user's profile.
 */
public class UserInfo {
    private String nickname;
    private String avatar;
    private String telephone;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTelephone() {
        return telephone;
    }
}
