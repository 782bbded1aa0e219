// Stand-in for the Weibo SDK 4.x's WeiboMultiMessage (SDK not served).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public WebpageObject mediaObject;
}
