/*
 * Carries a list of purchase requests: a success flag, a message and a list of entries in other.
 * Each entry holds an integer Id, a Name, an image string, a Quantity with its Unit, a creation
 * time already formatted as text, and an integer TakeOrderNumber. All of these pass through
 * getters and setters with no checks.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 求购列表
 */
public class WantModel {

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

        private int Id;
        private String Name;
        /**
         * The underscores in the field name carry into getImage_250_250 and setImage_250_250, so
         * renaming the field means renaming both methods as well.
         */
        private String Image_250_250;
        /**
         * Quantity is an int and Unit is a separate string, so an amount shown as 100 kg must be
         * built from both.
         */
        private int Quantity;
        private String Unit;
        private String CreateTimeStr;
        private int TakeOrderNumber;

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

        public String getImage_250_250() {
            return Image_250_250;
        }

        public void setImage_250_250(String Image_250_250) {
            this.Image_250_250 = Image_250_250;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public int getTakeOrderNumber() {
            return TakeOrderNumber;
        }

        public void setTakeOrderNumber(int TakeOrderNumber) {
            this.TakeOrderNumber = TakeOrderNumber;
        }
    }
}
