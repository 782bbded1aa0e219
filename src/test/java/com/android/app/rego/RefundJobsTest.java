/*
 * Walks the refund screens reached from an order's detail. An item's service button leads through
 * a type screen to the refund form, or to after-sale progress once a refund exists. orderDetail
 * opens the detail for an order id after logging in, commitScreen taps the first item's service
 * button and then the refund option, and reason picks a row in the reason dialog. Tests check form
 * validation, the handling of picker results, what the server store holds after a submit, and how
 * the detail's service label changes once the screen has settled.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.goods.view.order.OrderAfterSaleActivity;
import com.android.app.rego.goods.view.order.OrderDetailActivity;
import com.android.app.rego.goods.view.order.OrderRefundActivity;
import com.android.app.rego.goods.view.order.OrderRefundCommitActivity;
import com.android.app.rego.goods.view.order.OrderShipperListActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import shopserver.ShopServer;

/** Applying for a refund, after-sale progress and withdrawal, sending the goods back. */
public class RefundJobsTest extends AppTestCase {

    /**
     * Image bytes written to the cache directory as the picked files. The uploads are later
     * checked in the store by file name, not by content.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAf"
            + "FcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * loggedIn runs first so the detail loads as a signed-in user; the id is passed as the long
     * extra "order_id".
     */
    static OrderDetailActivity orderDetail(long orderId) {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return open(OrderDetailActivity.class, intent);
    }

    static String serviceLabel(OrderDetailActivity detail, int position) {
        // The label of an item's service button is how tests tell an item open for a refund from
        // one with a refund under way.
        return ((TextView) row(detail.findViewById(R.id.lv_order_detail_goods), position)
                .findViewById(R.id.tv_order_detail_goods_item_service)).getText().toString();
    }

    /** Taps the service button of the order's first item. */
    static void service(OrderDetailActivity detail) {
        click(row(detail.findViewById(R.id.lv_order_detail_goods), 0).findViewById(R.id.tv_order_detail_goods_item_service));
    }

    /** From the order's first item through the type screen to the refund form. */
    static OrderRefundCommitActivity commitScreen(OrderDetailActivity detail) {
        // Only usable for an item whose service button opens the refund type screen; an item with
        // a refund under way opens after-sale progress instead.
        service(detail);
        OrderRefundActivity refund = next(detail, OrderRefundActivity.class);
        click(refund, R.id.v_to_refund);
        return next(refund, OrderRefundCommitActivity.class);
    }

    /** Picks the reason at position in the reason dialog. */
    static void reason(OrderRefundCommitActivity commit, int position) {
        click(commit, R.id.tv_refund_reason);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(row(dialog.findViewById(R.id.dialog_lv_reason_data), position).findViewById(R.id.v_size));
        // Every caller also checks that picking a reason closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refundWithPhotosShowsOnTheOrderItem() throws Exception {
        OrderDetailActivity detail = orderDetail(1007);
        assertEquals("申请退款", serviceLabel(detail, 0));
        OrderRefundCommitActivity commit = commitScreen(detail);
        reason(commit, 1);
        assertEquals("尺码不合适", text(commit, R.id.tv_refund_reason));
        // The amount field starts at the item's cap of 699, the same value the max label shows.
        assertEquals("最多￥699", text(commit, R.id.tv_refund_amount_max));
        assertEquals("699", text(commit, R.id.et_refund_amount));
        click(commit, R.id.num_add); // only one piece is refundable
        assertEquals("1", text(commit, R.id.tv_item_quantity));

        // the picker's answer as PictureSelector hands it back on SDK 35: a content URI, and the
        // compressed copy the screen asked for, here two small real images
        click(commit, R.id.iv_refund_image_1);
        // Taking the picker request off the queue keeps its intent so the result below can be
        // matched to it.
        Intent request = shadowOf(commit).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "refund" + i + ".png");
            Files.write(png.toPath(), PNG);
            LocalMedia media = new LocalMedia();
            media.setPath("content://media/external/images/media/" + i);
            media.setMimeType("image/png");
            media.setCompressed(true);
            media.setCompressPath(png.getPath());
            picked.add(media);
        }
        shadowOf(commit).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The second pick fills slot 2 and scales FIT_XY, while slot 3 stays empty and keeps
        // CENTER_INSIDE.
        assertEquals("file://" + picked.get(1).getCompressPath(), shown(commit, R.id.iv_refund_image_2));
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) commit.findViewById(R.id.iv_refund_image_2)).getScaleType());
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, ((ImageView) commit.findViewById(R.id.iv_refund_image_3)).getScaleType());

        // 500.5 is under the 699 cap; the progress screen later shows it padded to two decimals as
        // 500.50元.
        type(commit, R.id.et_refund_amount, "500.5");
        type(commit, R.id.et_refund_desc, "袖子太长");
        click(commit, R.id.tv_refund_commit);

        assertEquals("提交成功", toast());
        assertTrue(commit.isFinishing());
        // Both images must reach the store, where they are found as refund-5002-1.png and
        // refund-5002-2.png.
        assertNotNull(ShopServer.store().file("refund-5002-1.png"));
        assertNotNull(ShopServer.store().file("refund-5002-2.png"));
        // The detail's service label is read only after settle, so it reflects the new refund.
        settle();
        assertEquals("查看售后进度", serviceLabel(detail, 0));
        service(detail);
        OrderAfterSaleActivity afterSale = next(detail, OrderAfterSaleActivity.class);
        assertEquals("请等待商家审核", text(afterSale, R.id.tv_status));
        assertEquals("尺码不合适", text(afterSale, R.id.tv_reason));
        assertEquals("袖子太长", text(afterSale, R.id.tv_desc));
        assertEquals("500.50元", text(afterSale, R.id.tv_amount));
    }

    @Test
    public void commitChecksReasonAndAmountAndTheShopCapsTheAmount() {
        OrderDetailActivity detail = orderDetail(1007);
        OrderRefundCommitActivity commit = commitScreen(detail);
        // Checks run in order: first a reason, then a non-empty amount, then the amount's format.
        click(commit, R.id.tv_refund_commit);
        assertEquals("请选择退款原因", toast());
        reason(commit, 0);
        type(commit, R.id.et_refund_amount, "");
        click(commit, R.id.tv_refund_commit);
        assertEquals("请填写退款金额", toast());
        commit.findViewById(R.id.et_refund_amount).requestFocus();
        // A lone "." fails the format check. It needs the focus change below, whereas "12.345",
        // with three decimals, is refused on commit alone.
        type(commit, R.id.et_refund_amount, ".");
        commit.findViewById(R.id.et_refund_desc).requestFocus(); // leaving the field checks the amount
        click(commit, R.id.tv_refund_commit);
        assertEquals("请输入正确的金额", toast());
        type(commit, R.id.et_refund_amount, "12.345");
        click(commit, R.id.tv_refund_commit);
        assertEquals("请输入正确的金额", toast());
        // 800 passes the local checks and goes to the server, which refuses it. The server's
        // message shows, then the generic failure toast, and the screen stays open with its button
        // enabled for another try.
        type(commit, R.id.et_refund_amount, "800"); // over the 699 the item was paid
        click(commit, R.id.tv_refund_commit);
        assertTrue(ShadowToast.showedToast("退款金额超出可退金额"));
        assertEquals("提交失败", toast());
        assertTrue(commit.findViewById(R.id.tv_refund_commit).isEnabled());
        assertFalse(commit.isFinishing());
    }

    @Test
    public void itemWithARefundAndAPieceLeftAppliesForAnother() {
        OrderDetailActivity detail = orderDetail(1013); // one item of 2 pieces
        OrderRefundCommitActivity commit = commitScreen(detail);
        reason(commit, 0);
        click(commit, R.id.tv_refund_commit);
        assertEquals("提交成功", toast());
        settle();
        // One piece is under refund and one is left, so the item still offers a refund, and its
        // button opens the type screen again rather than progress.
        assertEquals("申请退款", serviceLabel(detail, 0)); // the other piece
        service(detail);
        next(detail, OrderRefundActivity.class);
    }

    @Test
    public void finishedRefundShowsItsNote() {
        OrderDetailActivity detail = orderDetail(1011);
        service(detail);
        OrderAfterSaleActivity afterSale = next(detail, OrderAfterSaleActivity.class);
        // A finished refund reuses the time line to show its completion note.
        assertEquals(View.VISIBLE, afterSale.findViewById(R.id.tv_time).getVisibility());
        assertEquals("售后已完成", text(afterSale, R.id.tv_time));
    }

    @Test
    public void progressShowsAndWithdrawingEndsIt() {
        OrderDetailActivity detail = orderDetail(1008);
        assertEquals("查看售后进度", serviceLabel(detail, 0));
        service(detail);
        OrderAfterSaleActivity afterSale = next(detail, OrderAfterSaleActivity.class);
        // Step one is selected and step two is not, while the status asks for a return tracking
        // number, so the goods have not yet been sent back.
        assertEquals("审核完成", text(afterSale, R.id.tv_view1));
        assertTrue(afterSale.findViewById(R.id.tv_view1).isSelected());
        assertFalse(afterSale.findViewById(R.id.tv_view2).isSelected());
        assertEquals("请输入物流运单号", text(afterSale, R.id.tv_status));
        assertEquals("羊毛双排扣大衣", text(afterSale, R.id.tv_commodity_name));
        assertEquals("实付金额: ￥1999", text(afterSale, R.id.tv_commodity_amount));
        assertEquals("尺码不合适", text(afterSale, R.id.tv_reason));
        assertEquals("1", text(afterSale, R.id.tv_count));
        assertEquals("1999元", text(afterSale, R.id.tv_amount));
        assertEquals("大衣偏大，想退货", text(afterSale, R.id.tv_desc));
        // Matched by pattern because the days and hours in the deadline are not a fixed value.
        assertTrue(text(afterSale, R.id.tv_time).matches("商家会在\\d+天\\d+时内处理售后问题"));
        assertEquals(View.VISIBLE, afterSale.findViewById(R.id.v_logistic_info).getVisibility());

        // Withdrawing closes the progress screen; after settle, the detail offers a new refund on
        // the item again.
        click(afterSale, R.id.tv_cancel);
        assertEquals("撤销成功", toast());
        assertTrue(afterSale.isFinishing());
        settle();
        assertEquals("申请退款", serviceLabel(detail, 0));
    }

    @Test
    public void sendGoodsBackWithCarrierAndTrackingNumber() {
        OrderDetailActivity detail = orderDetail(1008);
        service(detail);
        OrderAfterSaleActivity afterSale = next(detail, OrderAfterSaleActivity.class);
        click(afterSale, R.id.tv_commit);
        // The tracking number is checked before the carrier.
        assertEquals("请输入物流单号", toast());
        type(afterSale, R.id.et_logistic_no, "SF1234567890");
        click(afterSale, R.id.tv_commit);
        assertEquals("请选择物流公司", toast());

        click(afterSale, R.id.v_logistic_company);
        // peek leaves the request queued so that next can still open the shipper list, while its
        // intent is kept for returning the result.
        Intent request = shadowOf(afterSale).peekNextStartedActivityForResult().intent;
        OrderShipperListActivity shippers = next(afterSale, OrderShipperListActivity.class);
        click(shippers, R.id.tv_right);
        // The right-hand title button opens the after-sale policy web page, identified here by its
        // title extra.
        assertEquals("售后政策", shadowOf(shippers).getNextStartedActivity().getStringExtra(IntentHelper.WEB_TITLE));
        click(shippers, R.id.v_select_search);
        View content = shippers.findViewById(android.R.id.content);
        // The content view is measured and laid out at 1080×1920 by hand so that widths are real.
        // The search field must then span over 1000 px of that width.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        assertTrue(shippers.findViewById(R.id.et_select_search).getWidth() > 1000);
        type(shippers, R.id.et_select_search, "韵达");
        RecyclerView list = shippers.findViewById(R.id.lv_goods_select);
        // The search filters the list to a single carrier row.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.v_size));
        assertTrue(shippers.isFinishing());
        // The shipper screen's result code and intent are handed to the after-sale screen by hand,
        // matched to the request kept above.
        shadowOf(afterSale).receiveResult(request, shadowOf(shippers).getResultCode(),
                shadowOf(shippers).getResultIntent());
        assertEquals("韵达快递", text(afterSale, R.id.tv_logistic_company));

        click(afterSale, R.id.tv_commit);
        // Committing moves to waiting for receipt: step two is selected, the shipping form and the
        // withdraw button hide, and no further screen is started.
        assertEquals("请等待商家收货", text(afterSale, R.id.tv_status));
        assertTrue(afterSale.findViewById(R.id.tv_view2).isSelected());
        assertEquals(View.GONE, afterSale.findViewById(R.id.v_logistic_info).getVisibility());
        assertEquals(View.GONE, afterSale.findViewById(R.id.tv_cancel).getVisibility());
        assertNull(shadowOf(afterSale).getNextStartedActivity());
    }
}
