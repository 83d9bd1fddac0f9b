/*
 * Carries the member top-up history: a success flag, a message and a list of records in other.
 * Each record holds an integer Duration, a double Price and two times that arrive already
 * formatted as strings, so no date parsing happens here.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 会员充值记录
 */
public class TopUpDetailsModel {

    private boolean status;
    private String message;
    private List<Other> other;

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

    public List<Other> getOther() {
        return other;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

    public class Other {

        /**
         * A raw int passed through unchanged; this class fixes no unit for it.
         */
        private int Duration;
        private double Price;
        /**
         * Both time fields are display strings. Sorting or comparing them by date requires parsing
         * them first.
         */
        private String CreateTimeStr;
        private String DueTimeStr;

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public String getDueTimeStr() {
            return DueTimeStr;
        }

        public void setDueTimeStr(String DueTimeStr) {
            this.DueTimeStr = DueTimeStr;
        }
    }
}
