/*
 * Carries the member-role result: a success flag, a message and one Other object rather than a
 * list. Other holds the role's Name and its list of fee categories, each with an integer Id, a
 * Name and a double Price. Values only pass through getters and setters; nothing is computed here.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 会员角色及费用类型
 */
public class RolesModels {

    private boolean status;
    private String message;
    /**
     * A single object, unlike the lists held by the group and category models; null until set.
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

        private String Name;
        private List<MemFeeCategoryList> MemFeeCategoryList;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<MemFeeCategoryList> getMemFeeCategoryList() {
            return MemFeeCategoryList;
        }

        public void setMemFeeCategoryList(List<MemFeeCategoryList> MemFeeCategoryList) {
            this.MemFeeCategoryList = MemFeeCategoryList;
        }

        public class MemFeeCategoryList {

            private int Id;
            private String Name;
            /**
             * Stored as a double, so an amount such as 99.9 keeps its fraction; formatting for
             * display is left to callers.
             */
            private double Price;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }
    }
}
