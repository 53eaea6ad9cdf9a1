/*
 * Tests the Mine tab of MainActivity: the header filled from the logged-in driver's record and
 * balance, pull-to-refresh, avatar upload, the entries that open other screens, reloads on
 * EventBus messages and switching between tabs. Each test edits the server's data through driver()
 * or the "balances" and "bankCards" objects, keyed by the driver id "1", before or after opening
 * the tab with openMine().
 */
package com.alvetix.driver.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.BingBankActivity;
import com.alvetix.driver.activity.DisputeAppealListActivity;
import com.alvetix.driver.activity.FreightCollectionActivity;
import com.alvetix.driver.activity.MineAuthCenterActivity;
import com.alvetix.driver.activity.MineCarListActivity;
import com.alvetix.driver.activity.MineFeedbackActivity;
import com.alvetix.driver.activity.MineFlowDetailsActivity;
import com.alvetix.driver.activity.MineKeFuCentreActivity;
import com.alvetix.driver.activity.MineSettingActivity;
import com.alvetix.driver.activity.MineWithdrawActivity;
import com.alvetix.driver.activity.PhotoServerTest;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.task.UserTask;
import com.google.gson.JsonObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MineFragmentTest extends PhotoServerTest {

    @Test
    public void headerShowsTheVerifiedDriverAndTheBalanceAndPullRefreshes() {
        MineFragment mine = openMine();
        assertEquals("李建国", mine.tvMineUserName.getText().toString());
        // The phone number shows with its middle four digits masked.
        assertEquals("138****8000", mine.tvMineUserTel.getText().toString());
        assertEquals(View.VISIBLE, mine.llMineAuthPingFen.getVisibility());
        assertEquals(5f, mine.mine_ratingBar.getRating(), 0f);
        assertEquals("1280.50", mine.tvMineUserPrice.getText().toString());

        // A score of "70" must then show as 3.5 stars, and the new balance text must show as
        // given.
        driver().addProperty("score", "70");
        server.data().getAsJsonObject("balances").addProperty("1", "99.00");
        pull(mine.swipeRefreshLayout, 600);
        assertTrue(mine.swipeRefreshLayout.isRefreshing());
        // The layout calls its listener when its spinner animation ends; nothing draws here.
        mine.onRefresh();
        settle();
        assertEquals("99.00", mine.tvMineUserPrice.getText().toString());
        assertEquals(3.5f, mine.mine_ratingBar.getRating(), 0f);
        // The spinner stops only once the reload's answers have been handled.
        assertFalse(mine.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void anUnverifiedDriverSeesTheMaskedPhoneAsNameAndNoRatingAndNoCardShowsZero() {
        // An empty identity-card picture counts as unverified. The masked phone then takes the
        // name's place, the phone line is blank and the rating row is gone; without a bound card,
        // the balance shows "0.0", not "0.00".
        driver().addProperty("idCardFace", "");
        server.data().getAsJsonObject("bankCards").remove("1");
        MineFragment mine = openMine();
        assertEquals("138****8000", mine.tvMineUserName.getText().toString());
        assertEquals("", mine.tvMineUserTel.getText().toString());
        assertEquals(View.GONE, mine.llMineAuthPingFen.getVisibility());
        assertEquals("0.0", mine.tvMineUserPrice.getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedStoredAndKept() throws Exception {
        MineFragment mine = openMine();
        click(mine.getActivity(), R.id.mineUserHeader);
        // answer() hands the picked photo back as the picker's result; the driver record then
        // holds the uploaded URL, whose stored bytes must equal PHOTO.
        answer(mine.getActivity(), picked(photo(new File(mine.getActivity().getCacheDir(), "avatar.png"))));

        String avatar = driver().get("avatar").getAsString();
        assertArrayEquals(PHOTO, server.uploaded(avatar));
        // The app's own user copy takes the new avatar too, and a refresh then loads the picture
        // from that URL.
        waitFor(() -> avatar.equals(UserTask.getInstance().getUser().getAvatar()));
        mine.onRefresh();
        waitFor(() -> server.fetched(avatar));
    }

    @Test
    public void answersThatComeAfterThePageIsGoneAreDropped() {
        MineFragment mine = openMine();
        // The reload is sent and the fragment is removed at once; settle() lets the answers
        // arrive, and the test passes if handling them throws nothing.
        mine.onRefresh();
        mine.getParentFragmentManager().beginTransaction().remove(mine).commitNow();
        settle();
        assertFalse(mine.isAdded());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MineFragment mine = openMine();
        Object[][] entries = {
                {R.id.ivmine_setting, MineSettingActivity.class}, {R.id.tvMine_Auth, MineAuthCenterActivity.class},
                {R.id.tvMineDispute, DisputeAppealListActivity.class}, {R.id.tvMineCarList, MineCarListActivity.class},
                {R.id.tvMineFeedback, MineFeedbackActivity.class}, {R.id.tvMineFreight_collection, FreightCollectionActivity.class},
                {R.id.tvMineKeFu, MineKeFuCentreActivity.class}, {R.id.tvMineWithdraw, MineWithdrawActivity.class},
                {R.id.tvMineFlowDetails, MineFlowDetailsActivity.class}, {R.id.tvMineBingBank, BingBankActivity.class}};
        for (Object[] entry : entries) {
            // getNextStartedActivity takes the intent off the queue, so each round sees only the
            // screen that its own click started.
            click(mine.getActivity(), (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aWithdrawalOrAnAuthenticationChangeReloadsThePage() {
        MineFragment mine = openMine();
        server.data().getAsJsonObject("balances").addProperty("1", "80.00");
        // An "IsWithdraw" message reloads the balance and "IsMineAuth" reloads the profile, with
        // no pull.
        EventBus.getDefault().post(new PostMessage("IsWithdraw"));
        waitFor(() -> "80.00".equals(mine.tvMineUserPrice.getText().toString()));

        driver().addProperty("driverName", "李建军");
        EventBus.getDefault().post(new PostMessage("IsMineAuth"));
        waitFor(() -> "李建军".equals(mine.tvMineUserName.getText().toString()));
    }

    @Test
    public void theTabBarSwitchesBetweenThePages() {
        MainActivity main = loginToMain();
        // Pages live in the activity's fragment manager, tagged with their tab's id. Switching
        // hides the old page rather than removing it, so it is still found but not visible.
        assertTrue(page(main, R.id.main_tab_order) instanceof KindFragment);
        click(main, R.id.main_tab_settle);
        assertTrue(page(main, R.id.main_tab_settle) instanceof MesFragment);
        assertFalse(page(main, R.id.main_tab_order).isVisible());
        click(main, R.id.main_tab_mine);
        assertTrue(page(main, R.id.main_tab_mine) instanceof MineFragment);
        assertFalse(page(main, R.id.main_tab_settle).isVisible());
        click(main, R.id.main_tab_settle);
        assertTrue(page(main, R.id.main_tab_settle).isVisible());
        assertFalse(page(main, R.id.main_tab_mine).isVisible());
    }

    private MineFragment openMine() {
        MainActivity main = loginToMain();
        click(main, R.id.main_tab_mine);
        // settle() lets the tab's first loads finish before its views are read.
        settle();
        return (MineFragment) page(main, R.id.main_tab_mine);
    }

    private static androidx.fragment.app.Fragment page(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }
}
