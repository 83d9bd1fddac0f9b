/*
 * Plain data holder for a response whose payload is a single Other record rather than a list.
 * Other holds seller strings, a shop name, several int codes, a double price, a unit, a text
 * field, a seen flag, two time strings and a list of images. No constructors, parcel code or
 * checks are declared; every field has a getter and setter and keeps its Java default until set.
 * Other and WantOrderImageList are inner classes, so each instance needs an enclosing one, and the
 * image list is reached only through Other.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 获取求购接单的详细信息
 */

public class GetAcceptOrderInfo {

    private boolean status;
    private String message;
    /**
     * A single object here, unlike the List of Other in the other models; it stays null until
     * setOther runs, so callers should check it before reading from it.
     */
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

    /**
     * Inner class: creating one needs a GetAcceptOrderInfo instance, as in info.new Other().
     */
    public class Other {

        private int Id;
        private String SellerGUID;
        private String SellerPhoto;
        private String SellerPhone;
        private String ShopName;
        /**
         * A plain int; nothing here links it to any object or checks that it refers to anything.
         */
        private int WantId;
        private int SourceStatus;
        /**
         * PriceType and Price are stored apart, and nothing here derives one from the other or
         * checks one against the other.
         */
        private int PriceType;
        /**
         * A double, so decimal amounts may not be exact: for example, 0.1 plus 0.2 gives
         * 0.30000000000000004, so round before displaying or comparing.
         */
        private double Price;
        private String Unit;
        private String LeaveWord;
        /**
         * The getter drops the Is prefix (isSee) while the setter keeps it (setIsSee), so the pair
         * does not share one property name.
         */
        private boolean IsSee;
        /**
         * CreateTime and CreateTimeStr are separate strings; setting one does not update the
         * other.
         */
        private String CreateTime;
        private String CreateTimeStr;
        /**
         * Field and element type share the name WantOrderImageList; each element is one image
         * entry, and the list is null until set.
         */
        private List<WantOrderImageList> WantOrderImageList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSellerGUID() {
            return SellerGUID;
        }

        public void setSellerGUID(String SellerGUID) {
            this.SellerGUID = SellerGUID;
        }

        public String getSellerPhoto() {
            return SellerPhoto;
        }

        public void setSellerPhoto(String SellerPhoto) {
            this.SellerPhoto = SellerPhoto;
        }

        public String getSellerPhone() {
            return SellerPhone;
        }

        public void setSellerPhone(String SellerPhone) {
            this.SellerPhone = SellerPhone;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getWantId() {
            return WantId;
        }

        public void setWantId(int WantId) {
            this.WantId = WantId;
        }

        public int getSourceStatus() {
            return SourceStatus;
        }

        public void setSourceStatus(int SourceStatus) {
            this.SourceStatus = SourceStatus;
        }

        public int getPriceType() {
            return PriceType;
        }

        public void setPriceType(int PriceType) {
            this.PriceType = PriceType;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getLeaveWord() {
            return LeaveWord;
        }

        public void setLeaveWord(String LeaveWord) {
            this.LeaveWord = LeaveWord;
        }

        public boolean isSee() {
            return IsSee;
        }

        public void setIsSee(boolean IsSee) {
            this.IsSee = IsSee;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public List<WantOrderImageList> getWantOrderImageList() {
            return WantOrderImageList;
        }

        public void setWantOrderImageList(List<WantOrderImageList> WantOrderImageList) {
            this.WantOrderImageList = WantOrderImageList;
        }

        /**
         * Inner class of Other, so each element needs an Other instance, as in other.new
         * WantOrderImageList().
         */
        public class WantOrderImageList {

            private int Id;
            /**
             * Sort is carried per image, but nothing here orders the list by it; callers that need
             * that order must sort the list themselves.
             */
            private int Sort;
            private int ImageId;
            private String Image;
            /**
             * Stored independently of ImageId and the image strings; nothing here keeps HasImage
             * consistent with whether Image is null.
             */
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getImageId() {
                return ImageId;
            }

            public void setImageId(int ImageId) {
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

            public String getImage_100_100() {
                return Image_100_100;
            }

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }
        }
    }
}
