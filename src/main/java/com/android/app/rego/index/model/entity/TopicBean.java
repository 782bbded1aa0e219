/*
 * Describes one topic section shown in the app: name, picture, subtitle, commodities and the query
 * behind them. The style and theme integers are compared against the constants below.
 */
package com.android.app.rego.index.model.entity;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

/**
 * @Description 专题
 */
public class TopicBean {
     public static final int THEME_DARK = 1;
     public static final int THEME_LIGHT = 2;
     /**
      * Zero is the automatic theme. It is listed in addition to the dark and light codes.
      */
     public static final int THEME_AUTO = 0;

     /**
      * Zero combines the picture style and the list style.
      */
     public static final int STYLE_PICTURE_AND_LIST = 0;
     public static final int STYLE_PICTURE = 1;
    public static final int STYLE_LIST = 2;

    public String name;  // 专题的名字
    public Integer style; //规定的三种展示样式
    public Integer theme; //主题
    public String picUrl; //专题的图片
    public String subtitle; // 专题的内容
    public List<CommodityBean> commodities;
    public CommodityQueryBean query; //专题的商品信息
}
