/*
 * Wraps the OCR SDK's driving-licence call: the image path becomes request params, the shared OCR
 * instance runs the recognition, and both outcomes are funnelled into one string callback.
 */
package com.alvetix.driver.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * OCR helper: recognises a licence image and hands the reply on as text, on the main thread.
 */
public class RecognizeService {

    /**
     * Success and failure arrive through this same method, so a caller can tell them apart only by
     * what the string holds.
     */
    public interface ServiceListener {
        /**
         * The reply's JSON (fields under "words_result"), or the error message when recognition
         * failed.
         */
        void onResult(String result);
    }

    /**
     * Recognises a driving licence in the image at filePath.
     */
    public static void recDrivingLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // The error's message goes through the same callback as a normal reply, not as an
                // exception.
                listener.onResult(error.getMessage());
            }
        });
    }
}
