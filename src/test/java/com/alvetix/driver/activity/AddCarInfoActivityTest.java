/*
 * Drives the add-vehicle screen against the server through its steps: step 1 with licence photos,
 * plate, type, masses and power, the road transport step, and for a tractor type a trailer step,
 * then checks the stored record and the reloaded vehicle list. Plate lookups and photo uploads
 * each show a loading box, so helpers wait for it to close before the next action, and choices go
 * through the app's list picker dialog via pick. photo sends the fixed PHOTO bytes through the
 * camera screen's result chain, which lets uploads be compared byte for byte with what the server
 * keeps.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.alvetix.driver.R;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddCarInfoActivityTest extends VehiclesTest {

    /**
     * The same bytes go with every photo, so server.uploaded can be checked with Arrays.equals.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Test
    public void addsATractorInThreeStepsAndTheListReloadsWithIt() {
        AddCarInfoActivity add = openFromList();
        // The first save on an empty form must stop at the vehicle type prompt.
        click(add, R.id.tv_addcar_save);
        assertEquals("请选择车辆类型", toast());
        photo(add, R.id.ivAdd_car_maininfo);
        add.etAdd_car_numer.setText("京D24680");
        // Typing a plate sends a lookup whose loading box must close before the next photo tap.
        waitForLoadingClosed();
        photo(add, R.id.ivAdd_car_fuye);
        fillStepOne(add, "重型半挂牵引车", "49", "30");
        assertTrue(visible(add, R.id.lladd_car_yunshu));
        // Goes back from the transport step to step 1, where the previous button is hidden.
        click(add, R.id.tvAddCarLast);
        assertTrue(visible(add, R.id.lladd_car_driveing));
        assertFalse(visible(add, R.id.tvAddCarLast));

        // The first save moves from step 1 to the transport step again with the fields kept; the
        // second meets the missing transport licence.
        click(add, R.id.tv_addcar_save);
        click(add, R.id.tv_addcar_save);
        assertEquals("请上传道路运输证", toast());
        photo(add, R.id.ivAdd_yunying_maininfp);
        click(add, R.id.tv_addcar_save);
        assertEquals("请填写车辆颜色", toast());
        click(add, R.id.etYunYing_car_color);
        pick("黄色");
        add.etYunYing_car_number.setText("110100300003");
        click(add, R.id.tv_addcar_save);
        // For this tractor type, finishing the transport step opens the trailer step instead of
        // saving.
        assertTrue(visible(add, R.id.lladd_car_guache));

        click(add, R.id.tv_addcar_save);
        assertEquals("请上传挂车行驶证", toast());
        photo(add, R.id.ivAdd_guache_maininfp);
        add.etguacar_numer.setText("京D1357挂");
        add.etguacar_weight.setText("32");
        click(add, R.id.tv_addcar_save);
        // The screen finishes once the save succeeds; the list then reloads with the new vehicle
        // listed above the existing one.
        waitFor(add::isFinishing);
        waitFor(() -> rowCount() == 2);
        assertEquals(Arrays.asList("京D24680 京D1357挂 重型半挂牵引车", "京A12345 京B6789挂 重型半挂牵引车"),
                rows());

        JsonArray trucks = server.data().getAsJsonArray("trucks");
        JsonObject truck = trucks.get(trucks.size() - 1).getAsJsonObject();
        // Compares the values the server stored for the picked options and typed numbers, in one
        // joined string so a mismatch shows them all.
        assertEquals("Q11 B 2 49 30 110100300003 32", String.join(" ", text(truck, "vehicleType"), text(truck, "power"),
                text(truck, "plateColor"), text(truck, "weight"), text(truck, "maxload"),
                text(truck, "transportOperationLicense"), text(truck, "trailerMaxload")));
        // Each photo field of the stored truck must name an upload whose bytes equal PHOTO.
        for (String photo : new String[]{"vehicleLicenseImage", "vehicleLicenseImageBack", "transportLicenseImg", "trailerImg"}) {
            assertTrue(photo, Arrays.equals(PHOTO, server.uploaded(text(truck, photo))));
        }
    }

    @Test
    public void aFailedPhotoUploadClosesTheReadingBox() {
        AddCarInfoActivity add = openFromList();
        // With the server stopped the upload fails; the test passes if photo's wait for the
        // loading box to close still ends instead of timing out.
        server.stop();
        photo(add, R.id.ivAdd_car_maininfo);
    }

    @Test
    public void aKnownPlateFillsLockedFieldsAndSavingLinksIt() {
        AddCarInfoActivity add = openFromList();
        add.etAdd_car_numer.setText("京C54321");
        waitForLoadingClosed();
        assertFalse(add.etadd_car_allweight.isEnabled());
        assertEquals("重型仓栅式货车 4500 18000 柴油 蓝色 110100100002", String.join(" ",
                add.tv_selecte_car_type.getText(), add.etadd_car_allweight.getText(), add.etadd_car_heding_weight.getText(),
                add.etadd_car_dongli.getText(), add.etYunYing_car_color.getText(), add.etYunYing_car_number.getText()));
        // Photos of a found vehicle are locked as well: tapping the licence photo starts no camera
        // screen.
        click(add, R.id.ivAdd_car_maininfo);
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        // The first save only moves on and keeps the button text; the second sends, and the driver
        // is linked to the existing truck instead of a new truck being added, so the count stays
        // 2.
        click(add, R.id.tv_addcar_save);
        assertEquals("保存", add.tv_addcar_save.getText().toString());
        click(add, R.id.tv_addcar_save);
        waitFor(add::isFinishing);
        waitFor(() -> rowCount() == 2);
        assertEquals(2, server.data().getAsJsonArray("trucks").size());
        assertTrue(server.data().getAsJsonArray("trucks").get(1).getAsJsonObject().getAsJsonArray("driverIds")
                .contains(new JsonPrimitive(1)));
    }

    @Test
    public void anUnknownPlateAfterAKnownOneIsOpenAndDropsThatVehiclesPhotos() {
        AddCarInfoActivity add = openFromList();
        add.etAdd_car_numer.setText("京C54321");
        waitForLoadingClosed();
        // A second plate with no record must unlock the fields and forget the photo names that the
        // found vehicle brought in.
        add.etAdd_car_numer.setText("京E00000");
        waitForLoadingClosed();
        assertTrue(add.etadd_car_allweight.isEnabled());
        fillStepOne(add, "重型仓栅式货车", "4500", "18000");
        click(add, R.id.tv_addcar_save);
        assertEquals("请上传道路运输证", toast());
        photo(add, R.id.ivAdd_yunying_maininfp);
        click(add, R.id.etYunYing_car_color);
        pick("黄色");
        add.etYunYing_car_number.setText("110100300005");
        click(add, R.id.tv_addcar_save);
        waitFor(add::isFinishing);
        JsonArray trucks = server.data().getAsJsonArray("trucks");
        // The found vehicle's photo names contain this text, so none of them may appear in the new
        // record.
        assertFalse(trucks.get(trucks.size() - 1).toString().contains("truck2-"));
    }

    @Test
    public void aPlateThatNoRecordMatchesKeepsWhatWasFilledIn() {
        AddCarInfoActivity add = openFromList();
        add.etAdd_car_numer.setText("京E00000");
        waitForLoadingClosed();
        fillStepOne(add, "重型仓栅式货车", "4500", "18000");
        // Back to step 1 before typing another plate that no record matches.
        click(add, R.id.tvAddCarLast);
        add.etAdd_car_numer.setText("京E00001");
        waitForLoadingClosed();
        // Values typed for the earlier unmatched plate survive a lookup that finds nothing.
        assertEquals("重型仓栅式货车 4500 18000 柴油", String.join(" ", add.tv_selecte_car_type.getText(),
                add.etadd_car_allweight.getText(), add.etadd_car_heding_weight.getText(), add.etadd_car_dongli.getText()));
    }

    @Test
    public void aPlateHandedInIsLockedAndLookedUpAtOnce() {
        loginWithDictionaries();
        // A plate passed in the type extra disables the plate field and is looked up without
        // typing; the wait ends once the found gross mass shows.
        AddCarInfoActivity add = launch(AddCarInfoActivity.class,
                new Intent().putExtra("type", "京C54321"));
        waitFor(() -> "4500".equals(add.etadd_car_allweight.getText().toString()));
        assertFalse(add.etAdd_car_numer.isEnabled());
    }

    /** Logs in, opens My vehicles and taps its add button. */
    private AddCarInfoActivity openFromList() {
        openList();
        // The one existing vehicle must be listed before the add button is tapped.
        waitFor(() -> rowCount() == 1);
        click(list, R.id.tvtake_order_addcar);
        return launch(AddCarInfoActivity.class, waitForStarted());
    }

    /** Taps a photo view, answers the camera stand-in's picker with PHOTO and waits for the upload. */
    private static void photo(AddCarInfoActivity add, int id) {
        click(add, id);
        Intent camera = waitForStarted();
        // The camera screen starts a picker of its own; answering it with a content URI whose
        // stream is PHOTO makes it read the bytes and set its result, which is then handed to the
        // add screen as the camera's answer.
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Uri uri = Uri.parse("content://photos/1");
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PHOTO));
        shadowOf(screen).receiveResult(waitForStarted(), Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(add).receiveResult(camera, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitForLoadingClosed();
    }

    /** Picks the vehicle type, types both masses, picks diesel and moves on from step 1. */
    private static void fillStepOne(AddCarInfoActivity add, String type, String weight, String maxload) {
        click(add, R.id.tv_selecte_car_type);
        pick(type);
        add.etadd_car_allweight.setText(weight);
        add.etadd_car_heding_weight.setText(maxload);
        click(add, R.id.etadd_car_dongli);
        pick("柴油");
        click(add, R.id.tv_addcar_save);
    }

    /** Picks the option in the picker that shows and confirms it. */
    private static void pick(String option) {
        // Takes the most recent dialog, so the picker must have been opened by the click just
        // before.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = picker.findViewById(R.id.picker_list);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                // There is no break, so a duplicated label is clicked each time; a label not found
                // clicks nothing and submit confirms whatever the picker already holds.
                options.performItemClick(null, i, i);
            }
        }
        picker.findViewById(R.id.picker_submit).performClick();
    }

    /** Waits until the loading box that the last request showed has closed. */
    private static void waitForLoadingClosed() {
        // Idles first so that the box opened by the last step is showing; getLatestDialog must not
        // be null here, so this helper needs a dialog to have been shown earlier in the test.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(JsonObject truck, String member) {
        return truck.get(member).getAsString();
    }
}
