/*
 * Tests the scan-to-take flow that starts from the order hall (NoTakeOrderFragment). A scanned
 * order code opens its bulk orders, which can be searched, opened and taken with one of the
 * driver's trucks, after which the new order shows in the hall. The scanner is CaptureActivity: a
 * code is typed into it, and its result is handed back to the hall's activity. Helpers from
 * KindFragmentTest and MesFragmentTest open the hall, wait for rows and answer permissions and
 * dialogs. The hall field is set only by openBulkDetail and is read by the test that takes an
 * order.
 */
package com.alvetix.driver.fragment;

import static com.alvetix.driver.fragment.KindFragmentTest.confirm;
import static com.alvetix.driver.fragment.KindFragmentTest.grant;
import static com.alvetix.driver.fragment.KindFragmentTest.granted;
import static com.alvetix.driver.fragment.KindFragmentTest.openHall;
import static com.alvetix.driver.fragment.KindFragmentTest.shown;
import static com.alvetix.driver.fragment.MesFragmentTest.order;
import static com.alvetix.driver.fragment.MesFragmentTest.row;
import static com.alvetix.driver.fragment.MesFragmentTest.tap;
import static com.alvetix.driver.fragment.MesFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.activity.AddCarInfoActivity;
import com.alvetix.driver.activity.ScanOrderTakeActivity;
import com.alvetix.driver.activity.ScanTaskOrderDetailActivity;
import com.alvetix.driver.activity.SearchScanOrderActivity;
import com.alvetix.driver.activity.SelectorCarActivity;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A 3000dp tall screen lays out every row of these lists, so row() finds holders as far down as
 * position 7.
 */
@Config(qualifiers = "h3000dp")
public class NoTakeOrderFragmentScanTest extends ServerTest {

    private static final String CODE = "https://api.example/prod-api/wlhy/driver/qr?code=QR1001";

    @Test
    public void aScannedOrderCodeOpensItsBulkOrdersAndAnyOtherCodeIsRefused() {
        NoTakeOrderFragment hall = openHall();
        ScanOrderTakeActivity bulk = scan(hall, CODE);
        RecyclerView list = shown(bulk.mRecyclerView, 3);
        assertEquals("大同煤场", text(row(list, 0), R.id.tvStart_address_name_scan));
        assertEquals("山西省-大同市-平城区", text(row(list, 0), R.id.tvStart_address_city_scan));
        assertEquals("唐山电厂", text(row(list, 0), R.id.tvUnload_address_name_scan));

        // A URL that is not an order code is refused with a toast.
        scanned(hall, "https://example.com/wlhy/driver/other");
        assertEquals("请扫描订单码", toast());
    }

    @Test
    public void searchWithinTheCodesBulkOrdersAndSearchAgainFromTheHistory() {
        ScanOrderTakeActivity bulk = scan(openHall(), CODE);
        click(bulk, R.id.tvScanSearchTakeOrder);
        // Kept so the search screen can be launched again from the same intent below.
        Intent opened = waitForStarted();
        SearchScanOrderActivity search = launch(SearchScanOrderActivity.class, opened);
        // The first word matches one bulk order and the second matches none, which gives the
        // no-data toast.
        search(search, "焦炭");
        assertEquals("天津港", text(row(shown(search.mRecyclerView, 1), 0), R.id.tvUnload_address_name_scan));
        search(search, "钢铁");
        waitFor(() -> "暂无搜索数据".equals(toast()));

        // A new search screen shows both past words, newest first; tapping the older one searches
        // with it again.
        SearchScanOrderActivity again = launch(SearchScanOrderActivity.class, opened);
        assertEquals(2, again.zFlowLayout.getChildCount());
        assertEquals("钢铁", ((TextView) again.zFlowLayout.getChildAt(0)).getText().toString());
        tap(again.zFlowLayout.getChildAt(1));
        assertEquals("天津港", text(row(shown(again.mRecyclerView, 1), 0), R.id.tvUnload_address_name_scan));
    }

    @Test
    public void aBulkOrdersDetailShowsItsRouteGoodsAndPrice() {
        ScanTaskOrderDetailActivity detail = openBulkDetail();
        assertEquals("山西省-大同市-平城区御河东路1号", detail.order_detail_address_start.getText().toString());
        assertEquals("河北省-唐山市-路北区建设北路9号", detail.tvOrder_detail_address_end.getText().toString());
        assertEquals("煤炭", detail.tvScanorder_detail_goodename.getText().toString());
        assertEquals("85.0元/吨", detail.tvScanorder_detail_goodePrice.getText().toString());
        assertEquals("晋冀煤业有限公司", detail.tvScanorder_detail_goodeqiye.getText().toString());
        assertEquals("雨天苫盖", detail.tvScanorder_detail_bzGoode.getText().toString());
    }

    @Test
    public void takeABulkOrderWithAUsableVehicleAndItJoinsTheOrderHall() {
        JsonArray trucks = server.data().getAsJsonArray("trucks");
        // Truck 3 is a copy of the first truck, so it is linked to the same drivers, but it is
        // disabled; the choice then has one usable and one unusable truck.
        JsonObject unusable = trucks.get(0).getAsJsonObject().deepCopy();
        unusable.addProperty("id", 3);
        unusable.addProperty("plateNo", "京D11111");
        unusable.addProperty("enable", 0);
        trucks.add(unusable);
        ScanTaskOrderDetailActivity detail = openBulkDetail();
        // The hall shows 5 rows, then 7 after loading more, so its later drop back to 5 proves
        // that it reloaded from page one.
        shown(hall.mRecyclerView, 5);
        pull(hall.mRefreshLayout, -300);
        shown(hall.mRecyclerView, 7);
        click(detail, R.id.tvtake_order_scan);
        // The take button asks for a permission first; granted() answers that request by its code.
        waitFor(() -> shadowOf(detail).getLastRequestedPermission() != null);
        granted(detail, shadowOf(detail).getLastRequestedPermission().requestCode);
        SelectorCarActivity cars = launch(SelectorCarActivity.class, waitForStarted());
        RecyclerView list = shown(cars.mRecyclerView, 2);
        // The disabled truck comes first with its unavailable label, and the usable one is already
        // checked; tapping the disabled one is refused.
        assertEquals("京D11111", text(row(list, 0), R.id.tvitem_car_number));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvitem_car_nohave).getVisibility());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.item_selector_car)).isChecked());
        tap(row(list, 0));
        assertEquals("此车辆不可用", toast());
        tap(row(list, 1));
        click(cars, R.id.tv_selecte_car_next);
        // The confirm dialog shows the start and end areas on three lines.
        confirm("山西省-大同市-平城区\n发往\n河北省-唐山市-路北区");

        waitFor(() -> "接单成功".equals(toast()) && cars.isFinishing());
        // The new order gets id 108 and carries the chosen truck's plate and the bulk order's id,
        // 1.
        JsonObject taken = order(server.data().getAsJsonArray("orders"), 108);
        assertEquals("京A12345", taken.get("truckPlaneNo").getAsString());
        assertEquals(1, taken.get("bulkId").getAsInt());
        // The hall reloads from its first page; the end then loads the second, which holds it.
        waitFor(() -> hall.mRecyclerView.getAdapter().getItemCount() == 5);
        pull(hall.mRefreshLayout, -300);
        // Loading more brings 8 rows; the new order is last, at index 7, and waits to be taken.
        View row = row(shown(hall.mRecyclerView, 8), 7);
        assertEquals("待接单", text(row, R.id.tvitem_order_title_type));
        assertEquals("京A12345", text(row, R.id.tv_title));
        assertEquals("85.0元/吨", text(row, R.id.tvitem_goode_weight));
    }

    @Test
    public void theScannerOpenedAfterTheCameraGrantStillHandsTheCodeBack() {
        NoTakeOrderFragment hall = openHall();
        tap(hall.waybill_Scan);
        // Without the camera grant, the tap first shows the explanation dialog, which is confirmed
        // before the grant.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm("扫码接单需要您授权相机权限");
        grant(Manifest.permission.CAMERA);
        // The grant result is handed to the fragment directly. The scanner it then opens must
        // still route the code back, and the code arrives as the "type" extra of the next screen.
        hall.onRequestPermissionsResult(1002, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        returnCode(hall, CODE);
        assertEquals(CODE, waitForStarted().getStringExtra("type"));
    }

    @Test
    public void takingIsRefusedForAnUnusableVehicleAndWithoutOneAddingIsOffered() {
        // Granted up front, so the take button does not stop on a location request.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        JsonObject truck = server.data().getAsJsonArray("trucks").get(0).getAsJsonObject();
        truck.addProperty("enable", 0);
        ScanOrderTakeActivity bulk = scan(openHall(), CODE);
        // Row 1 is bulk order 2, whose id goes to the truck choice as a string extra.
        tap(row(shown(bulk.mRecyclerView, 3), 1).findViewById(R.id.tvItem_Scan_take));
        Intent choose = waitForStarted();
        assertEquals("2", choose.getStringExtra("bulkId"));
        SelectorCarActivity cars = launch(SelectorCarActivity.class, choose);
        shown(cars.mRecyclerView, 1);
        click(cars, R.id.tv_selecte_car_next);
        confirm("山西省-大同市-平城区\n发往\n天津市-天津市-滨海新区");
        waitFor(() -> "此车辆不可用".equals(toast()));
        // Still 7 orders: the refused take created none.
        assertEquals(7, server.data().getAsJsonArray("orders").size());

        // An empty driver list unlinks the truck from everyone, so the driver has no truck and the
        // choice screen offers to add one.
        truck.add("driverIds", new JsonArray());
        launch(SelectorCarActivity.class, choose);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoAuthDialog);
        confirm("请先添加车辆");
        Intent add = waitForStarted();
        assertEquals(AddCarInfoActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("type"));
    }

    /**
     * Set by openBulkDetail; stays null in tests that open the hall themselves.
     */
    private NoTakeOrderFragment hall;

    private ScanTaskOrderDetailActivity openBulkDetail() {
        hall = openHall();
        ScanOrderTakeActivity bulk = scan(hall, CODE);
        tap(row(shown(bulk.mRecyclerView, 3), 0));
        return launch(ScanTaskOrderDetailActivity.class, waitForStarted());
    }

    /** Scans the code from the hall and opens the bulk-order list that it leads to. */
    static ScanOrderTakeActivity scan(NoTakeOrderFragment hall, String code) {
        scanned(hall, code);
        return launch(ScanOrderTakeActivity.class, waitForStarted());
    }

    /** Taps the hall's scan button and types the code into the stand-in scanner. */
    static void scanned(NoTakeOrderFragment hall, String code) {
        grant(Manifest.permission.CAMERA);
        tap(hall.waybill_Scan);
        returnCode(hall, code);
    }

    /** Types the code into the stand-in scanner that the hall opened and hands it back. */
    static void returnCode(NoTakeOrderFragment hall, String code) {
        // The intent that the hall started for the scanner is both launched and used as the
        // request when the result is handed back.
        Intent scanner = waitForStarted();
        CaptureActivity capture = launch(CaptureActivity.class, scanner);
        capture.codeText.setText(code);
        capture.done.performClick();
        // Gives the hall's activity the capture screen's result code and data, as if the scanner
        // had returned.
        shadowOf(hall.getActivity()).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private static void search(SearchScanOrderActivity search, String word) {
        search.etScanSearchTakeOrder.setText(word);
        // Acts as the keyboard's search key, which is what starts the search.
        search.etScanSearchTakeOrder.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
