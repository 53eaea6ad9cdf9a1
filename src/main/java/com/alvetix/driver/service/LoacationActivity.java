/*
 * Gets a device position through the AMap location client and saves its longitude and latitude as
 * strings in shared preferences. All location state is static. initDate stores the activity in
 * mActivity, and initLocation later uses it as the client's context; the client and option objects
 * are created lazily. When the permission result for this request code is granted, initLocation
 * wires the option and listener into the client, and only then does startLocation run. The
 * listener handles one callback and then stops and destroys the client, so another fix needs
 * initLocation and startLocation again.
 */
package com.alvetix.driver.service;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvetix.driver.App;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

/**
 * 获取经纬度
 */
public class LoacationActivity extends BaseActivity {


    /**
     * Request code matched in onRequestPermissionsResult; results for any other code fall to the
     * default branch and are ignored.
     */
    private static final int ACCESS_COAR_LOCATION_CODE = 2005;

    /**
     * Static so the static initLocation can use the activity as the client context; assigned in
     * initDate.
     */
    private static LoacationActivity mActivity;
    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption locationOption;
    private static AMapLocation mloc;

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void setinitView() {

    }

    @Override
    protected void initDate() {

        mActivity = this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_COAR_LOCATION_CODE:
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Must run before startLocation: locationClient stays null until initLocation
                    // creates it, and the next call would throw a NullPointerException.
                    initLocation();
                    //启动定位
                    locationClient.startLocation();

                } else {
                    ToastUtils.showMessage(LoacationActivity.this, "您需要授权位置权限才能接单");
                }
                break;
            default:
                break;
        }

    }

    public static void getLoacation( ) {

        requestPermissions();
    }

    private static void requestPermissions() {
    }


    static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or any error code other than LOCATION_SUCCESS counts as failure, and
            // the stored coordinates stay untouched.
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mloc = amapLocation;
                // Coordinates are stored as String.valueOf of doubles, so readers must parse them
                // back to numbers.
                Log.e("ssss",amapLocation.getLongitude()+"/"+amapLocation.getLatitude());
                //更新经纬度
                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "longitude", String.valueOf(amapLocation.getLongitude()));
                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "latitude", String.valueOf(amapLocation.getLatitude()));
            } else {
                // The toast uses the application context from App, so this branch does not rely on
                // mActivity.
                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "定位失败");
            }
            // Runs after both success and failure, so every callback ends the session.
            // destroyLocation also nulls the client and option, and initLocation must rebuild both
            // next time.
            locationClient.stopLocation();
            //停止并销毁定位
            destroyLocation();
        }
    };

    private static void initLocation() {
        //初始化client
        if (null == locationClient) {
            // Reuses a live client; after destroyLocation the field is null, so a new client is
            // built with mActivity as its context.
            locationClient = new AMapLocationClient(mActivity);
        }
        //设置定位参数
        initLocationOption();
        // Option and listener are reapplied on every call, so the settings from initLocationOption
        // reach a reused client too.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Resets the shared option to fixed values on each call; the null check recreates it after
     * destroyLocation cleared it. The interval 2500 * 60 works out to 150000 ms, that is 2.5
     * minutes.
     */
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
        locationOption.setInterval(2500 * 60);
        // 设置是否返回逆地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        // 设置是否返回最新的定位信息
        locationOption.setOnceLocationLatest(true);
        locationOption.setOnceLocationLatest(false);
    }

    /**
     * Acts only when a client exists, so a second call does nothing; the client is released
     * through onDestroy before both references are dropped.
     */
    private static void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client only if a location callback has not already destroyed it.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}
