/*
 * Describes a single store reply: a status flag, a message and one Other record. That record holds
 * the store's name, location fields, state, contact text, a Banner and a Photo image, and a list
 * of business entries that each point to a Category. Every nested type is a non-static inner
 * class, so each object belongs to an enclosing instance of the class above it. Values pass in
 * through setters and out through getters unchanged; no field is computed from another and nothing
 * is validated.
 */
package com.jallelio.xft.model;

import java.util.List;

public class MyStoreModel {

    private boolean status;
    private String message;
    /**
     * Holds one Other object rather than a list; null until setOther is called.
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

    /**
     * Create with store.new Other(); the object is bound to that store model.
     */
    public class Other {

        /**
         * Id is a String at this level and in ShopBusinessList, but an int in Category, so
         * identifiers cannot be compared across levels without conversion.
         */
        private String Id;
        private String ShopName;
        /**
         * Province, City and Area are plain ints that default to 0; nothing maps them to names or
         * checks that they agree with each other.
         */
        private int Province;
        private int City;
        private int Area;
        private String DetailAddress;
        /**
         * AddressStr is stored separately from DetailAddress and the three region numbers;
         * changing those does not update it.
         */
        private String AddressStr;
        private String Introduce;
        /**
         * State is read back exactly as set; no allowed range is enforced here.
         */
        private int State;
        private String CreateTime;
        private String UserGUID;
        private Banner Banner;
        private Photo Photo;
        /**
         * CategoryType on the store is independent of the CategoryType on each Category; no code
         * copies one to the other.
         */
        private int CategoryType;
        private String Phone;
        /**
         * ShopBusinessStr and ShopBusinessList are set on their own, so the text need not reflect
         * the list's entries.
         */
        private String ShopBusinessStr;
        /**
         * The list reference is stored as given, so adding to the caller's list after
         * setShopBusinessList also changes what the getter returns.
         */
        private List<ShopBusinessList> ShopBusinessList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getProvince() {
            return Province;
        }

        public void setProvince(int Province) {
            this.Province = Province;
        }

        public int getCity() {
            return City;
        }

        public void setCity(int City) {
            this.City = City;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
            this.Area = Area;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getAddressStr() {
            return AddressStr;
        }

        public void setAddressStr(String AddressStr) {
            this.AddressStr = AddressStr;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public List<ShopBusinessList> getShopBusinessList() {
            return ShopBusinessList;
        }

        public void setShopBusinessList(List<ShopBusinessList> ShopBusinessList) {
            this.ShopBusinessList = ShopBusinessList;
        }

        public Banner getBanner() {
            return Banner;
        }

        public void setBanner(Banner Banner) {
            this.Banner = Banner;
        }

        public Photo getPhoto() {
            return Photo;
        }

        public void setPhoto(Photo Photo) {
            this.Photo = Photo;
        }

        public int getCategoryType() {
            return CategoryType;
        }

        public void setCategoryType(int CategoryType) {
            this.CategoryType = CategoryType;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getShopBusinessStr() {
            return ShopBusinessStr;
        }

        public void setShopBusinessStr(String ShopBusinessStr) {
            this.ShopBusinessStr = ShopBusinessStr;
        }

        /**
         * Each entry needs an Other instance to be created, as in other.new ShopBusinessList().
         */
        public class ShopBusinessList {

            private String Id;
            /**
             * Shop is kept as a String; it is not a reference to the enclosing Other object.
             */
            private String Shop;
            /**
             * Null until set; the entry keeps the passed Category object itself.
             */
            private Category Category;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getShop() {
                return Shop;
            }

            public void setShop(String Shop) {
                this.Shop = Shop;
            }

            public Category getCategory() {
                return Category;
            }

            public void setCategory(Category Category) {
                this.Category = Category;
            }

            /**
             * Nested three deep, so building one takes a model, an Other and a ShopBusinessList
             * instance in turn.
             */
            public class Category {

                private int Id;
                private String Name;
                /**
                 * ParentId and Sort are only stored; no code here builds a category tree or orders
                 * categories.
                 */
                private int ParentId;
                private int Sort;
                private boolean IsEnable;
                private int CategoryType;
                /**
                 * HasChild and Child are set independently; Child is a String, and nothing ties
                 * its value to HasChild.
                 */
                private boolean HasChild;
                private String Child;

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

                public int getParentId() {
                    return ParentId;
                }

                public void setParentId(int ParentId) {
                    this.ParentId = ParentId;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                /**
                 * Reads the IsEnable field; it returns false until setIsEnable(true) is called.
                 */
                public boolean isEnable() {
                    return IsEnable;
                }

                public void setIsEnable(boolean IsEnable) {
                    this.IsEnable = IsEnable;
                }

                public int getCategoryType() {
                    return CategoryType;
                }

                public void setCategoryType(int CategoryType) {
                    this.CategoryType = CategoryType;
                }

                public boolean isHasChild() {
                    return HasChild;
                }

                public void setHasChild(boolean HasChild) {
                    this.HasChild = HasChild;
                }

                public String getChild() {
                    return Child;
                }

                public void setChild(String Child) {
                    this.Child = Child;
                }
            }
        }

        /**
         * Photo and Banner declare the same seven fields but are distinct types, so one cannot be
         * passed where the other is expected.
         */
        public class Photo {

            private int ImageId;
            private String Image;
            /**
             * HasImage is not derived from the image strings; it reads false until set.
             */
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

            public int getImageId() {
                return ImageId;
            }

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public boolean isHasImage() {
                return HasImage;
            }

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }
        }

        /**
         * Same layout as Photo, and like it an inner class, so it is created as other.new
         * Banner().
         */
        public class Banner {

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

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public boolean isHasImage() {
                return HasImage;
            }

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public String getImage_100_100() {
                return Image_100_100;
            }

            public void setImage_100_100(String Image_100_100) {
                this.Image_100_100 = Image_100_100;
            }

            public String getImage_250_250() {
                return Image_250_250;
            }

            public void setImage_250_250(String Image_250_250) {
                this.Image_250_250 = Image_250_250;
            }

            public String getImage_700_700() {
                return Image_700_700;
            }

            public void setImage_700_700(String Image_700_700) {
                this.Image_700_700 = Image_700_700;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }
        }
    }
}
