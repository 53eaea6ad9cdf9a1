/*
 * Checks that the agreement and privacy pages open with the right title from both places that link
 * to them: the two links in the splash screen's dialog and the two on the login screen. titleOf
 * launches the page with the intent the app started and reads its title bar.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConcealAgreeActivityTest extends ServerTest {

    @Test
    public void agreementAndPrivacyPagesOpenWithTheirTitlesFromTheDialogAndFromLogin() {
        launch(SplashActivity.class, null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // getSpans returns the links in text order: the first opens the agreement, the second the
        // privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("用户协议", titleOf(waitForStarted()));
        links[1].onClick(content);
        assertEquals("隐私政策", titleOf(waitForStarted()));

        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tvLoginUserAgree);
        assertEquals("用户协议", titleOf(waitForStarted()));
        click(login, R.id.tvLoginConcealAgree);
        Intent privacy = waitForStarted();
        // The privacy page receives its address in the type extra.
        assertEquals("https://transport.example/privacy.html", privacy.getStringExtra("type"));
        assertEquals("隐私政策", titleOf(privacy));
    }

    private static String titleOf(Intent intent) {
        ConcealAgreeActivity page = launch(ConcealAgreeActivity.class, intent);
        return ((TextView) page.findViewById(R.id.tvTitleCenter)).getText().toString();
    }
}
