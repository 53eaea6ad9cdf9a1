// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * What to recognise on a bank card: the image file.
 */
public class BankCardParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
