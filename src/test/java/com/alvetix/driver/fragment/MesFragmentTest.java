/*
 * Drives the settlement tab end to end under Robolectric. Each test edits the server's in-memory
 * orders, logs in and opens the tab. It then works the tab's two child pages, the unloaded list
 * (NoPayOrderFragment) and the completed list (PayOrderFinishFragment), and checks both the
 * screens and what the server stored. MesFragment sits in MainActivity's fragment manager under
 * the tag String.valueOf(R.id.main_tab_settle), and the pages are its child fragments, so page(),
 * listed() and row() work only after openSettlement() has opened the tab. The static helpers are
 * also used by other test classes of this package.
 */
package com.alvetix.driver.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.activity.AppraiseActivity;
import com.alvetix.driver.activity.PictureActivity;
import com.alvetix.driver.activity.TaskOrderFinishDetailActivity;
import com.alvetix.driver.bean.NoPayOrderBean;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.util.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MesFragmentTest extends ServerTest {

    @Test
    public void unloadedOrdersPageRefreshAndRemind() {
        // Seven more copies of order 104 are added: ids 201 to 206 for driver 1 and 301 for driver
        // 2. The logged-in driver then has 7 unloaded orders, and order 301 must never show; the
        // count staying at 7 below checks that.
        JsonArray orders = server.data().getAsJsonArray("orders");
        for (int id = 201; id <= 206; id++) {
            orders.add(copy(order(orders, 104), id, 1));
        }
        orders.add(copy(order(orders, 104), 301, 2));
        MainActivity main = openSettlement();
        NoPayOrderFragment page = page(main, NoPayOrderFragment.class);
        // The first page stops at 6 of the 7 orders, so the seventh can only come by loading more.
        RecyclerView list = listed(page.mRecyclerView, 6);
        assertEquals("已卸车", text(row(list, 0), R.id.tvitem_order_title_type));

        // Scrolling far past the end triggers loading the next page, which brings the seventh row.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // A second scroll asks for a third page; it comes back empty, so the no-data toast shows
        // and no row is added.
        list.scrollBy(0, 100000);
        waitFor(() -> main.getString(R.string.nodata_text).equals(toast()));
        assertEquals(7, list.getAdapter().getItemCount());

        // Order 206 leaves the unloaded status on the server, so after a refresh only 104 and 201
        // to 205 come back: 6 rows.
        order(orders, 206).addProperty("orderStatus", "40");
        list.scrollToPosition(0);
        // The pull refreshes only while the list is at its top, hence the wait until it can no
        // longer scroll up.
        waitFor(() -> !list.canScrollVertically(-1));
        pull(page.mRefreshLayout, 300);
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // Row 0 is order 104; its reminder raises the server's pressCount from absent to 1.
        row(list, 0).findViewById(R.id.pay_item_money_order).performClick();
        waitFor(() -> "已提醒货主尽快结算".equals(toast()));
        assertEquals(1, order(orders, 104).get("pressCount").getAsInt());
    }

    @Test
    public void eitherListOpensTheDetailWhoseReceiptOpensTheViewer() {
        MainActivity main = openSettlement();
        tap(row(listed(page(main, NoPayOrderFragment.class).mRecyclerView, 1), 0));
        // waitForStarted() gives the intent that the tap started, and launching it builds the
        // detail screen; the unloaded order has one receipt picture.
        TaskOrderFinishDetailActivity unloaded = launch(TaskOrderFinishDetailActivity.class, waitForStarted());
        assertEquals("待结算运费  ¥", unloaded.tvorder_detail_price_title.getText().toString());
        assertEquals(1, unloaded.order_detail_finish_unload_img.getAdapter().getCount());

        // The completed order shown is 105, which has two receipt pictures and no rating yet, so
        // the rating entry is visible.
        TaskOrderFinishDetailActivity detail = openCompleted(main);
        assertEquals("已结算运费  ¥", detail.tvorder_detail_price_title.getText().toString());
        assertTrue(visible(detail, R.id.tvDispute_detail_pingjia));
        GridView receipts = detail.order_detail_finish_unload_img;
        // GridView cells exist only after layout, so the test waits for both cells before clicking
        // the second one.
        waitFor(() -> receipts.getChildCount() == 2);
        receipts.getChildAt(1).findViewById(R.id.unloadReceipt_FinishImg).performClick();

        // The viewer gets every receipt URL in order and opens at the tapped one, index 1.
        Intent viewer = waitForStarted();
        assertArrayEquals(new String[]{"https://api.example/files/receipt105a.png", "https://api.example/files/receipt105b.png"},
                viewer.getStringArrayExtra("data"));
        PictureActivity picture = launch(PictureActivity.class, viewer);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.picture_pager)).getCurrentItem());
    }

    @Test
    public void ratingACompletedOrderStoresTheScoreAndReloadsTheList() {
        MainActivity main = openSettlement();
        TaskOrderFinishDetailActivity detail = openCompleted(main);
        tap(detail.tvDispute_detail_pingjia);
        AppraiseActivity appraise = launch(AppraiseActivity.class, waitForStarted());
        appraise.appraise_ratingBar.setRating(4);
        click(appraise, R.id.tvAppraiseNext);

        // After the success toast, the rating screen finishes, and the detail behind it hides its
        // bottom bar without being reopened.
        waitFor(() -> "评价成功".equals(toast()));
        assertTrue(appraise.isFinishing());
        assertFalse(visible(detail, R.id.llOrderFinishDetailBottom));
        // Four stars reach the server as "80.0".
        assertEquals("80.0", order(server.data().getAsJsonArray("orders"), 105).get("shipperScore").getAsString());
        RecyclerView completed = page(main, PayOrderFinishFragment.class).mRecyclerView;
        // The list was emptied when the rating was posted; it is full again once the reload is in.
        waitFor(() -> completed.getAdapter().getItemCount() == 1 && completed.findViewHolderForAdapterPosition(0) != null);
        // Opening the reloaded row builds a new detail from the fresh data, and the stored score
        // keeps its bottom bar hidden too.
        tap(row(completed, 0));
        TaskOrderFinishDetailActivity again = launch(TaskOrderFinishDetailActivity.class, waitForStarted());
        assertFalse(visible(again, R.id.llOrderFinishDetailBottom));
    }

    @Test
    public void listsEmptiedForAReloadCanBeScrolledBeforeItArrives() {
        // Driver 1 ends up with six unloaded orders (104, 201 to 205) and six completed ones (105,
        // 401 to 405).
        JsonArray orders = server.data().getAsJsonArray("orders");
        for (int id = 201; id <= 205; id++) {
            orders.add(copy(order(orders, 104), id, 1));
            orders.add(copy(order(orders, 105), id + 200, 1));
        }
        MainActivity main = openSettlement();
        // The first pages show 6 unloaded and 5 completed rows.
        RecyclerView unloaded = listed(page(main, NoPayOrderFragment.class).mRecyclerView, 6);
        RecyclerView completed = listed(page(main, PayOrderFinishFragment.class).mRecyclerView, 5);
        // Both lists must have rows laid out before the events, so the later scrolls act on lists
        // that were already drawn.
        waitFor(() -> unloaded.findViewHolderForAdapterPosition(0) != null && completed.findViewHolderForAdapterPosition(0) != null);
        // These posts make the pages drop their rows for a reload; the scrolls below then reach
        // the emptied lists before the answers do.
        EventBus.getDefault().post(new PostMessage("IsUnload"));
        EventBus.getDefault().post(new PostMessage("pinged"));
        unloaded.scrollBy(0, 100000);
        completed.scrollBy(0, 100000);
        // The counts return to those of the first pages, so scrolling the empty lists must neither
        // fail nor add a page.
        waitFor(() -> unloaded.getAdapter().getItemCount() == 6 && completed.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aPageLeftBeforeItsNextPageArrivesIsLeftAlone() {
        MainActivity main = openSettlement();
        NoPayOrderFragment unloaded = page(main, NoPayOrderFragment.class);
        PayOrderFinishFragment completed = page(main, PayOrderFinishFragment.class);
        // Each page must have loaded its first page so that the pulls below ask for page two.
        listed(unloaded.mRecyclerView, 1);
        listed(completed.mRecyclerView, 1);
        synchronized (server) { // the server answers the next pages once the settlement page is gone
            // A negative distance pulls up, which asks for the next page.
            pull(unloaded.mRefreshLayout, -300);
            pull(completed.mRefreshLayout, -300);
            // commitNow removes the settlement tab and its child pages at once, while both
            // requests are still unanswered.
            main.getSupportFragmentManager().beginTransaction()
                    .remove(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.main_tab_settle))).commitNow();
        }
        // The answers now arrive for pages that are gone; the test fails if handling them throws,
        // and the null list shows that the page's views were released.
        settle();
        assertNull(completed.mRecyclerView);
    }

    @Test
    public void emptyListShowsNoDataAndAStaleReminderShowsTheRefusal() {
        JsonArray orders = server.data().getAsJsonArray("orders");
        // With 105 moved to "30", the driver has no completed order, and the unloaded list gets
        // both 104 and 105.
        order(orders, 105).addProperty("orderStatus", "30");
        MainActivity main = openSettlement();
        PayOrderFinishFragment completed = page(main, PayOrderFinishFragment.class);
        // An empty result swaps the list for the no-data view.
        waitFor(() -> completed.llTaskOrderNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, completed.mRecyclerView.getVisibility());

        RecyclerView unloaded = listed(page(main, NoPayOrderFragment.class).mRecyclerView, 2);
        // Order 104 leaves status "30" on the server only after its row was shown, so the reminder
        // is refused and pressCount is never set.
        order(orders, 104).addProperty("orderStatus", "40");
        row(unloaded, 0).findViewById(R.id.pay_item_money_order).performClick();
        waitFor(() -> "该运单不在待结算状态".equals(toast()));
        assertNull(order(orders, 104).get("pressCount"));
    }

    @Test
    public void ratingWithoutStarsIsRefusedAndTheScreenStays() {
        // The screen that the login starts is waited for and set aside, so the rating screen is
        // launched on its own with the order id "105" as "type".
        loginWithPassword(PHONE, PASSWORD);
        waitForStarted();
        AppraiseActivity appraise = launch(AppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppraiseActivity.class).putExtra("type", "105"));
        click(appraise, R.id.tvAppraiseNext);

        waitFor(() -> "请选择评分".equals(toast()));
        assertFalse(appraise.isFinishing());
        // With no stars, nothing is stored: the score stays the empty string the order had.
        assertEquals("", order(server.data().getAsJsonArray("orders"), 105).get("shipperScore").getAsString());
    }

    @Test
    public void detailHidesWhatTheOrderLacksAndTheRatingOnceRated() {
        // A deep copy, so the server's order 105 is left as it was.
        JsonObject stored = order(server.data().getAsJsonArray("orders"), 105).deepCopy();
        // Zero goods, a null remark, an empty receipt string and a score of "90.0" should each
        // hide one part of the detail, checked one by one below.
        stored.addProperty("goodsNum", 0);
        stored.add("remark", JsonNull.INSTANCE);
        stored.addProperty("unloadImg", "");
        stored.addProperty("shipperScore", "90.0");
        NoPayOrderBean.DataBean bean = JsonUtil.fromJson(stored.toString(), NoPayOrderBean.DataBean.class);
        TaskOrderFinishDetailActivity detail = launch(TaskOrderFinishDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskOrderFinishDetailActivity.class).putExtra("list", bean));

        assertFalse(visible(detail, R.id.tvorder_goode_num_title));
        assertFalse(visible(detail, R.id.llOrderGoodeDetailRemak));
        // An empty receipt string leaves the grid with no adapter at all, not an empty one.
        assertNull(detail.order_detail_finish_unload_img.getAdapter());
        assertFalse(visible(detail, R.id.llOrderFinishDetailBottom));
        // The start address shows as province, city and district joined by dashes.
        assertEquals("河北省-石家庄市-长安区", detail.tvStart_address_name.getText().toString());
    }

    /** Logs in and opens the settlement tab; its first page is loading. */
    static MainActivity openSettlement() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.main_tab_settle).performClick();
        // page() gives null until the tab has created its child pages, so the wait ends once the
        // completed page exists.
        waitFor(() -> page(main, PayOrderFinishFragment.class) != null);
        return main;
    }

    /** Switches to the completed tab and opens the detail of its first order. */
    static TaskOrderFinishDetailActivity openCompleted(MainActivity main) {
        MesFragment mes = (MesFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.main_tab_settle));
        // Tab 1 is the completed list; the assert checks that the pager followed the tab click.
        mes.tabs_mes.getTabAt(1).view.performClick();
        assertEquals(1, mes.viewPager.getCurrentItem());
        tap(row(listed(page(main, PayOrderFinishFragment.class).mRecyclerView, 1), 0));
        return launch(TaskOrderFinishDetailActivity.class, waitForStarted());
    }

    /** Waits until the list shows count rows. */
    static RecyclerView listed(RecyclerView list, int count) {
        // The adapter is null until the page sets it, which the wait allows for.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws NullPointerException for rows that are off screen or not yet drawn.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a view after the app's double-tap guard has passed. */
    static void tap(View view) {
        try {
            // The wait is in real time, so each tap costs at least 810 ms; an interrupted wait
            // fails the test.
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the main looper's queued work, so the click's effects are in place when tap
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of a stored order under another id and driver. */
    static JsonObject copy(JsonObject order, int id, int driverId) {
        // A deep copy, so later edits to the copy leave the source order unchanged.
        JsonObject copy = order.deepCopy();
        copy.addProperty("id", id);
        copy.addProperty("driverId", driverId);
        return copy;
    }

    static JsonObject order(JsonArray orders, int id) {
        // A linear search on "id"; it returns null when the id is absent, and callers then
        // dereference that null.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return orders.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** The settlement page's tab page of the class. */
    static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // Throws NullPointerException if the settlement tab was never opened, since
        // findFragmentByTag then gives null; returns null when no child page of the class exists
        // yet.
        Fragment mes = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.main_tab_settle));
        for (Fragment f : mes.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
