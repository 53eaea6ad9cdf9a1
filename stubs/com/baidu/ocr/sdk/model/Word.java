// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk.model;

/**
 * One recognised field; its text is what toString() gives.
 */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
