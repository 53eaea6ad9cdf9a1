/*
 * Collects static helpers for UI input, media picking and stored user state. The login, token and
 * real-name checks all read through UserTask, so they reflect whatever LitePal currently holds.
 * The click throttle keeps its last timestamp in one static field, shared by every caller in the
 * process. isNumberPhone is an instance method, and it reports its verdict only through toasts.
 */
package com.alvetix.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.alvetix.driver.App;
import com.alvetix.driver.activity.LoginActivity;
import com.alvetix.driver.activity.MineAuthCenterActivity;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.task.UserTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Shared by every isFastClick caller, so a click on one screen affects the next check anywhere
     * else; starts at 0.
     */
    private static long lastClickTime;

    /**
     * 最小点击间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * 防止0.8秒内连续点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // True means enough time has passed. Example: calls at 1000 and 1500 ms give true, then
        // false (500 < 800). A third call at 2100 is also false, because the rejected call at 1500
        // still reset lastClickTime.
        boolean flag = (time - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = time;

        return flag;
    }

    /**
     * Opens the picker from an activity for up to three images with camera capture; pickedMedia
     * preselects earlier choices, and code is passed through to start.
     */
    public static void SelectImg(Activity context, int code, List<MediaEntity> pickedMedia) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(3)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(30)//多少kb以下的图片不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)//显示多少秒以内的视频or音频（单位:ms）
                .pickedMediaList(pickedMedia)// 已选图片数据
                .mediaFilterSize(0)//显示多少kb以下的图片/视频/音频(0为不限制)
                .start(context, 1, code);
    }

    /**
     * Same as SelectImg, but launched from a fragment, limited to one image and without the
     * camera.
     */
    public static void SelectNoImg(Fragment fragment, int code, List<MediaEntity> pickedMedia) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(30)//多少kb以下的图片不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)//显示多少秒以内的视频or音频（单位:ms）
                .pickedMediaList(pickedMedia)// 已选图片数据
                .mediaFilterSize(0)//显示多少kb以下的图片/视频/音频(0为不限制)
                .start(fragment, 1, code);
    }

    /**
     * Activity counterpart of SelectNoImg: one image, no camera.
     */
    public static void SelectOneImg(Activity context, int code, List<MediaEntity> pickedMedia) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(30)//多少kb以下的图片不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)//显示多少秒以内的视频or音频（单位:ms）
                .pickedMediaList(pickedMedia)// 已选图片数据
                .mediaFilterSize(0)//显示多少kb以下的图片/视频/音频(0为不限制)
                .start(context, 1, code);
    }

    //拨打电话 打开拨号界面
    public static void SetCallTel(Activity mActivity, String phone) {
        // Null or empty numbers do nothing. ACTION_DIAL only opens the dialer with the number
        // filled in, so no call permission is needed.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            mActivity.startActivity(intent);
        }
    }


    /**
     * @describe 检查android 6.0权限，未授权时返回true
     */
    public static boolean checkPermission(Context context,String permission){
        // Any status other than PERMISSION_GRANTED yields true, so a granted permission returns
        // false.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @describe 是否登录
     */
    public static void isLogin() {
        // Only navigates and returns nothing, so callers cannot tell whether the login screen was
        // opened.
        if (!UserTask.getInstance().isLogin()) {
            ActivityUtils.openActivity(App.getInstance().getApplicationContext(), LoginActivity.class);
        }
    }



    /**
     * @describe 获取系统时间戳
     */
    public static String getSysTime() {
        // Milliseconds since the epoch, written as a decimal string.
        Long tsLong = System.currentTimeMillis();
        return tsLong.toString();
    }


    /**
     * @describe 将String 转成date 类型
     */
    public static Date getTime(String user_time) {
        Date d = null;
        // Only year and month are read; parse stops after the pattern, so trailing text such as a
        // day is ignored and the result is the first of that month at local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            d = format.parse(user_time);

        } catch (ParseException e) {
            // Text that does not begin with a year-month value ends here, and the method returns
            // null.
            e.printStackTrace();
        }
        return d;
    }


    /**
     * @describe 获取token
     */
    public static String getToken() {
        String token = "";
        // Returns an empty string when no DataBean row exists, and null if the row exists with a
        // null access token. Each UserTask.getToken call queries the table, so the table is read
        // twice.
        if (UserTask.getInstance() != null && UserTask.getInstance().getToken() != null) {
            token = UserTask.getInstance().getToken().getAccess_token();
        }
        return token;
    }




    /**
     * @describe 是否实名认证
     */
    public static void isAuth(Context ctx){
        // No stored user means no prompt at all; when a user exists, it is read again on the next
        // line.
        if(UserTask.getInstance().getUser()==null){
            return;
        }
        UserBean userBean= UserTask.getInstance().getUser();
        // If any one of the three image fields is null or empty, the dialog points the user to
        // MineAuthCenterActivity.
        if(TextUtils.isEmpty(userBean.getIdCardBack()) || TextUtils.isEmpty( userBean.getIssuingImg()) || TextUtils.isEmpty( userBean.getQualifcationImg())){
            new NoAuthDialog(ctx,"您还未进行实名认证,请先实名认证","去认证","", MineAuthCenterActivity.class).show();
        }
    }



    //判断手机合法性
    public void isNumberPhone(Context mContext, String phone){
        // Whitespace-only input counts as empty; phone must not be null, because trim is called on
        // it.
        if (phone.trim().isEmpty()){
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks at most the first 11 characters; longer strings go on to the anchored regex.
        for (int i = 0; i < 11 && i < phone.length(); i++) {
            //检查字符串中的每个字符是否都可以转换为数字
            if (!PhoneNumberUtils.isISODigit(phone.charAt(i))){
                Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //判断是否符合手机号码规则
        String regex = "^((13[^4\\D])|(134[^9\\D])|(14[57])|(15[^4\\D])|(17[36-8])|(18[0-9]))\\d{8}$";
        if (Pattern.compile(regex).matcher(phone).matches()){
            Toast.makeText(mContext, "手机号正确", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(mContext, "手机号不正确", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * @describe 将20181212转成 2018-12-12
     */
    public static String getGeShiTime(String time) {
            String formatted = null;
            // Needs at least 8 characters; shorter or empty input returns null. Characters after
            // the eighth are dropped, and digits are not checked, so any 8 characters are split
            // 4-2-2.
            if (!TextUtils.isEmpty(time) && time.length() > 7) {
                formatted = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
            }
            return formatted;
    }
}
