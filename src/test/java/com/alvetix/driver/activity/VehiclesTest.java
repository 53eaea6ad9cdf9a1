/*
 * Base for the vehicle-list tests. openList logs in and waits until the home screen has cached the
 * three vehicle dictionaries. It then launches MineCarListActivity and keeps it in list, where
 * rowCount, rows and the After hook find it. list stays null until openList runs, so subclasses
 * must call it before reading rows.
 */
package com.alvetix.driver.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.util.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Base of the vehicle screens' tests: opens My vehicles after logging in and reads its rows. */
public abstract class VehiclesTest extends ServerTest {

    protected MineCarListActivity list;

    /** The list stays registered for "addCar" otherwise, into the next test. */
    @After
    public void stopListening() {
        // Tests that never opened the list leave it null, and there is nothing to unregister.
        if (list != null) {
            EventBus.getDefault().unregister(list);
        }
    }

    /** Logs in and waits for the vehicle dictionaries that the home screen caches. */
    protected static void loginWithDictionaries() {
        loginToMain();
        for (String dictionary : new String[]{"CarList", "Energy", "Plate"}) {
            // An absent key reads as "", so each wait ends once that dictionary key holds any
            // value.
            waitFor(() -> !SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), dictionary, "").isEmpty());
        }
    }

    protected MineCarListActivity openList() {
        loginWithDictionaries();
        return list = launch(MineCarListActivity.class, new Intent());
    }

    protected int rowCount() {
        // An adapter not yet set counts as zero rows, so the call can run before the first load.
        return list.mRecyclerView.getAdapter() == null ? 0 : list.mRecyclerView.getAdapter().getItemCount();
    }

    /** Each shown row as "plate trailer-plate type" ("-" for a hidden trailer plate). */
    protected List<String> rows() {
        // Pending main-looper work runs for 100 ms so freshly bound rows are laid out before they
        // are read. Only rows attached as children are read, not every adapter item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            View row = list.mRecyclerView.getChildAt(i);
            TextView trailer = row.findViewById(R.id.tvItem_guacar_number);
            rows.add(((TextView) row.findViewById(R.id.tvitem_car_number)).getText() + " "
                    + (trailer.getVisibility() == View.VISIBLE ? trailer.getText() : "-") + " "
                    + ((TextView) row.findViewById(R.id.tvItem_car_type)).getText());
        }
        return rows;
    }
}
