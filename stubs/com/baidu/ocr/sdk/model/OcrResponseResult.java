// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk.model;

/**
 * A recognition reply: jsonRes is the reply's JSON text, with the fields under "words_result",
 * each as {"words": text}.
 */
public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
