/*
 * Exercises the order tab against the test server: the order hall with paging and refresh, the
 * notice bell and message list, accepting, cancelling and unloading orders, location uploads and
 * the verification gate. Each test edits server.data() (its orders, notices, driver and locations
 * JSON), then checks both what the screens show and what the server stored. The static helpers
 * shown, confirm, dialogText, granted, grant, openHall and hallOf are meant for other tests in
 * this package too. openHall waits until the order tab has added the hall fragment before
 * returning it.
 */
package com.alvetix.driver.fragment;

import static com.alvetix.driver.fragment.MesFragmentTest.order;
import static com.alvetix.driver.fragment.MesFragmentTest.row;
import static com.alvetix.driver.fragment.MesFragmentTest.text;
import static com.alvetix.driver.fragment.MesFragmentTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.activity.AddCarInfoActivity;
import com.alvetix.driver.activity.MessageListActivity;
import com.alvetix.driver.activity.MineAuthCenterActivity;
import com.alvetix.driver.activity.TaskOrderDetailActivity;
import com.alvetix.driver.activity.UnloadOrderDetailActivity;
import com.alvetix.driver.activity.UploadReceiptActivity;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.util.LoacationUtils;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A 3000dp-tall screen keeps every row of a page attached, so findViewHolderForAdapterPosition in
 * shown can find the last one.
 */
@Config(qualifiers = "h3000dp")
public class KindFragmentTest extends ServerTest {

    /** The location helper keeps its client in static fields: start each test without one. */
    @Before
    public void stopLocation() {
        // mOrderId is static and survives between tests. This test class relies on it: unloading
        // expects "103" after the hall loads and "" afterwards.
        LoacationUtils.mOrderId = "";
        LoacationUtils.destroyLocation();
    }

    @Test
    public void hallListsTheDriversOrdersPageByPageRefreshesAndShowsNone() {
        NoTakeOrderFragment hall = openHall();
        // The first page holds five rows. The later rows carry other statuses, as rows 2 and 3
        // show.
        RecyclerView list = shown(hall.mRecyclerView, 5);
        View first = row(list, 0);
        assertEquals("待接单", text(first, R.id.tvitem_order_title_type));
        assertEquals("河北省-石家庄市-长安区", text(first, R.id.tvStart_address_name));
        assertEquals("北京市-北京市-朝阳区", text(first, R.id.tvEnd_address_name));
        assertEquals("钢材", text(first, R.id.tvitem_goode_type));
        assertEquals("30吨", text(first, R.id.tvitem_goode_weight));
        assertEquals("3600.0", text(first, R.id.tvItem_goode_price));
        assertEquals("待卸车", text(row(list, 2), R.id.tvitem_order_title_type));
        assertEquals("待结算", text(row(list, 3), R.id.tvitem_order_title_type));

        // A negative pull drags upward and loads the next page, giving seven rows in all. The next
        // upward pull finds nothing more and toasts the no-data text.
        pull(hall.mRefreshLayout, -300);
        shown(list, 7);
        assertEquals("已取消", text(row(list, 6), R.id.tvitem_order_title_type));
        pull(hall.mRefreshLayout, -300);
        waitFor(() -> hall.getString(R.string.nodata_text).equals(toast()));

        // Giving order 106 another driver takes it out of this driver's list. A downward refresh
        // shows five rows, and paging then reaches six instead of seven.
        order(orders(), 106).addProperty("driverId", 2);
        pull(hall.mRefreshLayout, 300);
        shown(list, 5);
        pull(hall.mRefreshLayout, -300);
        shown(list, 6);

        // With no order left for the driver, the refresh must swap the list for the empty-state
        // view and hide the list itself.
        for (JsonElement e : orders()) {
            e.getAsJsonObject().addProperty("driverId", 2);
        }
        pull(hall.mRefreshLayout, 300);
        waitFor(() -> hall.llTaskOrderNodata.getVisibility() == View.VISIBLE);
        assertFalse(visible(hall.getActivity(), R.id.rv_recyclerview_data_take_order));
    }

    @Test
    public void theUnloadAndFinishedTabsListTheirRowsInViewsMadeAnew() {
        FragmentManager pages = openHall().getParentFragmentManager();
        for (int tab = 1; tab <= 2; tab++) {
            // As the pager does with a page that it lets go of and takes back.
            Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
            // Detach then attach with commitNow destroys and rebuilds the page's view at once, so
            // the check reads a list in the new view, expected to hold 11 rows.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
            MesFragmentTest.listed(page.getView().findViewById(R.id.rv_recyclerview_data_take_order), 11);
        }
    }

    @Test
    public void bellCountsUnreadNoticesWhichTheListMarksReadOneByOneOrAll() {
        NoTakeOrderFragment hall = openHall();
        // The bell shows "2" and is visible once the unread count loads; row 2 of the list below
        // has no unread tag.
        waitFor(() -> "2".equals(hall.tvNoReadMessage.getText().toString()) && hall.tvNoReadMessage.getVisibility() == View.VISIBLE);
        tap(hall.waybill_Message);
        MessageListActivity notices = launch(MessageListActivity.class, waitForStarted());
        RecyclerView list = shown(notices.mRecyclerView, 3);
        assertEquals("运单YD20261200104已卸车，等待货主结算。", text(row(list, 0), R.id.tvItem_message_content));
        assertTrue(row(list, 0).findViewById(R.id.ivItem_message_read_tag).getVisibility() == View.VISIBLE);
        assertEquals("2026-12-08 10:00:00", text(row(list, 2), R.id.tvItem_message_time));
        assertFalse(row(list, 2).findViewById(R.id.ivItem_message_read_tag).getVisibility() == View.VISIBLE);

        // Opening one unread notice marks it read. The hall's bell drops to "1" without a manual
        // refresh, and the row loses its tag.
        tap(row(list, 0).findViewById(R.id.rlItemListMessage));
        waitFor(() -> "1".equals(hall.tvNoReadMessage.getText().toString()));
        assertFalse(row(list, 0).findViewById(R.id.ivItem_message_read_tag).getVisibility() == View.VISIBLE);

        click(notices, R.id.tvMessageReadAll);
        waitFor(() -> "已全部标为已读".equals(toast()) && hall.tvNoReadMessage.getVisibility() == View.GONE);
        // Read-all must reach the server: every stored notice ends with isRead "1", not just the
        // shown rows.
        for (JsonElement e : server.data().getAsJsonArray("notices")) {
            assertEquals("1", e.getAsJsonObject().get("isRead").getAsString());
        }
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void noticesThatComeAfterNoneAreShownAndTheListScrollsWhileRefreshing() {
        JsonArray notices = server.data().getAsJsonArray("notices");
        // The seeded notices are kept aside and swapped for an empty array, so the list first
        // shows its empty view. Seven copies are then added to them, and pulling down lists ten
        // rows.
        server.data().add("notices", new JsonArray());
        loginToMain();
        MessageListActivity list = launch(MessageListActivity.class, null);
        waitFor(() -> visible(list, R.id.ll_collection_nodata));
        for (int i = 0; i < 7; i++) {
            notices.add(notices.get(0).deepCopy());
        }
        server.data().add("notices", notices);
        pull(list.mRefreshLayout, 300);
        MesFragmentTest.listed(list.mRecyclerView, 10);
        assertTrue(visible(list, R.id.message_list));
        assertFalse(visible(list, R.id.ll_collection_nodata));

        // Scrolling while a refresh is running must leave the list intact, still ten rows.
        list.mRefreshLayout.startRefresh();
        list.mRecyclerView.scrollBy(0, 5000);
        MesFragmentTest.listed(list.mRecyclerView, 10);
    }

    @Test
    public void acceptFromTheHallOrTheDetailWhereAnUnlinkedVehicleLeadsToLinkingIt() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        NoTakeOrderFragment hall = openHall();
        RecyclerView list = shown(hall.mRecyclerView, 5);
        // The stored longitude is what the accept request sends, as the acceptLongitude check
        // below shows.
        SharedPreferencesUtil.putString(hall.getActivity(), "longitude", "120.0516");
        tap(row(list, 0).findViewById(R.id.jiedan_item_take_order));
        // The confirmation shows the start and end addresses on separate lines, as the row showed
        // them.
        confirm("河北省-石家庄市-长安区\n发往\n北京市-北京市-朝阳区");
        // After the success toast the hall reloads, and row 0 shows its new status text.
        waitFor(() -> "接单成功".equals(toast()) && "待卸车".equals(text(row(shown(list, 5), 0), R.id.tvitem_order_title_type)));
        JsonObject accepted = order(orders(), 101);
        assertEquals("20", accepted.get("orderStatus").getAsString());
        assertEquals("120.0516 38.0428", accepted.get("acceptLongitude").getAsString() + " " + accepted.get("acceptLatitude").getAsString());

        // Row 1 is order 102. Its vehicle is not linked to the driver, so accepting it from the
        // detail page leads to NoAuthDialog rather than an accept.
        tap(row(list, 1));
        TaskOrderDetailActivity detail = launch(TaskOrderDetailActivity.class, waitForStarted());
        assertEquals("待承接", detail.tvOrderDetailType.getText().toString());
        click(detail, R.id.tvtake_order_jiedan);
        confirm("河北省-石家庄市-长安区\n发往\n北京市-北京市-朝阳区");
        // The detail page asks for location before accepting; answering its request code 104 with
        // a grant lets the accept go on.
        granted(detail, 104);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoAuthDialog);
        assertEquals("您还未关联京C54321,请先关联此车辆", dialogText(R.id.content));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The link screen gets the plate in its "type" extra. Order 102 keeps status "10" on the
        // server because it was never accepted.
        Intent link = waitForStarted();
        assertEquals(AddCarInfoActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("京C54321", link.getStringExtra("type"));
        assertEquals("10", order(orders(), 102).get("orderStatus").getAsString());
    }

    @Test
    public void cancelFromTheDetailPage() {
        NoTakeOrderFragment hall = openHall();
        RecyclerView list = shown(hall.mRecyclerView, 5);
        tap(row(list, 0));
        TaskOrderDetailActivity detail = launch(TaskOrderDetailActivity.class, waitForStarted());
        // Cancelling updates the detail header and hides its action bar. The server stores status
        // "5". Once the hall reloads, row 0 shows the cancelled text, no accept button and empty
        // tips.
        click(detail, R.id.tvtake_order_cannel);
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals("已取消", detail.tvOrderDetailType.getText().toString());
        assertFalse(visible(detail, R.id.llTake_order_detail_type));
        assertEquals("5", order(orders(), 101).get("orderStatus").getAsString());
        waitFor(() -> "已取消".equals(text(row(shown(list, 5), 0), R.id.tvitem_order_title_type)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.jiedan_item_take_order).getVisibility());
        assertEquals("", text(row(list, 0), R.id.tvitem_order_tips));
    }

    @Test
    public void unloadSendsReceiptAndLoadSizeThenTheOrderAwaitsSettlementAndUploadsStop() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        NoTakeOrderFragment hall = openHall();
        RecyclerView list = shown(hall.mRecyclerView, 5);
        // Loading the hall sets the order whose location is uploaded to 103, the order shown in
        // row 2.
        assertEquals("103", LoacationUtils.mOrderId);
        tap(row(list, 2));
        UnloadOrderDetailActivity detail = launch(UnloadOrderDetailActivity.class, waitForStarted());
        assertEquals("3600.0", detail.unload_order_price.getText().toString());
        click(detail, R.id.tvUpload_Xie_Receipt);
        UploadReceiptActivity upload = launch(UploadReceiptActivity.class, waitForStarted());
        waitFor(() -> upload.etUploadReceiptWeight.isEnabled());

        // The picker result is delivered by hand with a file Uri, after which the grid holds one
        // image.
        click(upload, R.id.rl_upload_receipt_img);
        File photo = new File(upload.getCacheDir(), "receipt.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, upload.gv_upload_receipt.getAdapter().getCount());
        upload.etUploadReceiptWeight.setText("29.8");
        click(upload, R.id.tvUpload_Receipt_Next);
        // The upload screen asks for location before sending; granting its request code 2002 lets
        // the unload go through.
        granted(upload, 2002);

        waitFor(() -> "卸车成功".equals(toast()));
        assertTrue(upload.isFinishing());
        JsonObject unloaded = order(orders(), 103);
        assertEquals("30", unloaded.get("orderStatus").getAsString());
        assertEquals(29.8, unloaded.get("loadSize").getAsDouble(), 0);
        // The bytes the server stored under the unloadImg name must match the picked file.
        assertArrayEquals(new byte[]{1, 2, 3}, server.uploaded(unloaded.get("unloadImg").getAsString()));
        waitFor(() -> "待结算".equals(text(row(shown(list, 5), 2), R.id.tvitem_order_title_type)));
        // After the unload, the tracked order id is cleared, so location uploads for order 103
        // stop.
        assertEquals("", LoacationUtils.mOrderId);
    }

    @Test
    public void locationFixesOfTheOrderInTransitAreUploaded() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        enableGps();
        shown(openHall().mRecyclerView, 5);
        // The server files location uploads under the order id, so the wait ends once 103 has an
        // entry; the first one must match the simulated coordinates.
        giveFixUntil(() -> server.data().getAsJsonObject("locations").has("103"));
        JsonObject uploaded = server.data().getAsJsonObject("locations").getAsJsonArray("103").get(0).getAsJsonObject();
        assertEquals(116.30, uploaded.get("longitude").getAsDouble(), 0.01);
        assertEquals(39.95, uploaded.get("latitude").getAsDouble(), 0.01);
    }

    @Test
    public void theLocationAgreedToAtTheStartIsFixedOnceGranted() {
        enableGps();
        // Order 103 is given status "10" before login.
        order(orders(), 103).addProperty("orderStatus", "10");
        MainActivity main = loginToMain();
        waitFor(() -> hallOf(main) != null);
        // Several dialogs can be showing at start, so the CommomDialog is picked from all shown
        // ones rather than taken as the latest.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommomDialog).findFirst().get()
                .findViewById(R.id.submit).performClick();
        // Agreeing must request permission with code 2005. Granting it and answering that code
        // lets a location reach the longitude preference.
        assertEquals(2005, shadowOf(main).getLastRequestedPermission().requestCode);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        granted(main, 2005);
        giveFixUntil(() -> SharedPreferencesUtil.getString(main, "longitude", "").startsWith("116.3"));
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void enableGps() {
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Gives a GPS fix at 116.30, 39.95 again and again until the condition holds. */
    private static void giveFixUntil(BooleanSupplier condition) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.30);
        fix.setLatitude(39.95);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Each round simulates the location and then advances the main looper by one second, so a
        // listener with a minimum interval still gets an update. waitFor repeats this until the
        // condition holds.
        waitFor(() -> {
            shadowOf(locations()).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void anUnverifiedDriverIsSentToVerificationBeforeAcceptingOrScanning() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // An empty idCardFace on the driver makes accepting show the noauth text; the order stays
        // at "10" on the server.
        driver().addProperty("idCardFace", "");
        NoTakeOrderFragment hall = openHall();
        tap(row(shown(hall.mRecyclerView, 5), 0).findViewById(R.id.jiedan_item_take_order));
        confirm("河北省-石家庄市-长安区\n发往\n北京市-北京市-朝阳区");
        waitFor(() -> hall.getString(R.string.noauth_text).equals(dialogText(R.id.content)));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(MineAuthCenterActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("10", order(orders(), 101).get("orderStatus").getAsString());

        // The scan button is gated the same way and leads to the verification screen.
        tap(hall.waybill_Scan);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoAuthDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(MineAuthCenterActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void aCancelledOrderCannotBeAccepted() {
        NoTakeOrderFragment hall = openHall();
        shown(hall.mRecyclerView, 5);
        // Order 107 is on the second page, in row 6 of seven.
        pull(hall.mRefreshLayout, -300);
        tap(row(shown(hall.mRecyclerView, 7), 6));
        TaskOrderDetailActivity detail = launch(TaskOrderDetailActivity.class, waitForStarted());
        assertEquals("已取消", detail.tvOrderDetailType.getText().toString());
        // The cancel button is hidden but accept still shows. The server refuses the accept with a
        // toast, and the status stays "5".
        assertFalse(visible(detail, R.id.tvtake_order_cannel));
        click(detail, R.id.tvtake_order_jiedan);
        confirm("河北省-石家庄市-长安区\n发往\n北京市-北京市-朝阳区");
        granted(detail, 104);
        waitFor(() -> "该运单不能接单".equals(toast()));
        assertEquals("5", order(orders(), 107).get("orderStatus").getAsString());
    }

    /** Waits until the list holds count rows, all laid out. */
    static RecyclerView shown(RecyclerView list, int count) {
        // listed waits for the adapter count; the second wait also needs the last position, count
        // - 1, to be bound. count must therefore be at least 1.
        MesFragmentTest.listed(list, count);
        waitFor(() -> list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    /** Taps the positive button of the dialog showing, after checking its text. */
    static void confirm(String content) {
        assertEquals(content, dialogText(R.id.content));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    /** A text of the latest dialog ("" while that is another dialog, as the loading one). */
    static String dialogText(int id) {
        TextView text = ShadowDialog.getLatestDialog().findViewById(id);
        // Returns "" when the latest dialog has no view with that id, such as the loading dialog,
        // so waitFor can keep polling.
        return text == null ? "" : text.getText().toString();
    }

    /** Answers the screen's permission request with a grant. */
    static void granted(Activity activity, int requestCode) {
        // The screen's callback is called directly with a fine-location grant, skipping the system
        // dialog. The app-level permission is set separately by grant.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    private JsonArray orders() {
        return server.data().getAsJsonArray("orders");
    }

    /** Logs in; the orders page opens on the order hall, whose first page is loading. */
    static NoTakeOrderFragment openHall() {
        MainActivity main = loginToMain();
        waitFor(() -> hallOf(main) != null);
        return hallOf(main);
    }

    static NoTakeOrderFragment hallOf(MainActivity main) {
        // Each tab fragment is looked up by its tab id as a string; the hall is a child of the
        // order tab's fragment.
        Fragment kind = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.main_tab_order));
        for (Fragment f : kind.getChildFragmentManager().getFragments()) {
            if (f instanceof NoTakeOrderFragment) {
                return (NoTakeOrderFragment) f;
            }
        }
        // Null until the order tab has added the hall, which openHall and
        // theLocationAgreedToAtTheStartIsFixedOnceGranted wait out.
        return null;
    }
}
