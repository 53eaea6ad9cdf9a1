package com.alvetix.driver.bean;

/**
 * Reply of the bank dictionary (wlhy_bank_code), whole or searched: each entry is a bank.
 */
public class BankNameBean extends CarTypeBean {
}
