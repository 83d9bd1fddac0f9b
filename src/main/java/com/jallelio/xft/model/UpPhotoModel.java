/*
 * Carries the result of uploading a temporary image: a success flag, a message and one Other
 * holding the image's ImageHash and its TmpUrl.
 */
package com.jallelio.xft.model;

/**
 * 上传临时图片结果
 */
public class UpPhotoModel {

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

    public class Other {

        /**
         * Both are plain strings from the reply and stay null until set, so check status before
         * reading them.
         */
        private String ImageHash;
        private String TmpUrl;

        public String getImageHash() {
            return ImageHash;
        }

        public void setImageHash(String ImageHash) {
            this.ImageHash = ImageHash;
        }

        public String getTmpUrl() {
            return TmpUrl;
        }

        public void setTmpUrl(String TmpUrl) {
            this.TmpUrl = TmpUrl;
        }
    }
}
