/*
 * Plain data holder for a response with a status flag, a message and a list of Other entries, each
 * holding two GUID strings, a name, a phone, a mark name, an int status, a time string and a
 * nested FriendPhoto. No constructors, parcel code or checks are declared; every field has a plain
 * getter and setter and starts at its Java default. Other and FriendPhoto are inner classes, so
 * each instance needs an enclosing one, and a FriendPhoto is built through an Other.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 获取好友列表
 */

public class FriendsListModel {

    private boolean status;
    private String message;
    /**
     * Null until setOther is called; nothing here replaces it with an empty list.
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
     * Inner class: its implicit constructor needs a FriendsListModel instance, as in model.new
     * Other().
     */
    public class Other {

        private int Id;
        private String UserGUID;
        private String FriendGUID;
        private String FriendName;
        /**
         * Field and type share the name FriendPhoto; Java resolves the name to the type in
         * declarations and to the field in expressions.
         */
        private FriendPhoto FriendPhoto;
        private String FriendPhone;
        private String MarkName;
        private int Status;
        /**
         * Kept as a raw String; nothing here parses it or checks its format.
         */
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getFriendGUID() {
            return FriendGUID;
        }

        public void setFriendGUID(String FriendGUID) {
            this.FriendGUID = FriendGUID;
        }

        public String getFriendName() {
            return FriendName;
        }

        public void setFriendName(String FriendName) {
            this.FriendName = FriendName;
        }

        public FriendsListModel.Other.FriendPhoto getFriendPhoto() {
            return FriendPhoto;
        }

        public void setFriendPhoto(FriendsListModel.Other.FriendPhoto FriendPhoto) {
            this.FriendPhoto = FriendPhoto;
        }

        public String getFriendPhone() {
            return FriendPhone;
        }

        public void setFriendPhone(String FriendPhone) {
            this.FriendPhone = FriendPhone;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * Nested in Other, so each FriendPhoto needs an Other instance, as in other.new
         * FriendPhoto().
         */
        public class FriendPhoto {

            private int ImageId;
            private String Image;
            /**
             * Stored independently of Image and the sized image strings; setting one does not
             * update HasImage or the others.
             */
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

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
