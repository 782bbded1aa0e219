package com.android.app.rego.goods.model.entity.order;

/**
 * One logistics trace entry: a message with its time stored as an int.
 */
public class OrderLogisticTracesBean {
    private String message;
    private int unixTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(int unixTime) {
        this.unixTime = unixTime;
    }
}
