/*
 * Holds a friend-recommendation result as plain data: an outer success flag and message wrap a
 * list of Other entries, each describing one person, and each entry can carry one nested Photo
 * with several image strings. No method computes or checks anything; each accessor reads or writes
 * exactly one field, so values come out as they were put in. Other and Photo are inner, non-static
 * classes, so each instance is tied to an enclosing one: an Other is created through a
 * PushFriendModel and a Photo through an Other.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * Description :  好友推荐
 */

public class PushFriendModel {

    /**
     * Outer result flag; as a primitive it reads false until set, and its getter is getStatus
     * rather than an is-prefixed name.
     */
    private boolean status;
    private String message;
    /**
     * Stays null until setOther is called; the setter keeps the caller's list reference itself, so
     * later changes to that list show through getOther.
     */
    private List<Other> other;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

    public List<Other> getOther() {
        return other;
    }

    /**
     * One recommended person's record. Because the class is not static, creating one in Java code
     * needs an enclosing instance, as in model.new Other(), and each instance keeps a reference to
     * that outer object.
     */
    public class Other {
        private String Id;
        private String UserName;
        private String RealName;
        private String NickName;
        /**
         * Sex and SexStr are separate fields; nothing here derives the text from the number, so
         * setting one leaves the other unchanged.
         */
        private int Sex;
        private String SexStr;
        private String Phone;
        private String Company;
        private String Post;
        private String Address;
        private String Introduce;
        /**
         * HasShop and HasShopInt are likewise independent: setting HasShop to true does not touch
         * the int, which stays 0 until set on its own.
         */
        private boolean HasShop;
        private int HasShopInt;
        private int RoleID;
        private String RoleName;
        /**
         * Like the other int fields in this class, this reads 0 when never set, which cannot be
         * told apart from an explicitly stored 0.
         */
        private int LastLoginFrom;
        private int IsRoleChange;
        private int HasTip;
        private int ToType;
        private String ToObject;
        private String Remark;
        private String WeChat;
        /**
         * The fully qualified type is the nested Photo class below, which shares its simple name
         * with this field; the field stays null until setPhoto is called.
         */
        private com.jallelio.xft.model.PushFriendModel.Other.Photo Photo;
        private String QQ;
        private String LastClientId;

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhone() {
            return Phone;
        }

        /**
         * Returns the stored Photo object itself, so changes made through it affect this entry.
         */
        public com.jallelio.xft.model.PushFriendModel.Other.Photo getPhoto() {
            return Photo;
        }

        public void setPhoto(com.jallelio.xft.model.PushFriendModel.Other.Photo Photo) {
            this.Photo = Photo;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getSex() {
            return Sex;
        }

        public void setSexStr(String SexStr) {
            this.SexStr = SexStr;
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getCompany() {
            return Company;
        }

        public void setPost(String Post) {
            this.Post = Post;
        }

        public String getPost() {
            return Post;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setHasShop(boolean HasShop) {
            this.HasShop = HasShop;
        }

        public boolean getHasShop() {
            return HasShop;
        }

        public void setHasShopInt(int HasShopInt) {
            this.HasShopInt = HasShopInt;
        }

        public int getHasShopInt() {
            return HasShopInt;
        }

        public void setWeChat(String WeChat) {
            this.WeChat = WeChat;
        }

        public String getWeChat() {
            return WeChat;
        }

        public void setLastClientId(String LastClientId) {
            this.LastClientId = LastClientId;
        }

        public String getLastClientId() {
            return LastClientId;
        }

        public void setLastLoginFrom(int LastLoginFrom) {
            this.LastLoginFrom = LastLoginFrom;
        }

        public int getLastLoginFrom() {
            return LastLoginFrom;
        }

        public void setIsRoleChange(int IsRoleChange) {
            this.IsRoleChange = IsRoleChange;
        }

        public int getIsRoleChange() {
            return IsRoleChange;
        }

        public void setHasTip(int HasTip) {
            this.HasTip = HasTip;
        }

        public int getHasTip() {
            return HasTip;
        }

        public void setToType(int ToType) {
            this.ToType = ToType;
        }

        public int getToType() {
            return ToType;
        }

        public void setToObject(String ToObject) {
            this.ToObject = ToObject;
        }

        public String getToObject() {
            return ToObject;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getQQ() {
            return QQ;
        }

        /**
         * Image data for one person. As an inner class of Other, a Photo needs an Other instance
         * to be created, as in other.new Photo().
         */
        public class Photo {
            private int ImageId;
            private String Image;
            /**
             * HasImage is stored on its own and is not derived from whether Image or the sized
             * strings are set, so a null Image with HasImage true is possible.
             */
            private boolean HasImage;
            /**
             * Three further image strings, each set and read on its own; nothing here fills them
             * from Image or from one another.
             */
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public int getImageId() {
                return ImageId;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public boolean getHasImage() {
                return HasImage;
            }

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }
        }
    }
}
