/*
 * Carries the shop-details result: a success flag, a message and one Other object describing the
 * shop. Other is static and implements Parcelable so it can travel in an Intent. Its Parcel
 * constructor reads back exactly the twelve scalar fields that writeToParcel writes, in the same
 * order. Banner and ShopBusinessList are plain nested holders filled only from the response: a
 * Banner has an integer image id and an image string, and each business entry wraps a Category
 * with an integer Id.
 */
package com.jallelio.xft.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 店铺详情
 */
public class StoreDetailsModel {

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

    /**
     * Parcelable：店铺信息页从 Intent 的 "data" 读取；Banner 和 ShopBusinessList 不随之传递。
     */
    public static class Other implements Parcelable {

        private String Id;
        private String ShopName;
        private String ShopBusinessStr;
        /**
         * Province, City and Area are stored as ints and go through the parcel with writeInt and
         * readInt, unlike the string fields around them.
         */
        private int Province;
        private int City;
        private int Area;
        private String AddressStr;
        private String DetailAddress;
        private String Introduce;
        private String Phone;
        private String QQ;
        private String UserGUID;
        private Banner Banner;
        private List<ShopBusinessList> ShopBusinessList;

        /**
         * The no-arg constructor, used when the object is filled through setters rather than from
         * a Parcel.
         */
        public Other() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: three strings, three
         * ints, then six strings. Parcel values carry no names. If City and Area were swapped in
         * only one of the two methods, each would silently receive the other's value.
         */
        protected Other(Parcel in) {
            Id = in.readString();
            ShopName = in.readString();
            ShopBusinessStr = in.readString();
            Province = in.readInt();
            City = in.readInt();
            Area = in.readInt();
            AddressStr = in.readString();
            DetailAddress = in.readString();
            Introduce = in.readString();
            Phone = in.readString();
            QQ = in.readString();
            // Banner and ShopBusinessList are not read, so an Other rebuilt from a Parcel has both
            // set to null.
            UserGUID = in.readString();
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public int getProvince() {
            return Province;
        }

        public void setProvince(int Province) {
            this.Province = Province;
        }

        public int getCity() {
            return City;
        }

        public void setCity(int City) {
            this.City = City;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
            this.Area = Area;
        }

        public String getAddressStr() {
            return AddressStr;
        }

        public void setAddressStr(String AddressStr) {
            this.AddressStr = AddressStr;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public Banner getBanner() {
            return Banner;
        }

        public void setBanner(Banner Banner) {
            this.Banner = Banner;
        }

        public List<ShopBusinessList> getShopBusinessList() {
            return ShopBusinessList;
        }

        public void setShopBusinessList(List<ShopBusinessList> ShopBusinessList) {
            this.ShopBusinessList = ShopBusinessList;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(ShopName);
            dest.writeString(ShopBusinessStr);
            dest.writeInt(Province);
            dest.writeInt(City);
            dest.writeInt(Area);
            dest.writeString(AddressStr);
            dest.writeString(DetailAddress);
            dest.writeString(Introduce);
            dest.writeString(Phone);
            dest.writeString(QQ);
            dest.writeString(UserGUID);
        }

        /**
         * Parcelable requires this public static CREATOR. createFromParcel is called when the
         * Intent extra is read back, and newArray is called when an array of Other is unparcelled.
         */
        public static final Creator<Other> CREATOR = new Creator<Other>() {
            @Override
            public Other createFromParcel(Parcel in) {
                return new Other(in);
            }

            @Override
            public Other[] newArray(int size) {
                return new Other[size];
            }
        };

        /**
         * A non-static inner class, so an instance can only exist together with an enclosing
         * Other; it is not written to the parcel.
         */
        public class Banner {

            private int ImageId;
            private String Image;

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
        }

        public class ShopBusinessList {

            /**
             * Each business entry wraps a single Category, whose only data is an integer Id.
             */
            private Category Category;

            public Category getCategory() {
                return Category;
            }

            public void setCategory(Category Category) {
                this.Category = Category;
            }

            public class Category {

                private int Id;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }
            }
        }
    }
}
