/*
 * Carries the properties of a category with their allowed values: a success flag, a message, and a
 * list in which each entry wraps one Property. A Property has a string Id, a Name and a
 * PropertyValue list, and each value has a string Id, a Name and a Desc. Unlike ScreenTypeModel,
 * the ids here are strings.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 分类属性及属性值
 */
public class ScreenTypePropertyModel {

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

        /**
         * Each list entry wraps exactly one Property, so walking the tree goes other, then
         * getProperty, then getPropertyValue.
         */
        private Property Property;

        public Property getProperty() {
            return Property;
        }

        public void setProperty(Property Property) {
            this.Property = Property;
        }

        public class Property {

            /**
             * A string id, so compare it with equals rather than ==, and expect null until it is
             * set.
             */
            private String Id;
            private String Name;
            private List<PropertyValue> PropertyValue;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<PropertyValue> getPropertyValue() {
                return PropertyValue;
            }

            public void setPropertyValue(List<PropertyValue> PropertyValue) {
                this.PropertyValue = PropertyValue;
            }

            public class PropertyValue {

                /**
                 * Same string-id rule as the property Id above.
                 */
                private String Id;
                private String Name;
                private String Desc;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getDesc() {
                    return Desc;
                }

                public void setDesc(String Desc) {
                    this.Desc = Desc;
                }
            }
        }
    }
}
