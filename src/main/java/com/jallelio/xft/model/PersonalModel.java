/*
 * Holds a server reply with one member's profile: a success flag, a message and a nested record.
 * The record has text fields, a Sex code, a shop flag, role data and a nested photo. Every class
 * here only holds values: missing text is null, missing ints are 0 and a missing HasShop is false.
 */
package com.jallelio.xft.model;

/**
 * 会员个人资料
 */
public class PersonalModel {

    private boolean status;
    private String message;
    /**
     * A single profile, not a list, and null unless set.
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

    public class Other {

        /**
         * UserName, NickName and RealName are three separate strings, and none falls back to
         * another here.
         */
        private String UserName;
        private String NickName;
        private String RealName;
        /**
         * Sex is an int code whose values are not defined in this class, and an unset one is 0.
         */
        private int Sex;
        /**
         * Phone and QQ are Strings, so leading zeros or a plus sign are kept where a number type
         * would drop them.
         */
        private String Phone;
        private String Company;
        private String Post;
        private String Address;
        private String QQ;
        private String Introduce;
        /**
         * The only getter for this boolean is isHasShop, which follows the is-prefix form for
         * booleans.
         */
        private boolean HasShop;
        private String RoleName;
        /**
         * IsRoleChange is an int, not a boolean, so callers compare it with a number, and an unset
         * one is 0.
         */
        private int IsRoleChange;
        /**
         * The field shares its name with its nested type, which resolves to the Photo class below.
         */
        private Photo Photo;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getPost() {
            return Post;
        }

        public void setPost(String Post) {
            this.Post = Post;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public boolean isHasShop() {
            return HasShop;
        }

        public void setHasShop(boolean HasShop) {
            this.HasShop = HasShop;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public int getIsRoleChange() {
            return IsRoleChange;
        }

        public void setIsRoleChange(int IsRoleChange) {
            this.IsRoleChange = IsRoleChange;
        }

        public Photo getPhoto() {
            return Photo;
        }

        public void setPhoto(Photo Photo) {
            this.Photo = Photo;
        }

        public class Photo {

            /**
             * An int id and an image string are kept side by side, and nothing here ties one to
             * the other.
             */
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
    }
}
