// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * Recognition of cards and licences. With no cloud service here it reads no text: for an existing
 * image file it answers with the fields of the requested document all empty (direction 0); for a
 * missing file it answers onError. Answers come on the main thread.
 */
public class OCR {

    /** Fields of a vehicle licence's main page, as the app reads them. */
    private static final String[] VEHICLE_LICENSE_FRONT = {"号牌号码", "车辆类型", "所有人", "住址", "使用性质",
            "品牌型号", "车辆识别代号", "发动机号码", "注册日期", "发证日期", "发证单位"};
    /** Fields of a vehicle licence's second page, as the app reads them. */
    private static final String[] VEHICLE_LICENSE_BACK = {"号牌号码", "档案编号", "总质量", "核定载质量",
            "燃油类型"};
    /** Fields of a driving licence, as the app reads them. */
    private static final String[] DRIVING_LICENSE = {"姓名", "证号", "准驾车型", "有效期限", "至", "发证单位"};

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (!isImage(params.getImageFile())) {
            deliverError(listener, params.getImageFile());
            return;
        }
        IDCardResult result = new IDCardResult();
        result.setDirection(0);
        if ("back".equals(params.getIdCardSide())) {
            result.setSignDate(new Word(""));
            result.setExpiryDate(new Word(""));
            result.setIssueAuthority(new Word(""));
        } else {
            result.setName(new Word(""));
            result.setIdNumber(new Word(""));
        }
        deliver(listener, result);
    }

    /**
     * Option "vehicle_license_side": "front" (default) or "back".
     */
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        boolean back = "back".equals(params.getParam("vehicle_license_side"));
        recognize(params, back ? VEHICLE_LICENSE_BACK : VEHICLE_LICENSE_FRONT, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params, DRIVING_LICENSE, listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        if (!isImage(params.getImageFile())) {
            deliverError(listener, params.getImageFile());
            return;
        }
        BankCardResult result = new BankCardResult();
        result.setBankCardNumber("");
        deliver(listener, result);
    }

    private void recognize(OcrRequestParams params, String[] fields, OnResultListener<OcrResponseResult> listener) {
        if (!isImage(params.getImageFile())) {
            deliverError(listener, params.getImageFile());
            return;
        }
        JsonObject wordsResult = new JsonObject();
        for (String field : fields) {
            JsonObject word = new JsonObject();
            word.addProperty("words", "");
            wordsResult.add(field, word);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("direction", 0);
        reply.addProperty("words_result_num", fields.length);
        reply.add("words_result", wordsResult);
        OcrResponseResult result = new OcrResponseResult();
        result.setJsonRes(reply.toString());
        deliver(listener, result);
    }

    private static boolean isImage(File file) {
        return file != null && file.isFile();
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void deliverError(final OnResultListener<?> listener, File file) {
        final OCRError error = new OCRError("image file not found: " + file);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
