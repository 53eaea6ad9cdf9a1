/*
 * Covers the settings screen against the test server. It changes the login password by SMS code,
 * and sets, changes and resets the payment password by SMS. It also checks the about text, the
 * version check with its signature comparison, and logging out. Each flow follows the screen chain
 * by launching the next activity from the intent the previous tap started. Helpers open settings
 * after login, wait out the app's double-tap guard before typing, and set the signatures the
 * package manager reports for the app and the download.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.task.UserTask;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineSettingActivityTest extends ServerTest {

    @Test
    public void loginPasswordChangesBySmsCodeAndTheNewOneLogsIn() {
        MineSettingActivity setting = openSetting();
        click(setting, R.id.llSettingLoginPass);
        SetLoginPassActivity verify = launch(SetLoginPassActivity.class, waitForStarted());
        // The phone is shown masked, keeping only its first three and last four digits.
        assertEquals("138****8000", verify.tvSetLogin_pass_Tel.getText().toString());
        click(verify, R.id.tvSetGet_SmsCode);
        waitFor(() -> server.lastCode(PHONE) != null && "验证码已发送".equals(toast()));
        verify.etSet_SmsCode.setText(server.lastCode(PHONE));
        click(verify, R.id.tvSetPassNext);

        SetLoginPayPassActivity set = launch(SetLoginPayPassActivity.class, waitForStarted());
        set.etOnePassword.setText("abc12345");
        set.etTwoPassword.setText("abc12345");
        click(set, R.id.tvEditLoginPassNext);
        waitFor(set::isFinishing);
        assertEquals("修改成功", toast());
        // Finishing the set screen also finishes the verification screen that led to it.
        assertTrue(verify.isFinishing());

        loginWithPassword(PHONE, "abc12345");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void loginPasswordStepsRefuseAShortCodeUnequalEntriesAndAWrongCode() {
        loginToMain();
        SetLoginPassActivity verify = launch(SetLoginPassActivity.class, new Intent().putExtra("type", "login"));
        verify.etSet_SmsCode.setText("123");
        click(verify, R.id.tvSetPassNext);
        // Without a requested code, even a three-character entry is refused with the
        // get-code-first toast.
        assertEquals("请先获取验证码", toast());

        // The two entries are compared on the device first; only equal entries are sent, and the
        // server refuses "0000" as a code, so the stored password stays PASSWORD.
        SetLoginPayPassActivity set = launch(SetLoginPayPassActivity.class, new Intent().putExtra("type", "0000"));
        set.etOnePassword.setText("abc12345");
        set.etTwoPassword.setText("abc12346");
        click(set, R.id.tvEditLoginPassNext);
        assertEquals("两次密码不一致", toast());
        set.etTwoPassword.setText("abc12345");
        click(set, R.id.tvEditLoginPassNext);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(set.isFinishing());
        assertEquals(PASSWORD, driver().get("password").getAsString());
    }

    @Test
    public void payPasswordIsSetWithTwoEqualEntries() {
        MineSettingActivity setting = openSetting();
        TextView state = setting.findViewById(R.id.tvSettingPayPass);
        // With no dealPassword stored, the row shows the unset label and opens SetPayPassActivity
        // directly.
        assertEquals("未设置", state.getText().toString());
        click(setting, R.id.llSettingPayPass);
        SetPayPassActivity set = launch(SetPayPassActivity.class, waitForStarted());
        set.onePasswordInputView.setText("135790");
        set.twoPasswordInputView.setText("135791");
        click(set, R.id.tvSetPayPassNext);
        assertEquals("两次密码不一致", toast());

        setPayPass(set, "135790");
        // The settings label turns to the set state once the set screen closes.
        waitFor(() -> "已设置".equals(state.getText().toString()));
        assertEquals("135790", driver().get("dealPassword").getAsString());
    }

    @Test
    public void payPasswordChangesAfterTheCurrentOneWhileAWrongOneIsRefused() {
        VerifyPayPassActivity verify = openVerifyPayPass();
        // A wrong current password is refused and the check stays open.
        type(verify.passwordInputView, "111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertFalse(verify.isFinishing());

        // The stored password "246800" passes, opens SetPayPassActivity and closes the check.
        type(verify.passwordInputView, "246800");
        SetPayPassActivity set = launch(SetPayPassActivity.class, waitForStarted());
        assertTrue(verify.isFinishing());
        setPayPass(set, "135790");
        assertEquals("135790", driver().get("dealPassword").getAsString());
    }

    @Test
    public void payPasswordIsResetBySmsCode() {
        VerifyPayPassActivity verify = openVerifyPayPass();
        click(verify, R.id.tvForgetPayPass);
        SetPaySmsPassActivity sms = launch(SetPaySmsPassActivity.class, waitForStarted());
        click(sms, R.id.tvSetGet_SmsCode);
        waitFor(() -> server.lastCode(PHONE) != null);
        sms.etSet_SmsCode.setText(server.lastCode(PHONE));
        click(sms, R.id.tvSetPassNext);

        SetPayPassActivity set = launch(SetPayPassActivity.class, waitForStarted());
        assertTrue(sms.isFinishing());
        setPayPass(set, "112233");
        assertEquals("112233", driver().get("dealPassword").getAsString());
    }

    @Test
    public void payPasswordRulesRefuseAnUncheckedChangeAndAWrongSmsCode() {
        driver().addProperty("dealPassword", "246800");
        loginToMain();
        VerifyPayPassActivity verify = launch(VerifyPayPassActivity.class, null);
        // The editor action is fired on an empty box, and it still starts the set screen. The
        // server then refuses the change because neither the old password nor an SMS code was
        // verified, keeping "246800".
        pastClickGuard();
        verify.passwordInputView.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        SetPayPassActivity set = launch(SetPayPassActivity.class, waitForStarted());
        set.onePasswordInputView.setText("135790");
        set.twoPasswordInputView.setText("135790");
        click(set, R.id.tvSetPayPassNext);
        waitFor(() -> "请先验证原支付密码或短信验证码".equals(toast()));
        assertEquals("246800", driver().get("dealPassword").getAsString());

        SetPaySmsPassActivity sms = launch(SetPaySmsPassActivity.class, null);
        click(sms, R.id.tvSetGet_SmsCode);
        waitFor(() -> server.lastCode(PHONE) != null);
        // A code that differs from the issued one is refused, and the SMS screen stays open.
        sms.etSet_SmsCode.setText(server.lastCode(PHONE).equals("0000") ? "1111" : "0000");
        click(sms, R.id.tvSetPassNext);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(sms.isFinishing());
    }

    @Test
    public void aboutShowsTheServersText() {
        MineSettingActivity setting = openSetting();
        click(setting, R.id.llSettingAbout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog about = ShadowDialog.getLatestDialog();
        // The dialog's message is the server's appAbout text verbatim.
        assertEquals(server.data().get("appAbout").getAsString(),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void versionCheckReportsTheLatestOrHandsTheNewerPackageToTheInstaller() throws Exception {
        MineSettingActivity setting = openSetting();
        assertEquals("v1.0", ((TextView) setting.findViewById(R.id.tvSettingVersion)).getText().toString());
        click(setting, R.id.llSettingVersion);
        waitFor(() -> "已是最新版本".equals(toast()));

        // Raising the server's version above the installed v1.0 makes the check download the
        // package.
        server.data().getAsJsonObject("appVersion").addProperty("version", "1.0.1");
        File apk = new File(setting.getExternalCacheDir(), "driver_update.apk");
        // The archive reports "0a0b", the same signature as the app, so the download is handed to
        // the installer through the file provider's content URI.
        archiveSignedWith(setting, apk, "0a0b");
        click(setting, R.id.llSettingVersion);
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.alvetix.driver.fileprovider/external_cache/driver_update.apk", install.getData().toString());
        // The downloaded file holds exactly the server's package text.
        assertEquals(server.data().getAsJsonObject("appVersion").get("package").getAsString(),
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // A different signature makes the check delete the download and start nothing.
        archiveSignedWith(setting, apk, "0c0d");
        click(setting, R.id.llSettingVersion);
        waitFor(() -> "下载失败".equals(toast()));
        assertFalse(apk.exists());
        assertNull(shadowOf(setting.getApplication()).getNextStartedActivity());

        // With a download URL that cannot be fetched, the progress dialog ends up dismissed.
        server.data().getAsJsonObject("appVersion").addProperty("url", "https://api.example/files/missing.apk");
        click(setting, R.id.llSettingVersion);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutGoesBackToLoginAndTheNextLaunchAsksForLogin() {
        launch(SplashActivity.class, null);
        // Splash first shows a dialog; its submit button is accepted before login so that the
        // launch can go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitForStarted();
        MineSettingActivity setting = openSetting();
        click(setting, R.id.tvSettingLogout);
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag drops settings from the back stack, so back cannot return to it
        // after logout.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        assertFalse(UserTask.getInstance().isLogin());
        assertNull(UserTask.getInstance().getUser());

        // After logout, the next splash routes to LoginActivity and finishes.
        SplashActivity next = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    /** Logs in and opens the settings screen (the mine page's settings icon opens it). */
    private static MineSettingActivity openSetting() {
        loginToMain();
        return launch(MineSettingActivity.class, null);
    }

    /** With a payment password stored, the settings' payment-password row opens its check. */
    private VerifyPayPassActivity openVerifyPayPass() {
        // Storing "246800" as dealPassword makes the payment row show the set state and open the
        // password check instead of the set screen.
        driver().addProperty("dealPassword", "246800");
        MineSettingActivity setting = openSetting();
        assertEquals("已设置", ((TextView) setting.findViewById(R.id.tvSettingPayPass)).getText().toString());
        click(setting, R.id.llSettingPayPass);
        return launch(VerifyPayPassActivity.class, waitForStarted());
    }

    /** Enters the new payment password twice, confirms and waits for the screen to close. */
    private static void setPayPass(SetPayPassActivity set, String password) {
        // Both boxes get the same password; setting them unequal is covered separately.
        set.onePasswordInputView.setText(password);
        set.twoPasswordInputView.setText(password);
        click(set, R.id.tvSetPayPassNext);
        waitFor(set::isFinishing);
        assertEquals("设置成功", toast());
    }

    /** Types into a box whose listener passes the app's double-tap guard. */
    private static void type(EditText box, String text) {
        // Waits out the guard, sets the text, then idles the main looper so the box's listener
        // runs and its request goes out.
        pastClickGuard();
        box.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sleeps 810 ms so the app's double-tap guard lets the next action through; an interrupt fails
     * the test.
     */
    private static void pastClickGuard() {
        try {
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the device read the downloaded file as this app's package signed with the signature. */
    private static void archiveSignedWith(MineSettingActivity activity, File apk, String signature) {
        // The app itself always reports "0a0b". Passing "0a0b" makes the archive match it, and any
        // other value makes the two differ.
        Signature appSignature = new Signature("0a0b");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{appSignature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = new Signature[]{new Signature(signature)};
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
    }
}
