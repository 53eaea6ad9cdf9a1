/*
 * Drives the splash screen through its first-launch consent flow and its stored-token check, and
 * asserts where each path ends. Agreement is stored under the preference "isLook" as "1". Until
 * then every launch shows a YinSiCommomDialog, whose cancel opens a TiShiCommomDialog; cancelling
 * that finishes the app without starting anything. After a login has stored a token, the splash
 * opens MainActivity only when the server accepts it. A token the server never issued, or a
 * stopped server, leads to LoginActivity instead.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.bean.DataBean;
import com.alvetix.driver.dialog.TiShiCommomDialog;
import com.alvetix.driver.dialog.YinSiCommomDialog;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends ServerTest {

    @Test
    public void firstLaunchAgreeingStoresTheFlagAndTheNextLaunchGoesStraightToLogin() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof YinSiCommomDialog && terms.isShowing());

        terms.findViewById(R.id.submit).performClick();

        // The read defaults to "0", so "1" shows that the agree button wrote the flag.
        assertEquals("1", SharedPreferencesUtil.getString(splash, "isLook", "0"));
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The second launch shows no dialog and goes straight to login, because the flag is
        // already stored.
        SplashActivity next = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void refusingAsksAgainWhereRefusingClosesTheAppAndAgreeingOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof TiShiCommomDialog && confirm.isShowing());
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("0", SharedPreferencesUtil.getString(splash, "isLook", "0"));
        // Nothing started after the second refusal shows the app closed rather than moving on. The
        // flag stays "0", so the relaunch below asks again.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        SplashActivity again = launch(SplashActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("1", SharedPreferencesUtil.getString(again, "isLook", "0"));
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void storedTokenThatRefreshesOpensMainWhileARefusedOneOrNoServerOpensLogin() {
        // Logging in stores a token the server accepts, which the next splash launch refreshes to
        // reach MainActivity.
        LoginActivity login = loginWithPassword(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());

        SplashActivity splash = launch(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Every stored DataBean is replaced by one whose token the server never handed out, so the
        // refresh is refused.
        org.litepal.LitePal.deleteAll(DataBean.class);
        JsonUtil.fromJson("{\"access_token\":\"not-issued\"}", DataBean.class).save();
        SplashActivity refused = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(refused.isFinishing());

        // With the server stopped, the request fails; the splash shows the connection-timeout
        // toast, then falls back to login.
        server.stop();
        SplashActivity offline = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("连接超时", toast());
        assertTrue(offline.isFinishing());
    }
}
