/*
 * Drives the order list, detail, pay, cancel and logistics screens under Robolectric against the
 * ShopServer store and checks what the user would see. The helpers build on one another: orders
 * opens the list for one OrderStatus after logging in, and list finds the RecyclerView of the
 * pager's current page. shown reads the order ids held by that list's adapter, and row turns an id
 * into a laid-out item view. Tests change orders directly in the server store between UI actions,
 * so they can check that refreshes and server refusals reach the screen.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderListBean;
import com.android.app.rego.goods.model.entity.order.OrderLogisticTracesBean;
import com.android.app.rego.goods.model.entity.order.OrderRefundData;
import com.android.app.rego.goods.view.order.OrderCancelActivity;
import com.android.app.rego.goods.view.order.OrderDetailActivity;
import com.android.app.rego.goods.view.order.OrderLogisticActivity;
import com.android.app.rego.goods.view.order.PayResultActivity;
import com.android.app.rego.goods.view.order.list.OrderListActivity;
import com.android.app.rego.goods.view.order.list.OrderStatus;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** My orders: tabs, badges, paging, detail, pay, cancel, remind, confirm receipt, delete, logistics. */
public class OrderJobsTest extends AppTestCase {

    /**
     * loggedIn runs before the screen opens so that its first load happens as a signed-in user.
     * The status travels as the "order_status" extra and selects which orders the opening tab
     * lists.
     */
    static OrderListActivity orders(OrderStatus status) {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("order_status", status);
        return open(OrderListActivity.class, intent);
    }

    /** The list of the tab shown now. */
    static RecyclerView list(OrderListActivity activity) {
        ViewPager pager = activity.findViewById(R.id.order_manager_pager);
        // Asks the FragmentPagerAdapter for the fragment at the current pager index and takes its
        // root view. A fragment whose view has been destroyed returns null here, so the shown tab
        // must already be laid out.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.orderList);
    }

    @SuppressWarnings("unchecked")
    static List<Long> shown(OrderListActivity activity) {
        List<Long> ids = new ArrayList<>();
        for (OrderListBean bean : ((CommonRecyclerAdapter<OrderListBean>) list(activity).getAdapter()).getData()) {
            ids.add(bean.getOrderId());
        }
        return ids;
    }

    /** The row of an order, scrolled into view. */
    static View row(OrderListActivity activity, long orderId) {
        RecyclerView rv = list(activity);
        // The id must be in the current list: indexOf gives -1 otherwise, and
        // findViewHolderForAdapterPosition then finds no holder.
        int position = shown(activity).indexOf(orderId);
        rv.scrollToPosition(position);
        // A scroll only takes effect on the next layout pass, so the looper is idled before the
        // holder lookup; without this, a far position would have no holder yet.
        layout();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout() {
        // Advances the paused main looper's clock by 50 ms and runs whatever falls due, including
        // the layout that a scroll or tab change requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The count badge of tab i, "" when hidden. */
    static String badge(OrderListActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.order_manager_tabs);
        TextView num = tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_order_num_text);
        // A hidden badge reads as "", so a test can tell a zero count, which hides the badge,
        // apart from a shown number.
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /** A finger drag of dy pixels over the current tab's list: down pulls to refresh, up loads more. */
    static void pull(OrderListActivity activity, int dy) {
        // The gesture goes to the list's parent, the container that owns refresh and load-more,
        // not to the RecyclerView itself.
        pull((View) list(activity).getParent(), dy);
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        // Takes the latest dialog, so call it right after the action that opens the dialog and
        // before any other dialog appears.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void tabsListTheirOrdersWithBadgesAndLoadMoreKeepsShownOrders() {
        // The ALL tab starts with a first page of 10 orders, and badges 1 to 3 each count 2 orders
        // in their state.
        OrderListActivity activity = orders(OrderStatus.ALL);
        assertEquals(10, shown(activity).size());
        assertEquals("2", badge(activity, 1));
        assertEquals("2", badge(activity, 2));
        assertEquals("2", badge(activity, 3));
        // at the end of the list: the short last page (3 orders) is appended, then nothing more
        RecyclerView rv = list(activity);
        // Load-more fires only with the last row on screen, so the list is scrolled to position 9
        // first. The second push from position 12 finds no further page, and the count stays at
        // 13.
        rv.scrollToPosition(9);
        layout();
        pull(activity, -300);
        assertEquals(13, shown(activity).size());
        rv.scrollToPosition(12);
        layout();
        pull(activity, -300);
        assertEquals(13, shown(activity).size());
        // Reaching the end does not swap the list for the empty view.
        assertEquals(View.VISIBLE, rv.getVisibility());
        // the unpaid tab lists the two unpaid orders, newest first
        ((TabLayout) activity.findViewById(R.id.order_manager_tabs)).getTabAt(1).select();
        // The new tab's ids are read only after settle, so its page has loaded first.
        settle();
        assertEquals(Arrays.asList(1001L, 1002L), shown(activity));
        assertTrue(screenText(row(activity, 1001)).contains("待付款"));
    }

    @Test
    public void pullToRefreshShowsTheServersChangesEmptyPageAndHidesZeroBadge() {
        OrderListActivity activity = orders(OrderStatus.UNSHIPPED);
        assertEquals(Arrays.asList(1003L, 1004L), shown(activity));
        // Shipping both orders on the server moves them out of the unshipped state; the screen
        // learns of this only through the pull-down refresh below.
        ShopServer.store().shipOrder(1003);
        ShopServer.store().shipOrder(1004);
        pull(activity, 300);
        // The empty view sits in the page beside the refresh container, so it is found two parents
        // above the list.
        View page = (View) list(activity).getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        // The tab 2 badge hides at zero, while tab 3 grows from 2 to 4 with the two orders just
        // shipped.
        assertEquals("", badge(activity, 2));
        assertEquals("4", badge(activity, 3));
    }

    @Test
    public void detailShowsItemsCostsAddressLogisticsAndOpensCustomerService() {
        OrderListActivity activity = orders(OrderStatus.UNDELIVERED);
        click(row(activity, 1005).findViewById(R.id.v_order_list_item));
        OrderDetailActivity detail = next(activity, OrderDetailActivity.class);
        assertEquals("Aurora", text(detail, R.id.tv_order_detail_brand_name));
        assertEquals("商家已发货", text(detail, R.id.tv_order_detail_status));
        String items = screenText(detail.findViewById(R.id.lv_order_detail_goods));
        assertTrue(items, items.contains("纯棉圆领T恤") && items.contains("尺码:  M") && items.contains("X2")
                && items.contains("￥299.00"));
        assertEquals("2", text(detail, R.id.tv_order_detail_goods_count));
        // Worked totals: 2 pieces × ￥299.00 = ￥598, plus ￥0 shipping, gives ￥598. These amounts
        // print without decimals, unlike the item price.
        assertEquals("￥598", text(detail, R.id.tv_order_detail_items_amount));
        assertEquals("￥0", text(detail, R.id.tv_order_detail_shipping_fee));
        assertEquals("￥598", text(detail, R.id.tv_order_detail_total_amount));
        assertEquals("张三", text(detail, R.id.tv_location_name));
        assertTrue(text(detail, R.id.tv_location_address).contains("建国路88号SOHO现代城1号楼101"));
        assertEquals("【北京市】快件正在派送中，派送员：李师傅 13900000001", text(detail, R.id.tv_order_detail_logistic_name));
        assertEquals("顺丰速运", text(detail, R.id.tv_order_detail_order_transfer_type));
        // Cleared first so that the asserts below prove this click set the value, not an earlier
        // test.
        Unicorn.lastSource = null;
        click(detail, R.id.tv_order_detail_status_robot);
        assertEquals("我的客服", Unicorn.lastTitle);
        assertEquals("订单详情", Unicorn.lastSource.title);
    }

    @Test
    public void payAnUnpaidOrderFromListAndDetailEndsUnpaid() {
        OrderListActivity activity = orders(OrderStatus.UNPAID);
        // The recorded requests must include the checkout call, so the pay click has to reach the
        // server whatever result comes back.
        List<String> sent = sent(() -> {
            click(row(activity, 1001).findViewById(R.id.tv_order_status_right_btn));
            clickInDialog(R.id.v_pay_ali);
        });
        assertTrue(sent.toString(), sent.contains("https://www.shop.example/api/checkout"));
        PayResultActivity result = next(activity, PayResultActivity.class);
        // Payment ends in failure here, so the result screen's button leads back to a list where
        // both orders are still unpaid.
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        click(result, R.id.tv_pay_result_btn);
        OrderListActivity again = next(result, OrderListActivity.class);
        assertEquals(Arrays.asList(1001L, 1002L), shown(again));
        // from the detail, with WeChat Pay
        click(row(again, 1002).findViewById(R.id.v_order_list_item));
        OrderDetailActivity detail = next(again, OrderDetailActivity.class);
        // The detail of an unpaid order shows its pay state and offers paying as its right-hand
        // button.
        assertEquals("待付款", text(detail, R.id.tv_order_detail_order_pay_type));
        assertEquals("立即付款", text(detail, R.id.tv_order_detail_status_right_btn));
        click(detail, R.id.tv_order_detail_status_right_btn);
        clickInDialog(R.id.v_pay_wechat);
        assertEquals("支付失败", text(next(detail, PayResultActivity.class), R.id.tv_pay_result));
    }

    @Test
    public void tabWhoseViewWasDestroyedCatchesUpOnRefreshAndCancelWhenShownAgain() {
        OrderListActivity activity = orders(OrderStatus.ALL);
        ViewPager pager = activity.findViewById(R.id.order_manager_pager);
        pager.setCurrentItem(3, false);
        settle();
        // With the limit at 1, moving to tab 0 keeps only tabs 0 and 1, so the fragment view of
        // tab 3 is destroyed.
        pager.setOffscreenPageLimit(1); // as a pager keeping only the shown tab's neighbours
        pager.setCurrentItem(0, false);
        settle();
        // Confirming receipt of 1005 from tab 0 must still reach tab 3 without a view: rebuilt,
        // that tab lists only 1006.
        click(row(activity, 1005).findViewById(R.id.tv_order_status_right_btn)); // a refresh event while tab 3 has no view
        pager.setCurrentItem(3, false);
        settle();
        assertEquals(Arrays.asList(1006L), shown(activity));
        pager.setCurrentItem(2, false);
        settle();
        // Moving to tab 2 keeps only tabs 1 to 3, so the cancel of 1003 happens while tab 0 has no
        // view; tab 0 must show 1003 as cancelled on return.
        click(row(activity, 1003).findViewById(R.id.tv_order_status_left_btn));
        click(next(activity, OrderCancelActivity.class), R.id.tv_order_cancel); // a cancel event while tab 0 has none
        pager.setCurrentItem(0, false);
        settle();
        assertTrue(screenText(row(activity, 1003)).contains("订单取消"));
    }

    @Test
    public void rowReusedForAShippedOrderShowsItsLogisticsButton() {
        loggedIn();
        // The test waits on refund.await() before opening the list, so the list loads with order
        // 1003 already under refund.
        Answer<OrderRefundData> refund = new Answer<OrderRefundData>() {};
        new OrderModel("test").refundCommit("10031", 1, 100, "质量问题", "", refund); // 1003 can no longer be cancelled
        refund.await();
        OrderListActivity activity = orders(OrderStatus.ALL);
        RecyclerView rv = list(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // One holder is created by hand and bound twice, first to 1003 and then to 1005. This
        // checks that binding resets the left button rather than keeping the GONE left by the
        // earlier order.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, shown(activity).indexOf(1003L));
        TextView left = holder.itemView.findViewById(R.id.tv_order_status_left_btn);
        assertEquals(View.GONE, left.getVisibility());
        adapter.bindViewHolder(holder, shown(activity).indexOf(1005L));
        assertEquals("查看物流", left.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void cancelAnUnpaidOrderLeavesTheListAndBadgeCounts() {
        OrderListActivity activity = orders(OrderStatus.UNPAID);
        click(row(activity, 1001).findViewById(R.id.tv_order_status_left_btn));
        OrderCancelActivity cancel = next(activity, OrderCancelActivity.class);
        click(cancel, R.id.tv_order_cancel);
        assertEquals("取消成功", toast());
        // After a successful cancel the cancel screen closes, 1001 leaves the unpaid list, and
        // badge 1 drops from 2 to 1.
        assertTrue(cancel.isFinishing());
        assertEquals(Arrays.asList(1002L), shown(activity));
        assertEquals("1", badge(activity, 1));
    }

    @Test
    public void remindTheSellerAndTheServersRefusalShows() {
        OrderListActivity activity = orders(OrderStatus.UNSHIPPED);
        TextView remind = row(activity, 1003).findViewById(R.id.tv_order_status_right_btn);
        assertEquals("提醒发货", remind.getText().toString());
        click(remind);
        assertEquals("已通知卖家发货", toast());
        // shipped meanwhile: the row still offers the reminder, the server refuses it
        ShopServer.store().shipOrder(1004);
        click(row(activity, 1004).findViewById(R.id.tv_order_status_right_btn));
        assertEquals("该订单不能提醒发货", toast());
    }

    @Test
    public void confirmReceiptMovesTheOrderOn() {
        OrderListActivity activity = orders(OrderStatus.UNDELIVERED);
        TextView confirm = row(activity, 1005).findViewById(R.id.tv_order_status_right_btn);
        assertEquals("确认收货", confirm.getText().toString());
        click(confirm);
        assertEquals("已确认收货", toast());
        assertEquals(Arrays.asList(1006L), shown(activity));
        // Badge 3 drops from 2 to 1 as 1005 leaves the list.
        assertEquals("1", badge(activity, 3));
    }

    @Test
    public void deleteAFinishedOrder() {
        OrderListActivity activity = orders(OrderStatus.ALL);
        // An unfinished order such as unpaid 1001 hides its delete control, while cancelled 1010
        // shows it.
        assertEquals(View.GONE, row(activity, 1001).findViewById(R.id.ll_order_delete).getVisibility());
        View cancelled = row(activity, 1010);
        assertTrue(screenText(cancelled).contains("订单取消"));
        click(cancelled.findViewById(R.id.ll_order_delete));
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone);
        assertEquals("确认删除订单？", question.getText().toString());
        // tv_sure is the confirm button of the delete dialog.
        clickInDialog(R.id.tv_sure);
        assertEquals("删除成功", toast());
        // The list goes from 10 rows to 9 locally. The refresh that follows checks that the server
        // deleted 1010 too, not just the row.
        assertEquals(9, shown(activity).size());
        assertTrue(!shown(activity).contains(1010L));
        pull(activity, 300);
        assertTrue(!shown(activity).contains(1010L));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void logisticsShowCarrierNumberAndTracesNewestFirst() {
        OrderListActivity activity = orders(OrderStatus.UNDELIVERED);
        TextView logistics = row(activity, 1005).findViewById(R.id.tv_order_status_left_btn);
        assertEquals("查看物流", logistics.getText().toString());
        click(logistics);
        OrderLogisticActivity screen = next(activity, OrderLogisticActivity.class);
        // The carrier name and tracking number share one label, joined by two spaces.
        assertEquals("顺丰速运  SF1402678899012", text(screen, R.id.tv_logistic_name));
        List<String> traces = new ArrayList<>();
        RecyclerView rv = screen.findViewById(R.id.lv_logistic);
        // Messages are taken from the adapter data in list order, which must put the newest trace
        // first.
        for (OrderLogisticTracesBean t : ((CommonRecyclerAdapter<OrderLogisticTracesBean>) rv.getAdapter()).getData()) {
            traces.add(t.getMessage());
        }
        assertEquals(Arrays.asList("【北京市】快件正在派送中，派送员：李师傅 13900000001", "【北京市】快件已到达北京顺义集散中心",
                "【深圳市】快件已从深圳转运中心发出", "【深圳市】顺丰速运 已收取快件"), traces);
    }

    @Test
    public void staleDetailAfterCancelGetsTheServersRefusalToPay() {
        OrderListActivity activity = orders(OrderStatus.UNPAID);
        click(row(activity, 1001).findViewById(R.id.v_order_list_item));
        OrderDetailActivity detail = next(activity, OrderDetailActivity.class);
        // The detail opened before the cancel keeps its unpaid buttons. Paying from it must be
        // refused by the server with the changed-status toast, even though the list has already
        // dropped 1001.
        click(detail, R.id.tv_order_detail_status_left_btn);
        click(next(detail, OrderCancelActivity.class), R.id.tv_order_cancel);
        assertEquals(Arrays.asList(1002L), shown(activity));
        click(detail, R.id.tv_order_detail_status_right_btn);
        clickInDialog(R.id.v_pay_ali);
        assertEquals("订单状态已变更，无法支付", toast());
    }
}
