/*
 * Holds a server reply that lists messages: a success flag, a message and a list of entries. Each
 * entry has an int id, a string tag id, a title, a body, an image string, a creation time as text
 * and a read flag coded as an int.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 消息列表
 */
public class MyUbuyMessageModel {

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
     * IsRead：0 未读，1 已读
     */
    public class Other {

        /**
         * Id is an int while TagId is a String, so the two cannot be compared without conversion.
         */
        private int Id;
        private String TagId;
        private String MsgTitle;
        private String MsgContent;
        /**
         * The image string keeps its underscored name in both accessors.
         */
        private String Image_100_100;
        /**
         * The creation time is kept as text, and this class does no date parsing or formatting.
         */
        private String CreateTimeStr;
        /**
         * An unset IsRead is 0, so a message missing the flag counts as unread under the codes
         * above.
         */
        private int IsRead;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTagId() {
            return TagId;
        }

        public void setTagId(String TagId) {
            this.TagId = TagId;
        }

        public String getMsgTitle() {
            return MsgTitle;
        }

        public void setMsgTitle(String MsgTitle) {
            this.MsgTitle = MsgTitle;
        }

        public String getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(String MsgContent) {
            this.MsgContent = MsgContent;
        }

        public String getImage_100_100() {
            return Image_100_100;
        }

        public void setImage_100_100(String Image_100_100) {
            this.Image_100_100 = Image_100_100;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }
    }
}
