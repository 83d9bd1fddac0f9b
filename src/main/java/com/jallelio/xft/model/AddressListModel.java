/*
 * Holds a server reply that lists shipping addresses: a success flag, a message and a list of
 * entries. Each entry can be written into a Parcel and rebuilt from it, so one address can travel
 * between screens inside an Intent. The Parcel constructor and writeToParcel must read and write
 * the same eight fields in the same order.
 */
package com.jallelio.xft.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListModel {

    /**
     * Success flag as set from the reply; nothing in this class checks it against the list.
     */
    private boolean status;
    private String message;
    /**
     * Address entries, which stay null unless set, because nothing here gives the list a default.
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
     * Parcelable：地址编辑页从 Intent 的 "data" 读取。
     */
    public static class Other implements Parcelable {

        private String Id;
        private String Contact;
        private String Phone;
        /**
         * Province, City and Area are ints, unlike the text fields around them, and each holds 0
         * when it is never set.
         */
        private int Province;
        private int City;
        private int Area;
        private String AddressStr;
        private String DetailAddress;

        /**
         * The empty constructor leaves every String null and every int 0. The Parcel constructor
         * below is the other way to build an entry.
         */
        public Other() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: three strings, then three ints, then
         * two strings. Swapping any pair would put values into the wrong fields, because a Parcel
         * keeps no field names.
         */
        protected Other(Parcel in) {
            Id = in.readString();
            Contact = in.readString();
            Phone = in.readString();
            Province = in.readInt();
            City = in.readInt();
            Area = in.readInt();
            AddressStr = in.readString();
            DetailAddress = in.readString();
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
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

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it, so unset text fields come back
            // as null.
            dest.writeString(Id);
            dest.writeString(Contact);
            dest.writeString(Phone);
            dest.writeInt(Province);
            dest.writeInt(City);
            dest.writeInt(Area);
            dest.writeString(AddressStr);
            dest.writeString(DetailAddress);
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild entries, and
         * uses newArray when it rebuilds arrays of them.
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
    }
}
