/*
 * Holds an after-sales refund view: commodity, quantity, prices, reason, description, replay text,
 * flags, a processing state and the time remaining. The int state drives two derived values, a
 * status prompt and a drawable resource id for the status icon. Separately, timeRemaining is
 * formatted into days and hours. getProcessingState and setProcessingState read and write the same
 * state field that both status methods switch on.
 */
package com.android.app.rego.goods.model.entity.order;

import com.android.app.rego.R;
import com.android.app.rego.goods.model.entity.CommodityBean;

public class OrderRefundViewBean {
    private CommodityBean commodity;
    private int quantity;
    private int unitPrice;
    private int amount;
    private String reason;
    private String desc;
    private boolean allowShipment;
    /**
     * 0-等待商家审核
     * 1-等待上传物流单号
     * 2-等待商家收货退款
     * 3-售后完成
     */
    private int state;
    /**
     * Kept as a long; getRemainTime reads it as a count of seconds.
     */
    private long timeRemaining;
    private String replay;
    private boolean cancellable;
    private boolean completed;
    private boolean cancelled;

    /**
     * States 0 to 3 match the field's comment and return fixed prompts; any other value returns
     * the empty string.
     */
    public String getStatusText() {
        switch (state) {
            case 0:
                return "请等待商家审核";
            case 1:
                return "请输入物流运单号";
            case 2:
                return "请等待商家收货";
            case 3:
                return "售后已完成";
            default:
                return "";
        }
    }

    /**
     * Treats timeRemaining as seconds: days come from seconds / 86400 by integer division, hours
     * come from the leftover, and minutes are dropped. For 100000, day is 1 and hour is (100000 -
     * 86400) / 3600 = 3, giving "1天3时". A zero part is omitted, so 3600 gives "1时", and anything
     * under 3600, zero or negative gives "".
     */
    public String getRemainTime() {
        StringBuilder sb = new StringBuilder();
        long day = timeRemaining / 3600 / 24;
        long hour = (timeRemaining - day * 3600 * 24) / 3600;
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("时");
        }
        return sb.toString();
    }

    public CommodityBean getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityBean commodity) {
        this.commodity = commodity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getProcessingState() {
        return state;
    }

    public void setProcessingState(int state) {
        this.state = state;
    }

    public boolean isAllowShipment() {
        return allowShipment;
    }

    public void setAllowShipment(boolean allowShipment) {
        this.allowShipment = allowShipment;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(int timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * States 0 and 2 share the waiting icon, 1 gets the modify icon and 3 the complete icon. Any
     * other state returns 0, which Android never assigns as a resource id.
     */
    public int getStatusImage() {
        int imgRes = 0;
        switch (state) {
            case 0:
            case 2:
                imgRes = R.drawable.icon_order_wait;
                break;
            case 1:
                imgRes = R.drawable.icon_order_modify;
                break;
            case 3:
                imgRes = R.drawable.icon_order_complete;
                break;
            default:
                break;
        }
        return imgRes;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }
}
