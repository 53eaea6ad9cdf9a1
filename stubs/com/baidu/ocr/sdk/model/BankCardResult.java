// A small replacement written for this project, standing in for the Baidu OCR SDK
// (com.baidu.ocr.sdk): a plain stand-in, since the recognition is a cloud service not reached here.
package com.baidu.ocr.sdk.model;

/**
 * What was read from a bank card: its number.
 */
public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
