/*
 * Plain data holder for a response whose list pairs an Id and Sort with a Property, each Property
 * carrying its own list of PropertyValue entries, three levels deep. No constructors, parcel code
 * or checks are declared; every field has a matching getter and setter. Other, Property and
 * PropertyValue are inner classes, not static ones, so each instance is tied to an enclosing
 * instance: a PropertyValue needs a Property, which needs an Other, which needs a
 * CategroyPropertyModel. Fields keep Java defaults (false, 0, null) until a setter assigns them.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 根据分类id获取属性列表
 */

public class CategroyPropertyModel {

    private boolean status;
    private String message;
    /**
     * Null until setOther is called; getOther, getProperty and getPropertyValue each return
     * whatever was last assigned, null included, so code walking the tree should check every
     * level.
     */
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
     * Inner, not static: its implicit constructor takes the enclosing model as a hidden parameter,
     * so code outside the class creates one as model.new Other().
     */
    public class Other {

        private int Id;
        /**
         * This Sort belongs to the pairing and is separate from Property.Sort; the two can hold
         * different values and nothing here keeps them in step.
         */
        private int Sort;
        /**
         * A field may share its type's name because Java reads the name as the type in
         * declarations and as the field in expressions.
         */
        private Property Property;

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public int getSort() {
            return Sort;
        }

        public void setProperty(Property Property) {
            this.Property = Property;
        }

        public Property getProperty() {
            return Property;
        }

        /**
         * Nested inside Other, so building one needs an Other instance, for example other.new
         * Property().
         */
        public class Property {

            /**
             * Id is a String here while Other.Id is an int, so the two cannot be compared or
             * swapped without conversion.
             */
            private String Id;
            private String Name;
            /**
             * OperationType and OperationTypeStr are stored side by side and nothing derives one
             * from the other; setting one leaves the other unchanged. Status with StatusStr and
             * PropertyType with PropertyTypeStr behave the same way.
             */
            private int OperationType;
            private String OperationTypeStr;
            private boolean IsCanFilter;
            private int Sort;
            private String Remark;
            private int Status;
            private String StatusStr;
            private String Creator;
            private int PropertyType;
            private String PropertyTypeStr;
            /**
             * The list field shares its name with the PropertyValue type and stays null until
             * setPropertyValue is called.
             */
            private List<PropertyValue> PropertyValue;

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getId() {
                return Id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getName() {
                return Name;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationTypeStr(String OperationTypeStr) {
                this.OperationTypeStr = OperationTypeStr;
            }

            public String getOperationTypeStr() {
                return OperationTypeStr;
            }

            /**
             * The boolean accessors are setIsCanFilter and getIsCanFilter, using get rather than
             * the is prefix of isStatus, so callers must use these exact names.
             */
            public void setIsCanFilter(boolean IsCanFilter) {
                this.IsCanFilter = IsCanFilter;
            }

            public boolean getIsCanFilter() {
                return IsCanFilter;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getSort() {
                return Sort;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getRemark() {
                return Remark;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatusStr(String StatusStr) {
                this.StatusStr = StatusStr;
            }

            public String getStatusStr() {
                return StatusStr;
            }

            public void setCreator(String Creator) {
                this.Creator = Creator;
            }

            public String getCreator() {
                return Creator;
            }

            public void setPropertyType(int PropertyType) {
                this.PropertyType = PropertyType;
            }

            public int getPropertyType() {
                return PropertyType;
            }

            public void setPropertyTypeStr(String PropertyTypeStr) {
                this.PropertyTypeStr = PropertyTypeStr;
            }

            public String getPropertyTypeStr() {
                return PropertyTypeStr;
            }

            public void setPropertyValue(List<PropertyValue> PropertyValue) {
                this.PropertyValue = PropertyValue;
            }

            public List<PropertyValue> getPropertyValue() {
                return PropertyValue;
            }

            /**
             * Third level of inner class: an instance needs a Property, which needs an Other,
             * which needs a model.
             */
            public class PropertyValue {

                private String Id;
                private String Name;
                private String Desc;
                private int Status;
                /**
                 * Held as a String like Property.Id; nothing here checks that it matches the Id of
                 * the Property that holds this value.
                 */
                private String PropertyId;
                private String Uid;
                private int Sort;
                private int ImageId;
                private String Image;
                /**
                 * Stored independently of ImageId and the image strings, so nothing here keeps
                 * HasImage consistent with whether Image is null.
                 */
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getId() {
                    return Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getName() {
                    return Name;
                }

                public void setDesc(String Desc) {
                    this.Desc = Desc;
                }

                public String getDesc() {
                    return Desc;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public int getStatus() {
                    return Status;
                }

                public void setPropertyId(String PropertyId) {
                    this.PropertyId = PropertyId;
                }

                public String getPropertyId() {
                    return PropertyId;
                }

                public void setUid(String Uid) {
                    this.Uid = Uid;
                }

                public String getUid() {
                    return Uid;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public int getSort() {
                    return Sort;
                }

                public void setImageId(int ImageId) {
                    this.ImageId = ImageId;
                }

                public int getImageId() {
                    return ImageId;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                public String getImage() {
                    return Image;
                }

                public void setHasImage(boolean HasImage) {
                    this.HasImage = HasImage;
                }

                /**
                 * Boolean getter named getHasImage, whereas FriendsListModel and
                 * GetAcceptOrderInfo name the same kind of field isHasImage.
                 */
                public boolean getHasImage() {
                    return HasImage;
                }

                public void setImage_100_100(String Image_100_100) {
                    this.Image_100_100 = Image_100_100;
                }

                public String getImage_100_100() {
                    return Image_100_100;
                }

                public void setImage_250_250(String Image_250_250) {
                    this.Image_250_250 = Image_250_250;
                }

                public String getImage_250_250() {
                    return Image_250_250;
                }

                public void setImage_700_700(String Image_700_700) {
                    this.Image_700_700 = Image_700_700;
                }

                public String getImage_700_700() {
                    return Image_700_700;
                }

                public void setImageHashCode(String ImageHashCode) {
                    this.ImageHashCode = ImageHashCode;
                }

                public String getImageHashCode() {
                    return ImageHashCode;
                }
            }
        }
    }
}
