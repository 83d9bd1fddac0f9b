/*
 * Holds a server reply to a publish-permission check: a success flag, a message and one nested
 * value whose HasAuth code picks what the caller may do.
 */
package com.jallelio.xft.model;

/**
 * 会员发布权限检查
 */
public class CheckMemModel {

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
     * HasAuth：0 不可发布，1 可发布，2 付费发布，3 提示后转个人资料
     */
    public class Other {

        /**
         * An unset HasAuth is 0, the first code listed above. Other is an inner, non-static class,
         * so each instance belongs to an enclosing CheckMemModel.
         */
        private int HasAuth;

        public int getHasAuth() {
            return HasAuth;
        }

        public void setHasAuth(int HasAuth) {
            this.HasAuth = HasAuth;
        }
    }
}
