// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Receives a recognition result or its error, on the main thread.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
