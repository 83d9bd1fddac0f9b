/*
 * Plain data holder for a response with a status flag, a message and a list of Other entries, each
 * Other carrying id, name, parent, sort, enable, category and child values plus image strings in
 * four sizes. An Other can also hold an SImage that repeats the same image fields. All values are
 * set and read only through the getters and setters, with no checks or defaults beyond Java's own
 * (false, 0, null). Nothing here parses or builds these objects, so the capitalised field names
 * matter only to whatever code fills them.
 */
package com.jallelio.xft.model;

import java.util.List;

public class TypeModel {

    /**
     * Starts as false and message as null until the setters are called.
     */
    private boolean status;
    private String message;

    /**
     * Stored and returned as the same list reference, so a caller that changes the list it passed
     * in or got back changes this model's list too; null until setOther is called.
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
     * Static nested class, so an Other can be created without a TypeModel instance, unlike SImage
     * below.
     */
    public static class Other {
        /**
         * Fields start with capital letters while their accessors use normal bean names, for
         * example Id is read through getId and set through setId.
         */
        private int Id;
        private String Name;
        private int ParentId;
        private int Sort;
        private boolean IsEnable;
        private int CategoryType;
        private boolean HasChild;
        /**
         * Child is a single String; nothing in this class ties its value to HasChild.
         */
        private String Child;
        /**
         * Image and the three sized variants are independent strings; setting one never fills or
         * clears the others.
         */
        private String Image;
        private String Image_100_100;
        private String Image_250_250;
        private String Image_700_700;

        private int ImageId;

        private String ImageHashCode;

        private boolean HasImage;

        /**
         * The field shares its name with the SImage type: where a type is expected the name means
         * the class, and in an expression it means this field.
         */
        private SImage SImage;

        public SImage getSImage() {
            return SImage;
        }

        public void setSImage(SImage SImage) {
            this.SImage = SImage;
        }


        public boolean isHasChild() {
            return HasChild;
        }

        public void setHasChild(boolean hasChild) {
            HasChild = hasChild;
        }

        public String getChild() {
            return Child;
        }

        public void setChild(String child) {
            Child = child;
        }

        public int getImageId() {
            return ImageId;
        }

        public void setImageId(int imageId) {
            ImageId = imageId;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public boolean isHasImage() {
            return HasImage;
        }

        public void setHasImage(boolean hasImage) {
            HasImage = hasImage;
        }

        public String getImage_100_100() {
            return Image_100_100;
        }

        public void setImage_100_100(String image_100_100) {
            Image_100_100 = image_100_100;
        }

        public String getImage_250_250() {
            return Image_250_250;
        }

        public void setImage_250_250(String image_250_250) {
            Image_250_250 = image_250_250;
        }

        public String getImage_700_700() {
            return Image_700_700;
        }

        public void setImage_700_700(String image_700_700) {
            Image_700_700 = image_700_700;
        }

        public String getImageHashCode() {
            return ImageHashCode;
        }

        public void setImageHashCode(String imageHashCode) {
            ImageHashCode = imageHashCode;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        /**
         * The flag IsEnable is read through isEnable but written through setIsEnable, so the two
         * accessor names do not match as a bean pair.
         */
        public boolean isEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean isEnable) {
            IsEnable = isEnable;
        }

        public int getCategoryType() {
            return CategoryType;
        }

        public void setCategoryType(int categoryType) {
            CategoryType = categoryType;
        }

        /**
         * Inner (non-static) class, so each SImage needs an enclosing Other instance, created as
         * other.new SImage(); any code that builds it by reflection must supply that instance too.
         */
        public class SImage{
            /**
             * Same image fields as Other, stored separately; no code here copies values between an
             * Other and its SImage.
             */
            private int ImageId;
            private String Image;
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

            public int getImageId() {
                return ImageId;
            }

            public void setImageId(int imageId) {
                ImageId = imageId;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String image) {
                Image = image;
            }

            public boolean isHasImage() {
                return HasImage;
            }

            public void setHasImage(boolean hasImage) {
                HasImage = hasImage;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            public void setImage_100_100(String image_100_100) {
                Image_100_100 = image_100_100;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            public void setImage_250_250(String image_250_250) {
                Image_250_250 = image_250_250;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            public void setImage_700_700(String image_700_700) {
                Image_700_700 = image_700_700;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String imageHashCode) {
                ImageHashCode = imageHashCode;
            }
        }
    }
}
