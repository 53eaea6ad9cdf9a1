// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk.exception;

/**
 * Why a recognition failed.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
