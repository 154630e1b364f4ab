/*
 * Wallet reply on the BaseResult envelope. The outer class and DataBean are both Serializable, as
 * carrying them in a Bundle requires.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Wallet reply: balance and bound card. Travels in a Bundle.
 */
public class UserMoneyModel extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * balance is text, so it must be parsed before any arithmetic.
         */
        private String balance;
        private String bankCard;
        private String bankName;
        private String bankLogo;

        public String getBalance() {
            return balance;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
