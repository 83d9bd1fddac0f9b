/*
 * Holds a server reply that lists products: a success flag, a message and a list of entries. Each
 * entry has a string id, a name, one image string, a Status int and a CategoryType int.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsModel {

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

        private String Id;
        private String Name;
        /**
         * The image string keeps its underscored name, so its accessors are getImage_250_250 and
         * setImage_250_250.
         */
        private String Image_250_250;
        /**
         * No codes are defined here. The product action sheet shows its take-down button for 2 and
         * its list-on button for 3.
         */
        private int Status;
        /**
         * CategoryType is 0 when it is never set, and this class gives it no meaning.
         */
        private int CategoryType;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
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

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getCategoryType() {
            return CategoryType;
        }

        public void setCategoryType(int CategoryType) {
            this.CategoryType = CategoryType;
        }
    }
}
