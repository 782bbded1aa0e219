package com.android.app.rego.index.model.entity;

import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.goods.model.entity.pref.CouponBean;

import java.util.List;

/**
 * Home page payload from getIndex. Topics use the style and theme codes defined in TopicBean. The
 * URL and phone fields are strings as sent.
 */
public class MainIndexResponse {

    /**
     * banners :
     * coupons :
     * topics :   (name : 专题名字 ,style:  三种展示样式  theme 三种主题  query picUrl subtitle commodities 具体商品可分页
                    THEME_DARK = 1;
                    THEME_LIGHT = 2;
                    STYLE_PICTURE = 1;
                    STYLE_LIST = 2;)
     * guessYouLike
     * hotSellingItems
     * termOfServiceUrl
     * privacyPolicyUrl
     * customerServicePhone
     * afterSalePolicyUrl：售后保障说明文件地址
     * aboutUsUrl
     */

    public List<BannerBean> banners;
    public List<CouponBean> coupons;
    public List<TopicBean> topics;
    public List<CommodityBean> guessYouLike;
    public List<CommodityBean> hotSellingItems;
    public String termOfServiceUrl;
    public String privacyPolicyUrl;
    public String customerServicePhone;
    public String afterSalePolicyUrl;
    public String aboutUsUrl;
}
