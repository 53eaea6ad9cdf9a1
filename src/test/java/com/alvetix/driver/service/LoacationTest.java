/*
 * Checks that a failed location result keeps the longitude already stored in shared preferences,
 * both for the single request of LoacationActivity and for the listener of LoacationService.
 */
package com.alvetix.driver.service;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.alvetix.driver.ServerTest;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.amap.api.location.AMapLocation;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoacationTest extends ServerTest {

    /** A fix that failed (no network or GPS): an error code and 0.0 coordinates. */
    private static AMapLocation failed() {
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(12);
        return fix;
    }

    @Test
    public void aFailedSingleFixKeepsTheStoredPosition() {
        LoacationActivity activity = launch(LoacationActivity.class, null);
        SharedPreferencesUtil.putString(activity, "longitude", "116.3");
        // The permission grant is what starts the single request; the failed result is then given
        // to the static listener directly.
        activity.onRequestPermissionsResult(2005, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        LoacationActivity.locationListener.onLocationChanged(failed());
        assertEquals("116.3", SharedPreferencesUtil.getString(activity, "longitude", ""));
        assertEquals("定位失败", toast());
    }

    @Test
    public void aFailedServiceFixInTheDaytimeKeepsTheStoredPosition() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now noon, inside the 05:00-23:00 window.
        int hour = (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("Etc/GMT%+d", hour - 12)));
        try {
            LoacationService service = Robolectric.buildService(LoacationService.class).create().get();
            SharedPreferencesUtil.putString(service, "longitude", "116.3");
            service.locationListener.onLocationChanged(failed());
            assertEquals("116.3", SharedPreferencesUtil.getString(service, "longitude", ""));
        } finally {
            // Restores the default zone so later tests run in it.
            TimeZone.setDefault(zone);
        }
    }
}
