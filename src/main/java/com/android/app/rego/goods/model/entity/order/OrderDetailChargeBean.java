/*
 * Payment record with a channel id and a long time; getPayType maps channel 0 or 1 to a fixed
 * label.
 */
package com.android.app.rego.goods.model.entity.order;

public class OrderDetailChargeBean {
    private int channelId;
    private long unixTime;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    /**
     * Any channel other than 0 or 1, including negative values, yields the empty string.
     */
    public String getPayType() {
        String payType = "";
        switch (channelId) {
            case 0:
                payType = "支付宝";
                break;
            case 1:
                payType = "微信";
                break;
        }
        return payType;
    }
}
