/*
 * Holds a server reply that lists groups a product can be shown to: a success flag, a message and
 * a list of entries. Each entry has an int id, a name, a Number int and the IsCheck mark.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 商品可见分组
 */
public class ProGroupPoint {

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

    /**
     * IsCheck：1 已选中
     */
    public class Other {

        private int Id;
        private String Name;
        /**
         * Number is a plain int with no meaning given in this class, and it is 0 when never set.
         */
        private int Number;
        /**
         * An unset IsCheck is 0, which is not the selected code.
         */
        private int IsCheck;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public int getIsCheck() {
            return IsCheck;
        }

        public void setIsCheck(int IsCheck) {
            this.IsCheck = IsCheck;
        }
    }
}
