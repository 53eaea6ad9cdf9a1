/*
 * Covers the bank card, cash flow, withdrawal and agent screens against the server: each test logs
 * in, launches a screen, edits server.data() to set up its case, and checks both what the screen
 * shows and what the server stored. Picker screens are built from the intent their caller started,
 * driven like any screen, and their result handed back with returnResult. The withdrawal test
 * subscribes to the app's EventBus so that onEvent records PostMessage texts; unregister runs
 * after every test.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.event.PostMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BankWalletTest extends ServerTest {

    /**
     * onEvent fills this only while the test is registered with EventBus, which only the
     * withdrawal test does.
     */
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onEvent(PostMessage message) {
        messages.add(message.message);
    }

    @After
    public void unregister() {
        // Runs after every test, including the ones that never registered.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void boundCardShowsMaskedAndUnbindingAfterConfirmationClearsIt() {
        loginToMain();
        BingBankActivity bank = launch(BingBankActivity.class, null);
        waitFor(() -> visible(bank, R.id.rlBingBankInfo));
        // Only the last four digits of the stored card are shown; the rest is masked.
        assertEquals("**** **** *******0123", bank.tvBindBankNumber.getText().toString());
        assertEquals("中国工商银行", bank.tvBindBankName.getText().toString());

        click(bank, R.id.tvBingBankJie);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要解绑尾号为0123的银行卡吗？", text(confirm.findViewById(R.id.content)));
        confirm.findViewById(R.id.submit).performClick();
        waitFor(() -> visible(bank, R.id.llBingBankNoData));
        assertEquals("解绑成功", toast());
        assertFalse(visible(bank, R.id.rlBingBankInfo));
        // The card stored under the driver's id key is gone from the server after the unbind.
        assertFalse(server.data().getAsJsonObject("bankCards").has("1"));
    }

    @Test
    public void addingACardChecksVerificationThenBindsTheSearchedBankAndChosenCity() {
        loginToMain();
        // With the stored card removed the screen shows its empty state and the add button.
        server.data().getAsJsonObject("bankCards").remove("1");
        BingBankActivity bank = launch(BingBankActivity.class, null);
        waitFor(() -> visible(bank, R.id.llBingBankNoData));

        JsonObject driver = driver();
        String face = driver.get("idCardFace").getAsString();
        // An empty idCardFace makes the next tap show the not-verified dialog instead of the add
        // screen; its confirm button leads to the verification centre.
        driver.addProperty("idCardFace", "");
        click(bank, R.id.tvBingBankNext);
        // Waits on the dialog's type because it appears only after the server answers, and an
        // older dialog could still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        Dialog notVerified = ShadowDialog.getLatestDialog();
        assertEquals("您还未进行实名认证,请先实名认证", text(notVerified.findViewById(R.id.content)));
        notVerified.findViewById(R.id.submit).performClick();
        assertEquals(MineAuthCenterActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // Restoring the photo and setting a name lets the same tap open the add screen, which
        // shows that name from the server.
        driver.addProperty("idCardFace", face);
        driver.addProperty("driverName", "李建军");
        click(bank, R.id.tvBingBankNext);
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, waitForStarted()).setup().get();
        waitFor(() -> "李建军".equals(add.tvAddBankAuthNumber.getText().toString()));
        add.etAddBankNumer.setText("6217000010001234567");
        click(add, R.id.tvAddBankNumNext);
        // After a card number and next, the verification part of the form is shown.
        assertTrue(visible(add, R.id.llAddBankYanZheng));

        click(add, R.id.etAddBankName);
        Intent pickBank = waitForStarted();
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, pickBank).setup().get();
        waitFor(() -> banks.mRecyclerView.getAdapter() != null);
        // The search runs on the keyboard's search action rather than on each typed character, and
        // exactly one bank must match.
        banks.etSearchBank.setText("建设");
        banks.etSearchBank.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> banks.mRecyclerView.getAdapter().getItemCount() == 1);
        row(banks.mRecyclerView, 0).performClick();
        // Picking the bank finishes the picker; its result fills the bank name in the add form.
        returnResult(add, pickBank, banks);
        assertEquals("中国建设银行", add.etAddBankName.getText().toString());

        click(add, R.id.tvAddBankOpenAddress);
        Intent pickCity = waitForStarted();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pickCity).setup().get();
        ListView cityList = cities.findViewById(R.id.lvCitySelect);
        waitFor(() -> cityList.getAdapter() != null);
        // The row is clicked through the ListView, so its item click listener runs with the row's
        // view and position 2.
        View shijiazhuang = row(cityList, 2);
        cityList.performItemClick(shijiazhuang, 2, 0);
        returnResult(add, pickCity, cities);
        assertEquals("石家庄市", add.tvAddBankOpenAddress.getText().toString());

        add.etAddBankMoblie.setText(PHONE);
        click(add, R.id.tvAddBankYanZheng);
        waitFor(add::isFinishing);
        assertEquals("绑定成功", toast());
        waitFor(() -> visible(bank, R.id.rlBingBankInfo));
        assertEquals("**** **** *******4567", bank.tvBindBankNumber.getText().toString());
        assertEquals("中国建设银行", bank.tvBindBankName.getText().toString());
        // The code of the city picked in the list is what the server stores for the new card.
        assertEquals("1210", server.data().getAsJsonObject("bankCards").getAsJsonObject("1").get("cityCode").getAsString());
    }

    @Test
    public void addingACardAsksForTheMissingFieldsAndShowsTheServersRefusal() {
        loginToMain();
        AddBankActivity add = launch(AddBankActivity.class, null);
        click(add, R.id.tvAddBankNumNext);
        assertEquals("请输入银行卡号", toast());
        // A short number still passes the first step; the format is only refused later, by the
        // server.
        add.etAddBankNumer.setText("62170000");
        click(add, R.id.tvAddBankNumNext);
        click(add, R.id.tvAddBankYanZheng);
        assertEquals("请选择开户银行", toast());

        click(add, R.id.etAddBankName);
        // Results are made by hand here: type carries the shown name and code the value sent to
        // the server.
        shadowOf(add).receiveResult(waitForStarted(), Activity.RESULT_OK, new Intent().putExtra("type", "中国银行").putExtra("code", "104"));
        click(add, R.id.tvAddBankYanZheng);
        assertEquals("请选择开户城市", toast());
        click(add, R.id.tvAddBankOpenAddress);
        shadowOf(add).receiveResult(waitForStarted(), Activity.RESULT_OK, new Intent().putExtra("type", "北京市").putExtra("code", "1000"));
        click(add, R.id.tvAddBankYanZheng);
        // The phone number is checked only after bank and city are chosen.
        assertEquals("请输入正确的手机号", toast());

        add.etAddBankMoblie.setText(PHONE);
        click(add, R.id.tvAddBankYanZheng);
        // The server's refusal shows as a toast, the screen stays open and the card already stored
        // is unchanged.
        waitFor(() -> "银行卡号格式不正确".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals("6222021234567890123", server.data().getAsJsonObject("bankCards").getAsJsonObject("1").get("bankAcc").getAsString());
    }

    @Test
    public void flowShowsTheChosenMonthsRowsWithSignsPageByPage() {
        loginToMain();
        // Adds 17 copies of the first flow row, each on a later day of the same month with an
        // amount of 100.00, so the month holds more rows than one page.
        JsonArray flows = server.data().getAsJsonArray("flows");
        for (int day = 10; day < 27; day++) {
            JsonObject row = flows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("createTime", "2025-11-" + day + " 08:00:00");
            row.addProperty("amt", "100.00");
            flows.add(row);
        }
        MineFlowDetailsActivity flow = launch(MineFlowDetailsActivity.class, null);
        // With no month picked the first load finds nothing, so the empty state and its toast
        // show.
        waitFor(() -> visible(flow, R.id.tvFlowDetailNoData));
        assertEquals("暂无数据", toast());

        click(flow, R.id.tvFlow_detail_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 10 picks the eleventh month.
        picker.updateDate(2025, 10, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025年11月", flow.tvFlow_detail_time.getText().toString());
        waitFor(() -> visible(flow, R.id.flowRefreshLayout));
        // The first page holds 15 rows.
        assertEquals(15, flow.mRecyclerView.getAdapter().getItemCount());
        assertEquals("+100.00", text(row(flow.mRecyclerView, 0).findViewById(R.id.tvItemFlowPrice)));
        // Row 6 is a withdrawal from the stored data, shown with its type, a minus sign and its
        // own time.
        View withdrawal = row(flow.mRecyclerView, 6);
        assertEquals("提现", text(withdrawal.findViewById(R.id.tvItemFlowType)));
        assertEquals("-1000.00", text(withdrawal.findViewById(R.id.tvItemFlowPrice)));
        assertEquals("2025-11-20 16:22:10", text(withdrawal.findViewById(R.id.tvItemFlowTime)));

        // Scrolling to the end loads the next page, bringing the list to 20 rows, the last a 20.00
        // outflow.
        flow.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> flow.mRecyclerView.getAdapter().getItemCount() == 20);
        assertEquals("-20.00", text(row(flow.mRecyclerView, 19).findViewById(R.id.tvItemFlowPrice)));

        // A refresh reloads from the first page, so only 15 rows remain.
        flow.mRefreshLayout.startRefresh();
        flow.mRecyclerView.scrollBy(0, -100000);
        waitFor(() -> flow.mRecyclerView.getAdapter().getItemCount() == 15);
        click(flow, R.id.tvFlow_detail_time);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A second pick of the same month goes through the dialog's onClick instead of its button;
        // after another scroll to the end the list must hold 15 rows.
        picker.updateDate(2025, 10, 1);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        flow.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> flow.mRecyclerView.getAdapter().getItemCount() == 15);
    }

    @Test
    public void withdrawalRefusesAWrongPasswordAndTheRightOneLowersTheBalance() {
        loginToMain();
        // The payment password that the server checks the withdrawal against.
        driver().addProperty("dealPassword", "246800");
        // Registered only here, so messages catches what a finished withdrawal posts.
        EventBus.getDefault().register(this);
        MineWithdrawActivity wallet = launch(MineWithdrawActivity.class, null);
        waitFor(() -> text(wallet.findViewById(R.id.tvWithdrawBalance)).length() > 0);
        assertEquals("1280.50", text(wallet.findViewById(R.id.tvWithdrawBalance)));
        assertEquals("中国工商银行（尾号0123）", text(wallet.findViewById(R.id.tvWithdrawBank)));

        ((TextView) wallet.findViewById(R.id.etWithdrawAmount)).setText("280.5");
        ((TextView) wallet.findViewById(R.id.etWithdrawPass)).setText("135790");
        click(wallet, R.id.tvWithdrawNext);
        waitFor(() -> "支付密码错误".equals(toast()));
        // A wrong password leaves the stored balance unchanged.
        assertEquals("1280.50", server.data().getAsJsonObject("balances").get("1").getAsString());

        ((TextView) wallet.findViewById(R.id.etWithdrawPass)).setText("246800");
        click(wallet, R.id.tvWithdrawNext);
        waitFor(wallet::isFinishing);
        assertEquals("提现成功", toast());
        // 280.50 taken from 1280.50 leaves 1000.00; the new flow row records it as a withdrawal
        // with chgFlag 1, and the app posts IsWithdraw.
        assertEquals("1000.00", server.data().getAsJsonObject("balances").get("1").getAsString());
        JsonArray flows = server.data().getAsJsonArray("flows");
        JsonObject row = flows.get(flows.size() - 1).getAsJsonObject();
        assertEquals("提现 1 280.50", row.get("businCodeName").getAsString() + " " + row.get("chgFlag").getAsString()
                + " " + row.get("amt").getAsString());
        assertTrue(messages.contains("IsWithdraw"));
    }

    @Test
    public void agentsAreListedAndTappingAPhoneNumberOpensTheDialer() {
        loginToMain();
        FreightCollectionActivity agents = launch(FreightCollectionActivity.class, null);
        waitFor(() -> agents.mRecyclerView.getAdapter() != null);
        assertEquals(2, agents.mRecyclerView.getAdapter().getItemCount());
        View first = row(agents.mRecyclerView, 0);
        assertEquals("王立新", text(first.findViewById(R.id.tvFreight_collect_Name)));
        assertEquals("冀A35821", text(first.findViewById(R.id.tvFreight_collect_plantNo)));

        // findViewById on the activity returns the first call icon in the list, the first agent's.
        click(agents, R.id.ivFreight_collect_call_tel);
        Intent dial = waitForStarted();
        // The tap opens the dialler with the agent's number instead of placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        // An emptied agent list plus a pull to refresh must switch to the empty state and hide the
        // list.
        server.data().add("agents", new JsonArray());
        pull(agents.mRefreshLayout, 300);
        waitFor(() -> visible(agents, R.id.ll_collection_nodata));
        assertFalse(visible(agents, R.id.freight_list_refresh));
    }

    /** Lets the list lay out and returns its row at position. */
    private static View row(ViewGroup list, int position) {
        // A RecyclerView only lays out rows near the visible range, so it is scrolled to the row
        // first.
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A ListView's children are only its visible rows, so the index is offset by the first
        // visible position.
        return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position)
                : list.getChildAt(position - ((ListView) list).getFirstVisiblePosition());
    }

    /** Hands what the picker screen set as its result to the screen that started it. */
    private static void returnResult(Activity caller, Intent request, Activity picker) {
        // The picker must have finished, which it does after setting its result.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
