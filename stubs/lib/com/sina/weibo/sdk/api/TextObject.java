// Stand-in for the Weibo SDK 4.x's TextObject (SDK not served).
package com.sina.weibo.sdk.api;

public class TextObject {

    public String title;
    public String text;
}
