/*
 * Walks the forgotten-password flow against the test server. It requests an SMS code for PHONE, is
 * refused with a wrong code, then resets the password with the issued code. Finally it logs in
 * with the new password to show the server really stored it.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;

import org.junit.Test;

public class ForGetPassActivityTest extends ServerTest {

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        ForGetPassActivity forget = launch(ForGetPassActivity.class, null);
        forget.et_forget_pass_tel.setText(PHONE);
        click(forget, R.id.tv_forget_post_code);
        // Sending the code finishes asynchronously, so the test waits for both the server's stored
        // code and the confirmation toast before it goes on.
        waitFor(() -> server.lastCode(PHONE) != null && "验证码已发送".equals(toast()));

        // This always picks a code that differs from the issued one: "1111" when the server sent
        // "0000", otherwise "0000".
        forget.et_forget_sms_code.setText(server.lastCode(PHONE).equals("0000") ? "1111" : "0000");
        forget.et_forget_pass.setText("654321");
        click(forget, R.id.tvforget_edit_pass);
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code keeps the screen open for another attempt.
        assertFalse(forget.isFinishing());

        forget.et_forget_sms_code.setText(server.lastCode(PHONE));
        click(forget, R.id.tvforget_edit_pass);
        waitFor(forget::isFinishing);
        assertEquals("修改成功", toast());

        LoginActivity renewed = loginWithPassword(PHONE, "654321");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(renewed.isFinishing());
    }
}
