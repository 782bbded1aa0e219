package com.android.app.rego.index.view.eventbus;

/**
 *收藏品牌事件
 */
public class FavoriteBrandChangedEvent {

}
