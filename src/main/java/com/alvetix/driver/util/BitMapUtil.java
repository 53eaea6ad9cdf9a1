/*
 * Turns text into a QR code bitmap; it returns null and shows a toast when the text is empty or
 * generation fails.
 */
package com.alvetix.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.zxing.util.QrCodeGenerator;

public class BitMapUtil {

    //生成二维码图片
    private Bitmap generateQrCode(String content, Context context, int width, int height) {
        // Only the exact empty string is rejected here; a string of spaces is passed on to the
        // generator.
        if (content.equals("")) {
            Toast.makeText(context, "请输入二维码内容", Toast.LENGTH_SHORT).show();
            return null;
        }

        Bitmap bitmap = QrCodeGenerator.getQrCodeImage(content, width, height);
        if (bitmap == null) {
            Toast.makeText(context, "生成二维码出错", Toast.LENGTH_SHORT).show();
            return null;
        }

        return bitmap;
    }
}
