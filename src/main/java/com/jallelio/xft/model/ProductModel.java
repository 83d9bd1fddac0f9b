/*
 * Holds a product record as a tree of plain getter and setter objects: ProductModel carries a
 * boolean status, a message and an Other, which in turn holds the Product, its SKU stock rows, its
 * base properties, a cart count and a phone string. Every nested type is an inner (non-static)
 * class, so each object has to be created through an instance of the type that encloses it,
 * working down from ProductModel. No method here computes, validates or synchronises anything:
 * every getter returns its field as stored, and every setter assigns its argument. Related fields
 * are therefore only as consistent as the code that fills them.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * Top of the tree. Its fields start as false, null and null. A caller walking
 * getOther().getProduct() must check each level for null, because nothing in this class ever fills
 * them.
 */
public class ProductModel {

    /**
     * Plain boolean, separate from Product.Status, which is an int. Setting one never touches the
     * other.
     */
    private boolean status;
    private String message;
    /**
     * The only link to all the nested data. An Other passed to setOther keeps its hidden reference
     * to whichever ProductModel it was created from, even if that is a different model.
     */
    private Other other;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Null until setMessage is called. No code here ties the message text to the status flag.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the result show up
     * in this model. It is null until setOther runs.
     */
    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }


    /**
     * Because Other is an inner class, an instance can only be made as model.new Other(). Its
     * implicit constructor takes the enclosing ProductModel as a hidden first argument, so code
     * that creates it reflectively must pass that instance too.
     */
    public  class Other{
        /**
         * A field and a type share the name Product. Java keeps variables and types in separate
         * namespaces, so this compiles. Inside Other, however, a bare Product used in an
         * expression means this field, not the type.
         */
        private Product Product;
        /**
         * One entry per stock row. Each row's Price and Stock are kept apart from Product.Price
         * and Product.Stock, and no code here sums or compares them.
         */
        private List<ProductSkuStockList> ProductSkuStockList;
        /**
         * Defaults to 0, so an unset count and a count of zero read the same.
         */
        private int CartCount;
        private String MemberPhone;
        private List<ProductBaseProperty> ProductBaseProperty;

        public Product getProduct() {
            return Product;
        }

        public void setProduct(Product product) {
            this.Product = product;
        }

        /**
         * Returns the live list, so adding or removing entries through the result changes this
         * Other. The setter below keeps whatever list reference it is given rather than copying
         * it.
         */
        public List<ProductSkuStockList> getProductSkuStockList() {
            return ProductSkuStockList;
        }

        public void setProductSkuStockList(List<ProductSkuStockList> productSkuStockList) {
            this.ProductSkuStockList = productSkuStockList;
        }

        public int getCartCount() {
            return CartCount;
        }

        /**
         * Accepts any int, including negative values; there is no range check.
         */
        public void setCartCount(int cartCount) {
            this.CartCount = cartCount;
        }

        public String getMemberPhone() {
            return MemberPhone;
        }

        /**
         * Assigns without this. because the parameter differs from the field only in the case of
         * its first letter. If the parameter were renamed to MemberPhone, the line would assign
         * the parameter to itself and leave the field null.
         */
        public void setMemberPhone(String memberPhone) {
            MemberPhone = memberPhone;
        }

        /**
         * The fully qualified name denotes the same nested type as the field's element type, so
         * the getter, the setter and the field all agree on List of ProductBaseProperty.
         */
        public List<com.jallelio.xft.model.ProductModel.Other.ProductBaseProperty> getProductBaseProperty() {
            return ProductBaseProperty;
        }

        public void setProductBaseProperty(List<com.jallelio.xft.model.ProductModel.Other.ProductBaseProperty> productBaseProperty) {
            ProductBaseProperty = productBaseProperty;
        }

        /**
         * Inner class of Other, created as other.new ProductBaseProperty(). It pairs one
         * PropertyName with a list of value strings. Nothing checks that list for duplicates,
         * empty strings or null entries, and the list itself is null until set.
         */
        public class ProductBaseProperty{
            private String PropertyName;
            private List<String> PropertyValueName;

            public String getPropertyName() {
                return PropertyName;
            }

            public void setPropertyName(String propertyName) {
                PropertyName = propertyName;
            }

            /**
             * Returns the stored list itself, so edits made through it change this property.
             */
            public List<String> getPropertyValueName() {
                return PropertyValueName;
            }

            public void setPropertyValueName(List<String> propertyValueName) {
                PropertyValueName = propertyValueName;
            }
        }

        /**
         * Inner class of Other, which is itself inner to ProductModel, so making one takes
         * model.new Other() and then other.new Product(). Each of Product's own nested types needs
         * a Product in the same way. Its fields are independent flat values: prices, stock, flags
         * and image strings sit side by side, and no method derives one from another.
         */
        public class Product{
            private String Id;
            private String ShopId;
            private String Category;
            private int CategoryId;
            private String Name;
            /**
             * Single price, stored apart from MinPrice, MaxPrice, CostPrice, the ProductPrice rows
             * and each SKU's Price; none of these is computed from the others. It is a binary
             * double, so if callers add 0.1 and 0.2 they get 0.30000000000000004.
             */
            private double Price;
            private int PriceType;
            /**
             * IsPublic and IsPublicInt are separate fields. setIsPublic(true) leaves IsPublicInt
             * at whatever value it had, and setIsPublicInt changes only the int.
             */
            private boolean IsPublic;
            private String Image;
            /**
             * Its own flag. Setting Image does not change it, so HasImage can disagree with
             * whether Image is null.
             */
            private boolean HasImage;
            /**
             * The three sized image strings and ImageHashCode are stored exactly as given; none is
             * built from Image or ImageId. The same group of image fields repeats in ProductImage,
             * PropertyValue, Photo and ImageList with no shared type, so any change to the group
             * must be made in each of them.
             */
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String Description;
            private String Remark;
            private List<ImageList> ImageList;
            private List<ProductPrice> ProductPrice;
            private String ModelNo;
            private String Unit;
            private double CostPrice;
            private String Technology;
            private String Purpose;
            private String Component;
            private String Size;
            private String Fabric;
            private String Brand;
            /**
             * Its type is an inner class of Product, so a value is created as product.new
             * Creator(). It is null until set.
             */
            private Creator Creator;
            private int ImageId;
            private boolean IsFavorites;
            /**
             * This date-time value and the presell fields below are raw strings, with no parsing
             * or format check here. Comparing or sorting them uses String ordering, character by
             * character, unless callers parse them first.
             */
            private String UpDate;
            private String CreateDateTime;
            private  String ModifyDateTime;
            /**
             * int defaulting to 0, distinct from the boolean status on ProductModel.
             */
            private int Status;
            private List<ProductProperty> ProductProperty;
            private int IsPublicInt;
            /**
             * A single String, independent of Other's ProductSkuStockList; neither is filled from
             * the other.
             */
            private String SkuList;
            private List<ProPointList> ProPointList;
            private int CategoryType;
            /**
             * Product-level stock. No code here adds up the per-SKU Stock values into it.
             */
            private int Stock;
            /**
             * Stored as a double, but both Volume and Weight also have int setters further down.
             */
            private double Volume;
            private double Weight;
            private int Style;
            /**
             * Holds bare int ids, while ProPointList holds objects that each carry a GroupId. The
             * two lists are set separately and nothing keeps them matched.
             */
            private List<Integer> PointGroupIdList;
            private String PresellStartStr;
            private String PresellEndStr;
            private String PresellOverdue;
            private String ImageHashCode;
            private List<ProductImage> ProductImage;
            /**
             * MinPrice and MaxPrice are plain fields. No check keeps MinPrice at or below
             * MaxPrice, and neither is filled from the ProductPrice rows or the SKU prices.
             */
            private double MaxPrice;
            private double MinPrice;
            private String UserGUID;

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String userGUID) {
                UserGUID = userGUID;
            }

            public double getMinPrice() {
                return MinPrice;
            }

            public void setMinPrice(double minPrice) {
                MinPrice = minPrice;
            }

            public double getMaxPrice() {
                return MaxPrice;
            }

            public void setMaxPrice(double maxPrice) {
                MaxPrice = maxPrice;
            }

            public String getPresellOverdue() {
                return PresellOverdue;
            }

            public void setPresellOverdue(String presellOverdue) {
                PresellOverdue = presellOverdue;
            }

            public String getPresellStartStr() {
                return PresellStartStr;
            }

            public void setPresellStartStr(String presellStartStr) {
                PresellStartStr = presellStartStr;
            }

            public String getPresellEndStr() {
                return PresellEndStr;
            }

            public void setPresellEndStr(String presellEndStr) {
                PresellEndStr = presellEndStr;
            }

            public int getStyle() {
                return Style;
            }

            public void setStyle(int style) {
                Style = style;
            }

            public List<Integer> getPointGroupIdList() {
                return PointGroupIdList;
            }

            public void setPointGroupIdList(List<Integer> pointGroupIdList) {
                PointGroupIdList = pointGroupIdList;
            }

            /**
             * Stores the list reference it is given; getProPointList further down returns that
             * same reference.
             */
            public void setProPointList(List<ProPointList> proPointList) {
                ProPointList = proPointList;
            }

            public int getCategoryType() {
                return CategoryType;
            }

            public void setCategoryType(int categoryType) {
                CategoryType = categoryType;
            }

            public String getComponent() {
                return Component;
            }

            public void setComponent(String component) {
                Component = component;
            }

            public String getPurpose() {
                return Purpose;
            }

            public void setPurpose(String purpose) {
                Purpose = purpose;
            }

            public String getTechnology() {
                return Technology;
            }

            public void setTechnology(String technology) {
                Technology = technology;
            }

            public String getFabric() {
                return Fabric;
            }

            public void setFabric(String fabric) {
                Fabric = fabric;
            }

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String brand) {
                Brand = brand;
            }

            public String getSize() {
                return Size;
            }

            public void setSize(String size) {
                Size = size;
            }

            public int getIsPublicInt() {
                return IsPublicInt;
            }

            public void setIsPublicInt(int isPublicInt) {
                IsPublicInt = isPublicInt;
            }

            public String getShopId() {
                return ShopId;
            }

            public void setShopId(String shopId) {
                ShopId = shopId;
            }

            /**
             * Returns the live list, which is null until set.
             */
            public List<ProductProperty> getProductProperty() {
                return ProductProperty;
            }

            public void setProductProperty(List<ProductProperty> productProperty) {
                ProductProperty = productProperty;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public List<ProductImage> getProductImage() {
                return ProductImage;
            }

            public void setProductImage(List<ProductImage> productImage) {
                ProductImage = productImage;
            }

            public double getCostPrice() {
                return CostPrice;
            }

            public void setCostPrice(double costPrice) {
                CostPrice = costPrice;
            }

            public String getCreateDateTime() {
                return CreateDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                CreateDateTime = createDateTime;
            }

            public String getModifyDateTime() {
                return ModifyDateTime;
            }

            public void setModifyDateTime(String modifyDateTime) {
                ModifyDateTime = modifyDateTime;
            }

            public String getUpDate() {
                return UpDate;
            }

            public void setUpDate(String upDate) {
                UpDate = upDate;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public String getSkuList() {
                return SkuList;
            }

            public void setSkuList(String skuList) {
                SkuList = skuList;
            }

            public double getVolume() {
                return Volume;
            }

            public void setVolume(double volume) {
                Volume = volume;
            }

            public double getWeight() {
                return Weight;
            }

            public void setWeight(double weight) {
                Weight = weight;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String unit) {
                Unit = unit;
            }

            /**
             * Reads IsPublic only; IsPublicInt has its own getter.
             */
            public boolean isPublic() {
                return IsPublic;
            }

            public void setIsPublic(boolean isPublic) {
                IsPublic = isPublic;
            }

            public List<ProPointList> getProPointList() {
                return ProPointList;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public int getPriceType() {
                return PriceType;
            }

            public void setPriceType(int priceType) {
                PriceType = priceType;
            }

            public List<ImageList> getImageList() {
                return ImageList;
            }

            public void setImageList(List<ImageList> imageList) {
                ImageList = imageList;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public List<ProductPrice> getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(List<ProductPrice> productPrice) {
                ProductPrice = productPrice;
            }

            /**
             * False by default, so an unset value and an explicit false look the same.
             */
            public boolean isFavorites() {
                return IsFavorites;
            }

            public void setIsFavorites(boolean isFavorites) {
                IsFavorites = isFavorites;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int stock) {
                Stock = stock;
            }

            /**
             * Overload of setVolume(double). Java picks this version for an int argument, and the
             * int widens to double on assignment, so setVolume(3) stores 3.0, exactly as
             * setVolume(3.0) would.
             */
            public void setVolume(int volume) {
                Volume = volume;
            }

            /**
             * Same widening as the int setVolume: setWeight(2) stores 2.0. Every int fits exactly
             * in a double, so this conversion never rounds.
             */
            public void setWeight(int weight) {
                Weight = weight;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String category) {
                Category = category;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int categoryId) {
                CategoryId = categoryId;
            }

            public String getModelNo() {
                return ModelNo;
            }

            public void setModelNo(String modelNo) {
                ModelNo = modelNo;
            }

            public Creator getCreator() {
                return Creator;
            }

            public void setCreator(Creator creator) {
                Creator = creator;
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

            /**
             * Inner class of Product, created as product.new ProductImage(). Sort is a plain int
             * and IsMain a plain flag. Nothing here orders a list by Sort or makes sure only one
             * entry has IsMain set.
             */
            public class ProductImage{
                private String Id;
                private int Sort;
                private boolean IsMain;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private int ImageId;
                private String ImageHashCode;

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    Sort = sort;
                }

                public boolean isMain() {
                    return IsMain;
                }

                public void setIsMain(boolean main) {
                    IsMain = main;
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
            }

            /**
             * Inner class of Product. Each item carries its own int Id, a ProGUID string and a
             * group id with a group name. The name is stored alongside the id, not looked up from
             * GroupId.
             */
            public class ProPointList{
                private int Id;
                private String ProGUID;
                private int GroupId;
                private String GroupName;

                public int getId() {
                    return Id;
                }

                public void setId(int id) {
                    Id = id;
                }

                public String getProGUID() {
                    return ProGUID;
                }

                public void setProGUID(String proGUID) {
                    ProGUID = proGUID;
                }

                public int getGroupId() {
                    return GroupId;
                }

                public void setGroupId(int groupId) {
                    GroupId = groupId;
                }

                public String getGroupName() {
                    return GroupName;
                }

                public void setGroupName(String groupName) {
                    GroupName = groupName;
                }
            }

            /**
             * Inner class of Product holding one property and its list of values. OperationType
             * and PropertyType are ints that default to 0, and no value of either changes how this
             * class behaves.
             */
            public class ProductProperty{
                private String PropertyId;
                private int OperationType;
                private String Property;
                /**
                 * Inside ProductProperty, the name PropertyValue refers both to this list field
                 * and to the nested type below. In a type position it resolves to the class; in an
                 * expression, a bare PropertyValue means this field.
                 */
                private List<PropertyValue> PropertyValue;
                private int PropertyType;

                public String getPropertyId() {
                    return PropertyId;
                }

                public void setPropertyId(String propertyId) {
                    PropertyId = propertyId;
                }

                public String getProperty() {
                    return Property;
                }

                public void setProperty(String property) {
                    Property = property;
                }

                public int getOperationType() {
                    return OperationType;
                }

                public void setOperationType(int operationType) {
                    OperationType = operationType;
                }

                /**
                 * Returns the stored list itself, which is null until setPropertyValue runs.
                 */
                public List<PropertyValue> getPropertyValue() {
                    return PropertyValue;
                }

                public void setPropertyValue(List<PropertyValue> propertyValue) {
                    PropertyValue = propertyValue;
                }

                public int getPropertyType() {
                    return PropertyType;
                }

                public void setPropertyType(int propertyType) {
                    PropertyType = propertyType;
                }

                /**
                 * Inner class of ProductProperty, four levels below ProductModel. It is made as
                 * property.new PropertyValue(), so model.new Other(), other.new Product() and
                 * product.new ProductProperty() must come first. ProductPropertyId is a plain
                 * string and is not checked against the enclosing property's PropertyId.
                 */
                public class PropertyValue{
                    private String ProductPropertyId;
                    /**
                     * Same name as its own class. Here it is a String, and the getter and setter
                     * below treat it as one.
                     */
                    private String PropertyValue;
                    /**
                     * ColorValue, SmallImage and ShowImage are set independently of each other and
                     * of the image group that follows.
                     */
                    private String ColorValue;
                    private String SmallImage;
                    private String ShowImage;
                    private boolean HasImage;
                    private String Image;
                    private String Image_100_100;
                    private String Image_250_250;
                    private String Image_700_700;
                    private int ImageId;
                    private String ImageHashCode;

                    public String getProductPropertyId() {
                        return ProductPropertyId;
                    }

                    public void setProductPropertyId(String productPropertyId) {
                        ProductPropertyId = productPropertyId;
                    }

                    public String getPropertyValue() {
                        return PropertyValue;
                    }

                    public void setPropertyValue(String propertyValue) {
                        PropertyValue = propertyValue;
                    }

                    public String getColorValue() {
                        return ColorValue;
                    }

                    public void setColorValue(String colorValue) {
                        ColorValue = colorValue;
                    }

                    public String getSmallImage() {
                        return SmallImage;
                    }

                    public void setSmallImage(String smallImage) {
                        SmallImage = smallImage;
                    }

                    public String getShowImage() {
                        return ShowImage;
                    }

                    public void setShowImage(String showImage) {
                        ShowImage = showImage;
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
                }
            }

            /**
             * Inner class of Product, holding the creator's details as plain fields. HasShop and
             * HasShopInt, and Sex and SexStr, are pairs stored separately, so setting one member
             * of a pair leaves the other as it was.
             */
            public class Creator{
                private String Id;
                private String UserName;
                private String RealName;
                private String NickName;
                private String Phone;
                private int RoleID;
                private String RoleName;
                private int Sex;
                private String SexStr;
                private String Company;
                private String Post;
                private String Address;
                private String Introduce;
                /**
                 * Its type is an inner class of Creator, so a value is created as creator.new
                 * Photo().
                 */
                private Photo Photo;
                private boolean HasShop;
                private int HasShopInt;
                private String WeChat;
                private String QQ;

                public String getQQ() {
                    return QQ;
                }

                /**
                 * The parameter has exactly the field's name, so this. is required. Without it,
                 * the line would assign the parameter to itself and the field would stay null.
                 */
                public void setQQ(String QQ) {
                    this.QQ = QQ;
                }

                public Photo getPhoto() {
                    return Photo;
                }

                public void setPhoto(Photo photo) {
                    Photo = photo;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public void setWeChat(String weChat) {
                    WeChat = weChat;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setRealName(String realName) {
                    RealName = realName;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String phone) {
                    Phone = phone;
                }

                public int getRoleID() {
                    return RoleID;
                }

                public void setRoleID(int roleID) {
                    RoleID = roleID;
                }

                public String getRoleName() {
                    return RoleName;
                }

                public void setRoleName(String roleName) {
                    RoleName = roleName;
                }

                public int getSex() {
                    return Sex;
                }

                /**
                 * Accepts any int with no range check; SexStr is not updated to match.
                 */
                public void setSex(int sex) {
                    Sex = sex;
                }

                public String getSexStr() {
                    return SexStr;
                }

                public void setSexStr(String sexStr) {
                    SexStr = sexStr;
                }

                public String getCompany() {
                    return Company;
                }

                public void setCompany(String company) {
                    Company = company;
                }

                public String getPost() {
                    return Post;
                }

                public void setPost(String post) {
                    Post = post;
                }

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String address) {
                    Address = address;
                }

                public String getIntroduce() {
                    return Introduce;
                }

                public void setIntroduce(String introduce) {
                    Introduce = introduce;
                }

                /**
                 * False by default; HasShopInt is read separately through getHasShopInt.
                 */
                public boolean isHasShop() {
                    return HasShop;
                }

                public void setHasShop(boolean hasShop) {
                    HasShop = hasShop;
                }

                public int getHasShopInt() {
                    return HasShopInt;
                }

                public void setHasShopInt(int hasShopInt) {
                    HasShopInt = hasShopInt;
                }

                /**
                 * Holds only the shared image group, with no id or sort field of its own. ImageId
                 * starts at 0 and HasImage at false until set.
                 */
                public class Photo{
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

            /**
             * Inner class of Product, used as the element type of the ImageList field. Besides the
             * shared image group it adds SmallImage and ShowImage, which are also set
             * independently.
             */
            public class ImageList{
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String SmallImage;
                private String ShowImage;
                private String ImageHashCode;

                public String getSmallImage() {
                    return SmallImage;
                }

                public void setSmallImage(String smallImage) {
                    SmallImage = smallImage;
                }

                public String getShowImage() {
                    return ShowImage;
                }

                public void setShowImage(String showImage) {
                    ShowImage = showImage;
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
            }

            /**
             * Inner class of Product holding one price row, with StartNumber, EndNumber and Price
             * stored as given. No check keeps StartNumber at or below EndNumber or stops rows from
             * overlapping, so a list with rows 1 to 10 and 5 to 20 is held unchanged. How a caller
             * picks a row is not decided here.
             */
            public class ProductPrice{
                private String Id;
                private int StartNumber;
                private int EndNumber;
                private double Price;

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public int getStartNumber() {
                    return StartNumber;
                }

                public void setStartNumber(int startNumber) {
                    StartNumber = startNumber;
                }

                public int getEndNumber() {
                    return EndNumber;
                }

                public void setEndNumber(int endNumber) {
                    EndNumber = endNumber;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double price) {
                    Price = price;
                }
            }
        }

        /**
         * Inner class of Other, not of Product, so rows are created as other.new
         * ProductSkuStockList(). Each row keeps a SkuId string, a double Price and an int Stock.
         * SkuId is not matched against Product.SkuList or any other field.
         */
        public class ProductSkuStockList{

            private String SkuId;
            private double Price;
            private int Stock;

            public String getSkuId() {
                return SkuId;
            }

            public void setSkuId(String skuId) {
                SkuId = skuId;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            /**
             * Returns 0 both when the stock was never set and when it was set to zero.
             */
            public int getStock() {
                return Stock;
            }

            public void setStock(int stock) {
                Stock = stock;
            }
        }
    }
}
