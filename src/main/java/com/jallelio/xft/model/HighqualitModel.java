/*
 * Carries a status flag, a message and a list of Other entries, each holding shop text fields and
 * its own list of ProBriefList items. Data moves only through setters and getters; nothing is
 * computed, sorted or validated. Other is an inner class tied to an enclosing HighqualitModel,
 * while ProBriefList is static and can be built on its own.
 */
package com.jallelio.xft.model;

import java.util.List;

public class HighqualitModel {

    private boolean status;
    private String message;
    /**
     * Null until setOther is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getOther.
     */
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
     * Must be created from an outer instance, as in model.new Other(), because the class is not
     * static.
     */
    public class Other {

        private String ShopGUID;
        private String Head;
        private String UserGUID;
        private String ShopName;
        private String ShopBusinessStr;
        /**
         * The field shares its name with the ProBriefList type; Java keeps types and variables
         * apart, so the declaration compiles and the getter returns this field.
         */
        private List<ProBriefList> ProBriefList;

        public String getShopGUID() {
            return ShopGUID;
        }

        public void setShopGUID(String ShopGUID) {
            this.ShopGUID = ShopGUID;
        }

        public String getHead() {
            return Head;
        }

        public void setHead(String Head) {
            this.Head = Head;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShopBusinessStr() {
            return ShopBusinessStr;
        }

        public void setShopBusinessStr(String ShopBusinessStr) {
            this.ShopBusinessStr = ShopBusinessStr;
        }

        public List<ProBriefList> getProBriefList() {
            return ProBriefList;
        }

        public void setProBriefList(List<ProBriefList> ProBriefList) {
            this.ProBriefList = ProBriefList;
        }

    }

    /**
     * Static nested, so new HighqualitModel.ProBriefList() works without an outer model.
     */
    public static class ProBriefList {

        private String ProGUID;
        private int SourceFrom;
        /**
         * ImageId is a String here, while the friend and store photo types use int, so values do
         * not carry across without conversion.
         */
        private String ImageId;
        private String Image;
        /**
         * HasImage is stored apart from Image and the sized image fields; no code keeps them in
         * step.
         */
        private boolean HasImage;
        private String Image_100_100;
        private String Image_250_250;
        private String Image_700_700;

        public String getImage_100_100() {
            return Image_100_100;
        }

        /**
         * The parameter is lower-case, so the bare assignment reaches the field without needing
         * this.
         */
        public void setImage_100_100(String image_100_100) {
            Image_100_100 = image_100_100;
        }

        public String getImage_250_250() {
            return Image_250_250;
        }

        public void setImage_250_250(String image_250_250) {
            Image_250_250 = image_250_250;
        }

        public String getImage_700_700() {
            return Image_700_700;
        }

        public void setImage_700_700(String image_700_700) {
            Image_700_700 = image_700_700;
        }

        public String getProGUID() {
            return ProGUID;
        }

        public void setProGUID(String ProGUID) {
            this.ProGUID = ProGUID;
        }

        public int getSourceFrom() {
            return SourceFrom;
        }

        public void setSourceFrom(int SourceFrom) {
            this.SourceFrom = SourceFrom;
        }

        public String getImageId() {
            return ImageId;
        }

        public void setImageId(String ImageId) {
            this.ImageId = ImageId;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public boolean isHasImage() {
            return HasImage;
        }

        public void setHasImage(boolean HasImage) {
            this.HasImage = HasImage;
        }

    }
}
