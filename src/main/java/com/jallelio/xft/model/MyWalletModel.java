/*
 * Holds a server reply with wallet figures: a success flag, a message and one nested record of
 * four amounts. There is no logic here; every amount is 0.0 until set.
 */
package com.jallelio.xft.model;

/**
 * 我的钱包
 */
public class MyWalletModel {

    private boolean status;
    private String message;
    private Other other;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public class Other {

        /**
         * The amounts are doubles, so sums can show binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004. Format them before display.
         */
        private double AmountTotal;
        /**
         * AmountY, AmountN and AmountAlready are separate values, and nothing here checks that
         * they add up to AmountTotal.
         */
        private double AmountY;
        private double AmountN;
        private double AmountAlready;

        public double getAmountTotal() {
            return AmountTotal;
        }

        public void setAmountTotal(double AmountTotal) {
            this.AmountTotal = AmountTotal;
        }

        public double getAmountY() {
            return AmountY;
        }

        public void setAmountY(double AmountY) {
            this.AmountY = AmountY;
        }

        public double getAmountN() {
            return AmountN;
        }

        public void setAmountN(double AmountN) {
            this.AmountN = AmountN;
        }

        public double getAmountAlready() {
            return AmountAlready;
        }

        public void setAmountAlready(double AmountAlready) {
            this.AmountAlready = AmountAlready;
        }
    }
}
