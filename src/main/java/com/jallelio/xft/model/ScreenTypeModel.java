/*
 * Carries a two-level category tree: a success flag, a message and a list of top-level groups in
 * other. Each group has a Name and a Child list of subcategories, each with an integer Id and a
 * Name, so only the subcategories carry ids.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 分类（一级分组及其子分类）
 */
public class ScreenTypeModel {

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

    public class Other {

        private String Name;
        /**
         * The field and its type share the name Child; inside this class the word means the field
         * in expressions and the type in declarations.
         */
        private List<Child> Child;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<Child> getChild() {
            return Child;
        }

        public void setChild(List<Child> Child) {
            this.Child = Child;
        }

        public class Child {

            private int Id;
            private String Name;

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
        }
    }
}
