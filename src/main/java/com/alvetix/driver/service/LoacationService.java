/*
 * Service that reads the device position from the AMap location client and stores its longitude
 * and latitude in shared preferences. onCreate builds the client through initLocation and starts
 * it. The listener writes coordinates only when isCurrentInTimeScope places the current time
 * between 5:00 and 23:00. Every callback then stops and destroys the client, so one service
 * creation handles at most one fix. onDestroy releases the client only if no callback has done so
 * yet.
 */
package com.alvetix.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.Timer;

public class LoacationService extends Service {

    private Timer mTimer;

    public LoacationService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and works only as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed; since onCreate
        // starts location, a recreated service requests a new fix.
        return START_STICKY;
    }

    private AMapLocationClient locationClient = null;
    /**
     * Created eagerly, but destroyLocation sets it to null, which is why initLocationOption checks
     * for null again.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    public final String TAG = "LocationService";

    @Override
    public void onCreate() {

        // initLocation has to come first because locationClient is null until it is created there.
        initLocation();
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Once a callback has run, locationClient is already null and this block is skipped.
        if (null != locationClient) {
            locationClient.stopLocation();
            destroyLocation();
        }
        super.onDestroy();
    }


    private void initLocation() {
        //初始化client
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        }
        //设置定位参数
        initLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Applies the same fixed settings as the activity's version; setInterval(150000) asks for a
     * fix every 150 seconds, that is 2.5 minutes.
     */
    private void initLocationOption() {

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
        locationOption.setInterval(150000);
        // 设置是否返回逆地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        // 设置是否返回最新的定位信息
        locationOption.setOnceLocationLatest(true);
        locationOption.setOnceLocationLatest(false);
    }

    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;

        }
    }


    /*判断是否在指定时间段内
     * */
    public static boolean isCurrentInTimeScope() {
        boolean result = false;
        long now = System.currentTimeMillis();//得到系统时间

        // All three Time objects are set from the same now, so they share its date and seconds,
        // and only hour and minute are overwritten below.
        Time nowTime = new Time();
        nowTime.set(now);

        Time startTime = new Time();
        startTime.set(now);
        startTime.hour = 5;
        startTime.minute = 00;

        Time endTime = new Time();
        endTime.set(now);
        endTime.hour = 23;
        endTime.minute = 00;

        // With start at 5:00 and end at 23:00 the start is earlier, so the else branch runs: at
        // 12:30 the result is true, and at 04:30 or 23:30 it is false. The cross-midnight branch
        // applies only when the start hour is not before the end hour.
        if (!startTime.before(endTime)) {
            //跨天的特殊情况（比如早上9:00到第二天早上2:00）
            startTime.set(startTime.toMillis(true) - 24 * 60 * 60 * 1000);//开始时间调整为前一天
            // For a 22:00 to 02:00 window checked at 01:00, the start moves back to yesterday
            // 22:00, so 01:00 lies between it and today's 02:00 and counts as inside.
            result = !nowTime.before(startTime) && !nowTime.after(endTime); //当前时间在前一天开始时间到今天结束时间之间
            startTime.set(startTime.toMillis(true) + 24 * 60 * 60 * 1000); //开始时间恢复为今天
            if (!nowTime.before(startTime)) {
                //当前时间在今天开始时间之后
                result = true;
            }
        } else {
            //普通情况
            result = !nowTime.before(startTime) && !nowTime.after(endTime); //当前时间在开始时间到结束时间之间
        }
        Log.i("LocationService", "是否在时间间隔中" + (result));
        return result;
    }

    /**
     * Inner listener, so it can call the service's getApplicationContext and destroyLocation
     * directly.
     */
    AMapLocationListener  locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // Failure shows a toast; a successful fix outside 5:00 to 23:00 is dropped silently
            // and leaves the stored values unchanged.
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                if(isCurrentInTimeScope()){
                    Log.e("wwwwww",amapLocation.getLongitude()+"/"+amapLocation.getLatitude());

                        SharedPreferencesUtil.putString(getApplicationContext(), "longitude", String.valueOf(amapLocation.getLongitude()));
                        SharedPreferencesUtil.putString(getApplicationContext(), "latitude", String.valueOf(amapLocation.getLatitude()));

                }
            } else {
                ToastUtils.showMessage(getApplicationContext(), "定位失败");
            }
            // Reached on every callback, so the client is released after the first fix even though
            // the option sets a repeating 150 s interval.
            locationClient.stopLocation();
            //停止并销毁定位
            destroyLocation();
        }
    };


}
