/*
 * Maps each kind of uploaded image (avatar, ID card sides, certificates, bank card) to a fixed
 * JPEG name in the app's private files directory.
 */
package com.alvetix.driver.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * @describe 头像文件
     */
    public static File getSaveFile(Context context) {
        // Only builds a path and creates no file; every call returns the same location, so a new
        // save overwrites the previous image.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * @describe 身份证正面
     */
    public static File getFrontSaveFile(Context context) {
        return new File(context.getFilesDir(), "frontpic.jpg");
    }

    /**
     * @describe 身份证背面
     */
    public static File getBackSaveFile(Context context) {
        return new File(context.getFilesDir(), "backpic.jpg");
    }

    /**
     * @describe 挂靠证
     */
    public static File getGuaFrontFile(Context context) {
        return new File(context.getFilesDir(), "guapic.jpg");
    }

    /**
     * @describe 从业证
     */
    public static File getCongSaveFile(Context context) {
        return new File(context.getFilesDir(), "congpic.jpg");
    }

    /**
     * @describe 运营证
     */
    public static File getYunSaveFile(Context context) {
        return new File(context.getFilesDir(), "yunpic.jpg");
    }

    /**
     * @describe 银行卡
     */
    public static File getBankSaveFile(Context context) {
        return new File(context.getFilesDir(), "bankpic.jpg");
    }

}
