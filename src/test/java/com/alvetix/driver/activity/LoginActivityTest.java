/*
 * Covers login by password and by SMS code against the test server. A successful login marks
 * UserTask as logged in with user id 1, keeps the phone in preferences and starts MainActivity
 * before the login screen finishes. A failed login leaves the screen open and starts nothing. One
 * test shows that the local checks run in a fixed order and each stops the tap before any request
 * is made.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.SharedPreferencesUtil;

import org.junit.Test;

public class LoginActivityTest extends ServerTest {

    @Test
    public void passwordLoginStoresTokenAndUserAndOpensMain() {
        LoginActivity login = loginWithPassword(PHONE, PASSWORD);

        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserTask.getInstance().isLogin());
        assertEquals(1, UserTask.getInstance().getUser().getUserId());
        // The phone is kept under "name" so it can be read back later; the "pass" key reads back
        // empty.
        assertEquals(PHONE, SharedPreferencesUtil.getString(login, "name", ""));
        assertEquals("", SharedPreferencesUtil.getString(login, "pass", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = loginWithPassword(PHONE, "wrong-pass");

        // The toast text comes from the server's reply, not from a local check.
        waitFor(() -> "用户不存在/密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserTask.getInstance().isLogin());
        // No activity was started, so a failed login never reaches MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void screenChecksShowTheirMessagesBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.etLoginTel.setText(PHONE);
        login.etPassworde_code.setText(PASSWORD);
        // The agreement box is checked before anything else: even a valid phone and password are
        // refused while it is unticked.
        click(login, R.id.tvLoginNext);
        assertEquals("请勾选并阅读服务协议与隐私政策", toast());

        login.mCheckBox.setChecked(true);
        // A ten-digit number fails the phone check.
        login.etLoginTel.setText("1380013800");
        click(login, R.id.tvLoginNext);
        assertEquals(login.getString(R.string.edit_right_tel), toast());

        login.etLoginTel.setText(PHONE);
        // A five-character password fails the length check.
        login.etPassworde_code.setText("12345");
        click(login, R.id.tvLoginNext);
        assertEquals("密码长度大于六位", toast());

        // After switching to SMS mode, the code field is validated instead of the password; a
        // three-character code is refused.
        login.radioButton_sms.performClick();
        login.etSmS_code.setText("123");
        click(login, R.id.tvLoginNext);
        assertEquals("请输入正确的验证码", toast());
        // None of the refused taps started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeIsSentWithCountdownAndLogsInWhileAWrongCodeIsRefused() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.radioButton_sms.performClick();
        // SMS mode shows the send-code button and the code field and hides the password field.
        assertTrue(visible(login, R.id.tvLogin_sms_code));
        assertTrue(visible(login, R.id.etSmS_code));
        assertFalse(visible(login, R.id.etPassworde_code));

        login.etLoginTel.setText(PHONE);
        click(login, R.id.tvLogin_sms_code);
        waitFor(() -> server.lastCode(PHONE) != null && "验证码已发送".equals(toast()));
        // After a send, the button shows a countdown ending in the expiry suffix and stops taking
        // clicks, so the code cannot be requested again while it runs.
        assertTrue(login.tvLogin_sms_code.getText().toString().endsWith("秒后失效"));
        assertFalse(login.tvLogin_sms_code.isClickable());

        String code = server.lastCode(PHONE);
        login.mCheckBox.setChecked(true);
        // Same trick as elsewhere: "1111" if the issued code is "0000", otherwise "0000", so the
        // server must refuse it.
        login.etSmS_code.setText(code.equals("0000") ? "1111" : "0000");
        click(login, R.id.tvLoginNext);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        login.etSmS_code.setText(code);
        click(login, R.id.tvLoginNext);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(UserTask.getInstance().isLogin());
    }
}
