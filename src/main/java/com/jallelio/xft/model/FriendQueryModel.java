/*
 * Holds a server reply that lists friend requests: a success flag, a message and a list of
 * requests. Each request has an int id, the sender's name, a nested sender photo and a Status code
 * read as described on the entry class.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 好友请求列表
 */
public class FriendQueryModel {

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

    /**
     * Status：0 待处理，1 已同意，2 已拒绝（列表按此显示按钮）
     */
    public class Other {

        /**
         * Id is an int here, while the friend lookup model keeps its Id as a String.
         */
        private int Id;
        private String SenderName;
        /**
         * The field shares its name with its nested type, which resolves to SenderPhoto declared
         * below.
         */
        private SenderPhoto SenderPhoto;
        /**
         * An unset Status is 0, which the code table above reads as pending.
         */
        private int Status;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSenderName() {
            return SenderName;
        }

        public void setSenderName(String SenderName) {
            this.SenderName = SenderName;
        }

        public SenderPhoto getSenderPhoto() {
            return SenderPhoto;
        }

        public void setSenderPhoto(SenderPhoto SenderPhoto) {
            this.SenderPhoto = SenderPhoto;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        /**
         * An inner, non-static class that holds only an image string, null until set.
         */
        public class SenderPhoto {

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
