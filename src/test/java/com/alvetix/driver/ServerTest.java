/*
 * Gives each Robolectric screen test its own API server: startServer opens one on a port the
 * system picks and points the app at it through the api.base system property, and stopServer
 * drains every pending OkHttp call before stopping it and clearing the property. Tests drive the
 * app by launching activities and clicking, then wait through waitFor, settle and waitForStarted,
 * which poll because answers come back on OkHttp's threads and are only handled when the main
 * looper runs. driver() and the server's data() let a test change or inspect what the server
 * stores between steps.
 */
package com.alvetix.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import apiserver.ApiServer;

import com.alvetix.driver.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the screen tests: a fresh replacement API server on a free loopback port for each test,
 * reached through the app's "api.base" setting, and helpers to wait for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * loginToMain sends these, so they must be credentials the server accepts for the account that
     * driver() returns.
     */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ApiServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port, so consecutive tests never collide on a fixed
        // one; base() then gives the address the app has to use.
        server = ApiServer.start(0);
        // Must be set before any activity is launched, because the app builds its request
        // addresses from this setting.
        System.setProperty("api.base", server.base());
    }

    /** The stored driver account (PHONE) as the server holds it. */
    protected JsonObject driver() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Lets the app's requests end first, so that no answer reaches the next test. */
    @After
    public void stopServer() {
        // settle has to come before stop: an answer still in flight would otherwise fail against a
        // stopped server or reach the next test's screens.
        settle();
        server.stop();
        System.clearProperty("api.base");
    }

    /** Runs the main looper until the condition holds (the server's answer has been handled). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after about 1000 rounds of 10 ms sleep, roughly ten seconds plus looper time;
        // each round runs queued main-thread work so that callbacks posted from OkHttp's threads
        // get handled.
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            if (tries > 1000) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, so that work posted by the callback that made the condition true also
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request, and any that its answer sends, is answered. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            // Repeats because an answer handled inside waitFor can enqueue a new call after the
            // count was read as zero; it ends only when a recheck after the wait still finds no
            // running or queued calls.
            waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    /** Clicks a view after the app's double-tap guard (800 ms of wall-clock time) has passed. */
    protected static void click(Activity activity, int id) {
        try {
            // A real sleep, because the guard compares wall-clock times; 810 ms leaves a 10 ms
            // margin over 800. idleFor then also advances the looper's clock by a second, so tasks
            // delayed on that clock pass too.
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as a toast or the start of a request, so the caller can
        // assert straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        // An earlier toast stays the latest until a new one is shown, so a check only means
        // something right after the step that should show a message.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next screen that the app starts and returns its intent. */
    protected static Intent waitForStarted() {
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda both poll and keep the intent;
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // returned only once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so any requests its lifecycle
        // starts are already on their way when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Fills the login screen's password form, ticks the agreement box and taps the login button. */
    protected static LoginActivity loginWithPassword(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        login.etLoginTel.setText(phone);
        login.etPassworde_code.setText(password);
        login.mCheckBox.setChecked(true);
        click(login, R.id.tvLoginNext);
        return login;
    }

    /** Logs in with the stored account and returns the home screen that the login opens. */
    protected static MainActivity loginToMain() {
        loginWithPassword(PHONE, PASSWORD);
        // The intent that login starts is built as it is; the cast fails if login opened some
        // other screen first.
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, waitForStarted()).setup().get();
    }

    /** Drags a finger over the view by dy pixels (positive: down, as pull-to-refresh). */
    protected static void pull(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        // The finger starts at (10, 300) and moves in two halves 50 ms apart, so a view that waits
        // for movement past its touch slop sees a drag; with dy 300 the gesture ends at y 600.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
