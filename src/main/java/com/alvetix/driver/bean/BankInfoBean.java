/*
 * Returns the bound bank card and the withdrawable balance through a nested DataBean; callers must
 * test getData for null before calling any getter, because the reply has no card data while none
 * is bound.
 */
package com.alvetix.driver.bean;

/**
 * Reply of GET wlhy/driver/bank: the bound card and the wallet balance; data is null while no
 * card is bound.
 */
public class BankInfoBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The card number (bankAcc), the bank's name and the balance that can be withdrawn.
     */
    public static class DataBean {
        private String bankAcc;
        private String bankName;
        /**
         * usePrice is a String, so it must be parsed before any arithmetic or comparison.
         */
        private String usePrice;

        public String getBankAcc() {
            return bankAcc;
        }

        public String getBankName() {
            return bankName;
        }

        public String getUsePrice() {
            return usePrice;
        }
    }
}
