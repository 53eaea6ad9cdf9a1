/*
 * Runs the map SDK's location client as one static instance shared by two entry points.
 * getLoacation starts it only when fine location is already granted and otherwise asks for the
 * permission. getUploadLoacation also sets mOrderId and starts without asking. Each successful fix
 * is written to the preferences and, while mOrderId is non-empty, reported through
 * HttpService.updateLocation; fixes keep coming until destroyLocation.
 */
package com.alvetix.driver.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvetix.driver.App;
import com.alvetix.driver.service.HttpService;

/**
 * All state is static, so a second call replaces the activity and order id set by the first.
 */
public class LoacationUtils extends Activity {

    /**
     * Request code passed to requestPermissions; the user's answer comes back to mActivity's
     * onRequestPermissionsResult under this code.
     */
    private static final int ACCESS_COAR_LOCATION_CODE = 2005;

    private static Activity mActivity;
    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption locationOption;
    /**
     * Read on every fix, so changing it redirects later uploads. getLoacation and destroyLocation
     * leave it as it is, so a run started by getLoacation after an upload run still reports under
     * the last order id.
     */
    public static String mOrderId= "";


    public static void getUploadLoacation(Activity activity,String orderId) {

        mActivity=activity;
        mOrderId = orderId;
        // Starts location directly without checking the permission; requestPermissions is the
        // variant that checks.
        noRequestPermissions();
    }

    /**
     * Asks for the location permission through the activity when it is missing, else starts the
     * fixes that keep the stored "longitude"/"latitude" current.
     */
    public static void getLoacation(Activity activity) {
        mActivity = activity;
        requestPermissions();
    }


    private static void requestPermissions() {

        // Without the permission this only asks for it; location does not start in this branch.
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            //没权限
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_COAR_LOCATION_CODE
            );
        } else {

            //初始化定位参数
            initLocation();
            //启动定位
            locationClient.startLocation();
        }
    }

    private static void noRequestPermissions() {

        // initLocation has to run first, because it creates the client that startLocation is
        // called on.
        initLocation();
        locationClient.startLocation();

    }



    /**
     * The client is built only once, but the option and listener are reapplied on every call, so a
     * second start reuses the same client with the same settings.
     */
    private static void initLocation() {
        //初始化client
        if (null == locationClient) {
            // The client holds mActivity as its context until destroyLocation runs.
            locationClient = new AMapLocationClient(mActivity);
        }
        //设置定位参数
        initLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Continuous: unlike the other listeners, this one never stops the client. Every fix, one each
     * 60000 ms, is stored and uploaded when an order id is set; only destroyLocation ends it.
     */
    static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A failed fix (error code not 0) carries no position: nothing is stored or uploaded.
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                Log.e("update",amapLocation.getLongitude()+"/"+amapLocation.getLatitude());
                //更新经纬度
                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "longitude", String.valueOf(amapLocation.getLongitude()));
                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "latitude", String.valueOf(amapLocation.getLatitude()));

                //上传经纬度
                if (!TextUtils.isEmpty(mOrderId)) {
                    UpDate(mOrderId);
                }
            }
        }
    };

    private static void initLocationOption() {

        // 初始化AMapLocationClientOption对象
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }

        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否使用缓存定位
        locationOption.setLocationCacheEnable(false);
        // 设置是否优先使用GPS定位
        locationOption.setGpsFirst(false);
        /**
         * 设置发送定位请求的时间间隔
         */
        locationOption.setInterval(60000);
        // 设置是否返回逆地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        // 设置是否返回最新的定位信息
        locationOption.setOnceLocationLatest(false);
    }

    private static void UpDate(String orderId) {

        // Only the order id is passed; the fix just stored in the preferences is not handed over
        // directly.
        HttpService.updateLocation(orderId);
    }


    /**
     * Stops before destroying and clears both fields, so the next getUploadLoacation builds a new
     * client and option.
     */
    public static  void destroyLocation() {
        // A null client means nothing was started or it was already destroyed, so extra calls do
        // nothing.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;

        }
    }


}
