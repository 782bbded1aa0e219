/*
 * Wraps the user account endpoints as asynchronous OkGo requests: login and registration, profile
 * and password, messages, account bindings, verify codes, coupons and shipping addresses with
 * their area lookup. Each method builds one request, tags it with the constructor's tag, and
 * passes the parsed BaseEntity to the caller's Callback. The login overloads read the client id
 * from the application instance when they are called, while register takes it as an argument.
 * Apart from the tag, nothing is shared between calls.
 */
package com.android.app.rego.goods.model;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.goods.model.entity.address.ShipAddressDetailResponse;
import com.android.app.rego.goods.model.response.AreasResponse;
import com.android.app.rego.goods.model.response.CouponNumResponse;
import com.android.app.rego.goods.model.response.CouponsResponse;
import com.android.app.rego.goods.model.response.DefaultAddressResponse;
import com.android.app.rego.goods.model.response.ShipAddressesResponse;
import com.android.app.rego.usercenter.model.entity.BindingsResponse;
import com.android.app.rego.usercenter.model.entity.LoginResponse;
import com.android.app.rego.usercenter.model.entity.MessagesResponse;
import com.android.app.rego.usercenter.model.entity.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.io.File;

/**
 * 用户相关
 */
public class UserModel {

    /**
     * Tag set on every request from this instance, so OkGo can cancel them together.
     */
    private String mTag;

    public UserModel(String tag) {
        this.mTag = tag;
    }

    /**
     * 手机号码登录
     *
     * @param telephone
     * @param password
     * @param callback
     */
    public void login(String telephone,
                      String password,
                      Callback<BaseEntity<LoginResponse>> callback) {
        // The phone number is turned into an identity by prefixing "tel:", so 5551234 is sent as
        // "tel:5551234". clientid is read from the application instance on each call, and device
        // is always "android".
        OkGo.<BaseEntity<LoginResponse>>post("https://www.shop.example/api/user/login")
                .tag(mTag)
                .params("identity", "tel:" + telephone)
                .params("password", password)
                .params("clientid", ProjectApplication.instance().getClientId())
                .params("device", "android")
                .execute(callback);
    }

    /**
     * 第三方登录
     *
     * @param identity 身份标识
     */
    public void login(String identity,
                      Callback<BaseEntity<LoginResponse>> callback) {
        // The identity is sent as given with no prefix and no password, so the caller must pass
        // the complete identity string.
        OkGo.<BaseEntity<LoginResponse>>post("https://www.shop.example/api/user/login")
                .tag(mTag)
                .params("identity", identity)
                .params("clientid", ProjectApplication.instance().getClientId())
                .params("device", "android")
                .execute(callback);
    }


    /**
     * 手机号码注册
     *
     * @param telephone
     * @param password
     * @param verifyCode
     * @param clientId
     */
    public void register(String telephone,
                         String password,
                         String verifyCode,
                         String clientId,
                         Callback<BaseEntity<LoginResponse>> callback) {
        // Unlike both login overloads, the client id comes from the caller rather than from the
        // application instance, and the phone number is sent raw, without the "tel:" prefix.
        OkGo.<BaseEntity<LoginResponse>>post("https://www.shop.example/api/user/register")
                .tag(mTag)
                .params("telephone", telephone)
                .params("verifycode", verifyCode)
                .params("password", password)
                .params("clientid", clientId)
                .params("device", "android")
                .execute(callback);
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    public void getUserInfo(Callback<BaseEntity<UserInfo>> callback) {
        OkGo.<BaseEntity<UserInfo>>get("http://www.shop.example/api/user/info")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 上传头像
     *
     * @param file
     * @param callback
     */
    public void uploadAvatar(File file,
                             Callback<BaseEntity<String>> callback) {
        // Passing a File makes OkGo send a multipart body, with the image under the field "img".
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/user/avatar")
                .tag(mTag)
                .params("img", file)
                .execute(callback);
    }

    /**
     * 修改昵称
     *
     * @param nickname
     * @param callback
     */
    public void modifyNickname(String nickname,
                               Callback<BaseEntity<String>> callback) {
        // A PUT to the same user info URL that getUserInfo reads with GET; only nickname is sent.
        OkGo.<BaseEntity<String>>put("http://www.shop.example/api/user/info")
                .tag(mTag)
                .params("nickname", nickname)
                .execute(callback);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    public void modifyPwd(String oldPwd,
                          String newPwd,
                          Callback<BaseEntity<String>> callback) {
        // Old and new passwords both go as form fields in one POST.
        OkGo.<BaseEntity<String>>post("https://www.shop.example/api/user/changepwd")
                .tag(mTag)
                .params("oldpwd", oldPwd)
                .params("newpwd", newPwd)
                .execute(callback);
    }

    /**
     * 获取消息列表
     *
     * @param start    开始行
     * @param size     行数
     * @param callback
     */
    public void getMessages(int start,
                            int size,
                            Callback<BaseEntity<MessagesResponse>> callback) {
        // Paging works as in the order list: start is the row offset and size the row count, so
        // rows 0 to 19 are start 0 and size 20.
        OkGo.<BaseEntity<MessagesResponse>>get("http://www.shop.example/api/messages")
                .tag(mTag)
                .params("start", start)
                .params("size", size)
                .execute(callback);
    }

    /**
     * 获取绑定的帐号
     *
     * @param callback
     */
    public void getBindings(Callback<BaseEntity<BindingsResponse>> callback) {
        OkGo.<BaseEntity<BindingsResponse>>get("http://www.shop.example/api/user/bindings")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 绑定帐号
     *
     * @param identity
     * @param verifyCode
     * @param callback
     */
    public void bindAccount(String identity,
                            String verifyCode,
                            Callback<BaseEntity<String>> callback) {
        // Sends identity and verify code as form fields. The verify code field has the same name,
        // "verifycode", as in register and resetPwd.
        OkGo.<BaseEntity<String>>post("https://www.shop.example/api/user/bind")
                .tag(mTag)
                .params("identity", identity)
                .params("verifycode", verifyCode)
                .execute(callback);
    }

    /**
     * 获取验证码
     *
     * @param telephone
     * @param usage     验证码用途
     * @param callback
     */
    public void getVerifyCode(String telephone,
                              String usage,
                              Callback<BaseEntity<String>> callback) {
        // usage is passed through unchecked, so the set of allowed values is decided entirely by
        // the server.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/user/telvc")
                .tag(mTag)
                .params("telephone", telephone)
                .params("usage", usage)
                .execute(callback);
    }

    /**
     * 重置密码
     *
     * @param telephone
     * @param password
     * @param verifyCode
     * @param callback
     */
    public void resetPwd(String telephone,
                         String password,
                         String verifyCode,
                         Callback<BaseEntity<String>> callback) {
        // The same three fields as register, without clientid and device.
        OkGo.<BaseEntity<String>>post("https://www.shop.example/api/user/resetpwd")
                .tag(mTag)
                .params("telephone", telephone)
                .params("verifycode", verifyCode)
                .params("password", password)
                .execute(callback);
    }

    /**
     * 获取代金卷可领卷数和红包卷可领卷数
     *
     * @param callback
     */
    public void getCouponNum(Callback<BaseEntity<CouponNumResponse>> callback) {
        // Only the tag is set; no parameters are sent.
        OkGo.<BaseEntity<CouponNumResponse>>get("http://www.shop.example/api/user/couponnum")
                .tag(mTag)
                .execute(callback);

    }

    /**
     * 领取一张代金券或者红包券
     *
     * @param id       券类型
     * @param callback
     */
    public void receiveCoupon(long id,
                              Callback<BaseEntity<String>> callback) {
        // The id goes as a form field of a POST.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/user/coupon")
                .tag(mTag)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 获取用户拥有的优惠券列表
     *
     * @param callback
     */
    public void getCoupons(Callback<BaseEntity<CouponsResponse>> callback) {
        OkGo.<BaseEntity<CouponsResponse>>get("http://www.shop.example/api/user/coupons")
                .tag(mTag)
                .execute(callback);
    }


    /**
     * 获取默认地址
     *
     * @param callback
     */
    public void getDefaultAddress(Callback<BaseEntity<DefaultAddressResponse>> callback) {
        // Uses the same URL as getAddressDetail but sends no id.
        OkGo.<BaseEntity<DefaultAddressResponse>>get("http://www.shop.example/api/user/shipaddress")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 新增/修改地址
     *
     * @param id        修改时必传
     * @param areaId
     * @param name
     * @param callback
     */
    public void addEditAddress(Long id,
                               String areaId,
                               String address,
                               String pinCode,
                               String name,
                               String mobile,
                               Callback<BaseEntity<String>> callback) {
        // params has no overload taking a Long, so passing the Long directly would unbox it and
        // throw on null. Converting to String lets a null id, used when creating, pass through as
        // a null value. Field names differ from the Java names: address is sent as "detail" and
        // pinCode as "zipcode".
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/user/shipaddress")
                .tag(mTag)
                .params("id", id == null ? null : String.valueOf(id))
                .params("areaid", areaId)
                .params("detail", address)
                .params("zipcode", pinCode)
                .params("name", name)
                .params("mobile", mobile)
                .execute(callback);
    }

    /**
     * 获取用户的所有收货地址列表
     *
     * @param callback
     */
    public void getAddresses(Callback<BaseEntity<ShipAddressesResponse>> callback) {
        OkGo.<BaseEntity<ShipAddressesResponse>>get("http://www.shop.example/api/user/shipaddresses")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 设置默认地址
     *
     * @param callback
     */
    public void setDefaultAddress(long id,
                                  Callback<BaseEntity<String>> callback) {
        // Sends only the id of the address to make primary, posted to the primary sub-path.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/user/shipaddresses/primary")
                .tag(mTag)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 获取地址详情
     *
     * @param callback
     */
    public void getAddressDetail(long id,
                                 Callback<BaseEntity<ShipAddressDetailResponse>> callback) {
        // The same URL as getDefaultAddress; adding id asks for that one address.
        OkGo.<BaseEntity<ShipAddressDetailResponse>>get("http://www.shop.example/api/user/shipaddress")
                .tag(mTag)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 根据父级地区ID，获取地区列表
     *
     * @param parentId
     * @param callback
     */
    public void getAreasById(long parentId,
                             Callback<BaseEntity<AreasResponse>> callback) {
        // Returns one level of areas under parentId. Deeper levels are reached by calling again
        // with the id of the area just chosen.
        OkGo.<BaseEntity<AreasResponse>>get("http://www.shop.example/api/areas")
                .tag(mTag)
                .params("parentid", parentId)
                .execute(callback);
    }

    /**
     * 删除地址
     *
     * @param callback
     */
    public void deleteAddress(long id,
                        Callback<BaseEntity<String>> callback) {
        // isSpliceUrl(true) puts id in the URL query instead of the DELETE body.
        OkGo.<BaseEntity<String>>delete("http://www.shop.example/api/user/shipaddress")
                .tag(mTag)
                .isSpliceUrl(true)
                .params("id", id)
                .execute(callback);
    }

}
