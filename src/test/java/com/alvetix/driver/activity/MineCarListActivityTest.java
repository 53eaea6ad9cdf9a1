package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineCarListActivityTest extends ServerTest {

    private MineCarListActivity list;

    @After
    public void stopListening() {
        if (list != null) {
            EventBus.getDefault().unregister(list);
        }
    }

    @Test
    public void listsTheDriversVehiclesRefreshesOnPullAndShowsTheEmptyViewWithNone() {
        list = openList();
        waitFor(() -> rowCount(list) == 1);
        assertEquals(Arrays.asList("京A12345 京B6789挂 重型半挂牵引车"), rows(list));

        linkTruck(2, true);
        pull(list.mRefreshLayout, 300);
        waitFor(() -> rowCount(list) == 2);
        assertEquals(Arrays.asList("京C54321 - 重型仓栅式货车", "京A12345 京B6789挂 重型半挂牵引车"), rows(list));

        linkTruck(1, false);
        linkTruck(2, false);
        pull(list.mRefreshLayout, 300);
        waitFor(() -> visible(list, R.id.llNoCarList));
        assertFalse(visible(list, R.id.llAddCarList));
        click(list, R.id.tvtake_null_addcar);
        assertEquals("0", waitForStarted().getStringExtra("type"));
    }

    @Test
    public void addingAVehicleNeedsEveryCheckSent() {
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("qualifcationImg", "");
        list = openList();
        waitFor(() -> rowCount(list) == 1);
        click(list, R.id.tvtake_order_addcar);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoAuthDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs in, waits for the vehicle dictionaries that the home screen caches, opens the list. */
    static MineCarListActivity openList() {
        loginToMain();
        waitFor(() -> !SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "CarList", "").isEmpty());
        return launch(MineCarListActivity.class, new Intent());
    }

    static int rowCount(MineCarListActivity list) {
        return list.mRecyclerView.getAdapter() == null ? 0 : list.mRecyclerView.getAdapter().getItemCount();
    }

    /** Each shown row as "plate trailer-plate type" ("-" for a hidden trailer plate). */
    static List<String> rows(MineCarListActivity list) {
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

    private void linkTruck(int id, boolean linked) {
        for (JsonElement truck : server.data().getAsJsonArray("trucks")) {
            if (truck.getAsJsonObject().get("id").getAsInt() == id) {
                JsonArray driverIds = new JsonArray();
                if (linked) {
                    driverIds.add(1);
                }
                truck.getAsJsonObject().add("driverIds", driverIds);
            }
        }
    }
}
