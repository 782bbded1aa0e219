package com.android.app.rego.index.view.eventbus;

/**
 * 收藏商品事件
 */

public class WishlistChangedEvent {

}
