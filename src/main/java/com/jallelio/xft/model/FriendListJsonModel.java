/*
 * Holds a server reply to a friend lookup: a success flag, a message and one found user with an
 * id, a nickname, a phone number and a nested photo holding an image string.
 */
package com.jallelio.xft.model;

/**
 * 查找好友结果
 */
public class FriendListJsonModel {

    private boolean status;
    private String message;
    /**
     * A single user, not a list. It stays null when the reply carries none, because nothing here
     * sets a default.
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

        private String Id;
        private String NickName;
        private String Phone;
        /**
         * The field and its type are both named Photo. In the accessors the name refers to the
         * field or parameter, while the declared type resolves to the nested class.
         */
        private Photo Photo;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public Photo getPhoto() {
            return Photo;
        }

        public void setPhoto(Photo Photo) {
            this.Photo = Photo;
        }

        /**
         * An inner, non-static class, so each Photo belongs to an enclosing Other instance.
         */
        public class Photo {

            private String Image;

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }
        }
    }
}
