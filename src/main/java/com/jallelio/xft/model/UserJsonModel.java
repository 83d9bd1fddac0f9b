/*
 * Carries the login result: a success flag, a message and one Other describing the member with a
 * string Id, a Phone, an integer RoleID and a RoleName. The outer object only wraps the reply.
 * Other is static, so it can be created and kept on its own, apart from any reply.
 */
package com.jallelio.xft.model;

/**
 * 登录返回的会员信息
 */
public class UserJsonModel {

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
     * 静态内部类：PreferencesKeeper 按字段名反射 get/set 并 newInstance()，
     * 所以每个字段都要有 getX/setX，且不能有外部类引用。
     */
    public static class Other {

        /**
         * Until filled from the login reply or a stored copy, these fields are null and RoleID is
         * 0.
         */
        private String Id;
        private String Phone;
        private int RoleID;
        private String RoleName;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }
    }
}
