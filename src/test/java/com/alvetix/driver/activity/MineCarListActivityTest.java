/*
 * Tests the driver's vehicle list against the test server's trucks. linkTruck edits a truck's
 * driverIds to decide whether it belongs to driver 1. Pull-to-refresh reloads the rows, and an
 * empty result swaps the list for an empty view whose add button starts the add screen with type
 * "0". Adding is blocked by NoAuthDialog while the qualification photo is unsent. A reload
 * triggered by an "addCar" event survives scrolling.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvetix.driver.R;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.event.PostMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineCarListActivityTest extends VehiclesTest {

    @Test
    public void listsTheDriversVehiclesRefreshesOnPullAndShowsTheEmptyViewWithNone() {
        openList();
        waitFor(() -> rowCount() == 1);
        // Each row reads the tractor plate, then the trailer plate or "-", then the vehicle type.
        assertEquals(Arrays.asList("京A12345 京B6789挂 重型半挂牵引车"), rows());

        linkTruck(2, true);
        pull(list.mRefreshLayout, 300);
        waitFor(() -> rowCount() == 2);
        // The newly linked truck 2 is listed before truck 1.
        assertEquals(Arrays.asList("京C54321 - 重型仓栅式货车", "京A12345 京B6789挂 重型半挂牵引车"), rows());

        linkTruck(1, false);
        linkTruck(2, false);
        pull(list.mRefreshLayout, 300);
        // With no truck linked, the empty layout shows and the list layout is hidden.
        waitFor(() -> visible(list, R.id.llNoCarList));
        assertFalse(visible(list, R.id.llAddCarList));
        click(list, R.id.tvtake_null_addcar);
        assertEquals("0", waitForStarted().getStringExtra("type"));
    }

    @Test
    public void addingAVehicleNeedsEveryCheckSent() {
        driver().addProperty("qualifcationImg", "");
        openList();
        waitFor(() -> rowCount() == 1);
        click(list, R.id.tvtake_order_addcar);
        // With the qualification photo blank, the add button shows NoAuthDialog and starts no
        // activity.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoAuthDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theListScrollsWhileItReloadsForAnAddedVehicle() {
        JsonArray trucks = server.data().getAsJsonArray("trucks");
        // Nine copies of the first truck with ids 10 to 18 and plates 京A10000 to 京A10008 make ten
        // rows in all.
        for (int i = 0; i < 9; i++) {
            JsonObject truck = trucks.get(0).getAsJsonObject().deepCopy();
            truck.addProperty("id", 10 + i);
            truck.addProperty("plateNo", "京A1000" + i);
            trucks.add(truck);
        }
        openList();
        waitFor(() -> rowCount() == 10);
        // The event reloads the list while it is being scrolled far down; the wait then checks
        // that the reload still ends with all ten rows.
        EventBus.getDefault().post(new PostMessage("addCar"));
        list.mRecyclerView.scrollBy(0, 5000);
        waitFor(() -> rowCount() == 10);
    }

    /**
     * For the truck with the given id, replaces driverIds with [1] when linked and with an empty
     * array otherwise, so that truck joins or leaves driver 1's list on the next load.
     */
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
