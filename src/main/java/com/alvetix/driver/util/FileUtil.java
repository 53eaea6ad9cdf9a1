package com.alvetix.driver.util;

import android.content.Context;

import java.io.File;

/**
 * Fixed names in the app's private files directory. Each call returns the same path, so a new
 * image overwrites the previous one; nothing is created on disk here.
 */
public class FileUtil {

    /**
     * @describe 头像文件
     */
    public static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    /**
     * @describe 身份证正面
     */
    public static File getFrontSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "frontpic.jpg");
        return file;
    }

    /**
     * @describe 身份证背面
     */
    public static File getBackSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "backpic.jpg");
        return file;
    }

    /**
     * @describe 挂靠证
     */
    public static File getGuaFrontFile(Context context) {
        File file = new File(context.getFilesDir(), "guapic.jpg");
        return file;
    }

    /**
     * @describe 从业证
     */
    public static File getCongSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "congpic.jpg");
        return file;
    }

    /**
     * @describe 运营证
     */
    public static File getYunSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "yunpic.jpg");
        return file;
    }

    /**
     * @describe 银行卡
     */
    public static File getBankSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "bankpic.jpg");
        return file;
    }

}
