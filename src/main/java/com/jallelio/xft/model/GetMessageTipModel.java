/*
 * Holds a status flag, a message text and one nested Other record as plain mutable fields, with a
 * getter and a setter for each. Nothing is checked or computed. Because Other is a non-static
 * inner class, every Other instance is bound to an enclosing GetMessageTipModel.
 */
package com.jallelio.xft.model;

public class GetMessageTipModel {

    private boolean status;
    private String message;
    private Other other;

    public void setStatus(boolean status){
        this.status = status ;
    }

    /**
     * Named getStatus rather than isStatus, unlike the sibling models; it returns false until
     * setStatus is called.
     */
    public boolean getStatus(){
        return this.status;
    }

    public void setMessage(String message){
        this.message = message ;
    }

    public String getMessage(){
       return this. message;
    }

    public void setOther(Other other){
        this. other = other ;
    }

    /**
     * Returns null until setOther is called, and otherwise the same object that was passed in.
     */
    public Other getOther(){
      return   this.other;
    }

    /**
     * Non-static, so it can only be created through an outer instance, as in outer.new Other().
     */
    public class Other {

        private int Id;
        private String UserGUID;
        /**
         * IsUsed and ToType are plain ints; no allowed values are defined or checked here, and
         * both read 0 until set.
         */
        private int IsUsed;
        private int ToType;
        private String ToObject;
        private String Remark;
        /**
         * CreateTime is kept as text; nothing parses it or validates its format.
         */
        private String CreateTime;

        public void setId(int Id){
            this.Id = Id ;
        }

        public int getId(){
            return this.Id;
        }

        public void setUserGUID(String UserGUID){
            this.UserGUID = UserGUID ;
        }

        public String getUserGUID(){
            return this.UserGUID;
        }

        public void setIsUsed(int IsUsed){
            this.IsUsed = IsUsed ;
        }

        public int getIsUsed(){
            return this.IsUsed;
        }

        public void setToType(int ToType){
            this.ToType = ToType ;
        }

        public int getToType(){
            return this.ToType;
        }

        public void setToObject(String ToObject){
            this.ToObject = ToObject ;
        }

        public String getToObject(){
            return this.ToObject;
        }

        public void setRemark(String Remark){
            this.Remark = Remark ;
        }

        public String getRemark(){
            return this.Remark;
        }

        public void setCreateTime(String CreateTime){
            this.CreateTime = CreateTime ;
        }

        public String getCreateTime(){
            return this.CreateTime;
        }
    }
}
