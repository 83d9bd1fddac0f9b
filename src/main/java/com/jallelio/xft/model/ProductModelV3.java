/*
 * Holds a nested response model for one product. The top level has a boolean status and a message.
 * Under Other sit the product itself, its category and SKU property definitions, per-SKU stock
 * rows and quantity price tiers. Every type is a plain mutable holder: setters store the given
 * value or list reference as is, and getters return it unchanged, with no validation, copying or
 * derived fields. All nested types are non-static inner classes, so each instance is tied to an
 * enclosing instance and is created through it, as in model.new Other() and then other.new
 * Product(). Paired fields, such as a code and its text or a date and its string form, are
 * separate values that no code keeps in step.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * A fresh instance has a null message, a null Other and a false status, so getOther() must be
 * checked before walking into the product data. No field is volatile and no method is
 * synchronized, so sharing one instance across threads needs outside coordination.
 */
public class ProductModelV3 {

    /**
     * Free text stored exactly as given; it stays null until setMessage is called.
     */
    private String message;

    /**
     * Other is an inner class, so the object stored here is created as model.new Other(); this
     * field is the only link from the model to it.
     */
    private Other other;

    /**
     * A primitive boolean cannot be null and defaults to false, so a caller cannot tell an unset
     * status from one explicitly set to false.
     */
    private boolean status;

    public void setStatus(boolean status){
        this.status = status;
    }

    /**
     * Uses the get prefix for a boolean; JavaBeans naming accepts this form, and it names the
     * property status just as isStatus would.
     */
    public boolean getStatus(){
        return status;
    }

    public void setMessage(String message) {

        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores the reference without looking at its enclosing instance. An Other built as a.new
     * Other() and passed to b.setOther keeps a as its enclosing ProductModelV3, because that link
     * is fixed when the object is constructed.
     */
    public void setOther(Other other) {
        this.other = other;
    }

    public Other getOther() {
        return other;
    }

    /**
     * Container for everything below the top level: one Product, four lists and a string. Each
     * list field is null until its setter runs. The list elements are inner classes declared here
     * and are created through an Other instance, e.g. other.new CategoryProperty().
     */
    public class Other {

        /**
         * The field shares its name with its type. Inside Other, a bare Product in an expression
         * means this field, while in a type position, such as a parameter type, it means the inner
         * class Other.Product.
         */
        private Product Product;

        /**
         * Each element wraps one Property whose values are full PropertyValue objects;
         * SkuPropertyList has the same outer shape but keeps values as plain strings.
         */
        private List<CategoryProperty> CategoryProperty;

        private List<SkuPropertyList> SkuPropertyList;

        /**
         * Per-SKU rows, each with its own price and stock. They are stored apart from
         * Product.Stock and Product.Price, and no code here sums or compares them.
         */
        private List<ProductSkuStock> ProductSkuStock;

        /**
         * Quantity tiers at the Other level. Product also holds a ProductPrice list with the same
         * fields, but the two are separate lists of distinct types that nothing keeps in step.
         */
        private List<ProductPriceList> ProductPriceList;

        /**
         * Held as one opaque string; nothing here parses or checks it.
         */
        private String ViewParameter;

        /**
         * The parameter shadows the field, so the this. prefix is what makes the assignment reach
         * the field. Without it the parameter would be assigned to itself and the field left
         * unchanged; the same holds for every setter written this way.
         */
        public void setProduct(Product Product) {
            this.Product = Product;
        }

        /**
         * Returns null until setProduct is called, so a chain such as
         * getOther().getProduct().getName() throws NullPointerException at the first level that
         * was never set.
         */
        public Product getProduct() {
            return Product;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later additions or removals on that list
         * show through getCategoryProperty(). Passing null clears the field.
         */
        public void setCategoryProperty(List<CategoryProperty> CategoryProperty) {
            this.CategoryProperty = CategoryProperty;
        }

        /**
         * Returns the stored list reference, so a caller that adds or removes elements changes
         * this model directly; it returns null if nothing was set.
         */
        public List<CategoryProperty> getCategoryProperty() {
            return CategoryProperty;
        }

        public void setSkuPropertyList(List<SkuPropertyList> SkuPropertyList) {
            this.SkuPropertyList = SkuPropertyList;
        }

        public List<SkuPropertyList> getSkuPropertyList() {
            return SkuPropertyList;
        }

        public void setProductSkuStock(List<ProductSkuStock> ProductSkuStock) {
            this.ProductSkuStock = ProductSkuStock;
        }

        public List<ProductSkuStock> getProductSkuStock() {
            return ProductSkuStock;
        }

        public void setProductPriceList(List<ProductPriceList> ProductPriceList) {
            this.ProductPriceList = ProductPriceList;
        }

        public List<ProductPriceList> getProductPriceList() {
            return ProductPriceList;
        }

        public void setViewParameter(String ViewParameter) {
            this.ViewParameter = ViewParameter;
        }

        public String getViewParameter() {
            return ViewParameter;
        }

        /**
         * Core product record, created as other.new Product(). Its own nested types in turn need a
         * Product instance, e.g. product.new ProductImage(). Numbers default to 0 and references
         * to null until set, and no setter validates or normalises its input.
         */
        public class Product {

            private String Id;

            private String Name;

            private String Description;

            /**
             * A binary double, so decimal amounts are approximations: 0.1 + 0.2 yields
             * 0.30000000000000004. Totals computed from these prices need rounding before display
             * or equality checks.
             */
            private double Price;

            /**
             * A plain int code with no constants or range check here; an unset product reports 0.
             */
            private int PriceType;

            private double CostPrice;

            /**
             * Timestamps are kept as strings exactly as given. Nothing here parses them or checks
             * their format, so ordering products by time requires parsing these values first.
             */
            private String CreateDateTime;

            private String ModifyDateTime;

            /**
             * Another date-like value kept as raw text, set and read independently of
             * CreateDateTime and ModifyDateTime.
             */
            private String UpDate;

            private List<ProductImage> ProductImage;

            private ProductExt ProductExt;

            private List<ProductProperty> ProductProperty;

            /**
             * CategoryId, ParentCategoryId and the Category string are three separate fields;
             * setting one id does not update the other id or the name.
             */
            private int CategoryId;

            private int ParentCategoryId;

            private String Category;

            /**
             * An int holding at most 2147483647 and defaulting to 0; it is not derived from the
             * ProductSkuStock rows held on Other.
             */
            private int Stock;

            /**
             * An int code, unlike the boolean status on ProductModelV3; the two fields sit at
             * different levels and are unrelated.
             */
            private int Status;

            /**
             * SKU data as one raw string, separate from the structured ProductSkuStock list on
             * Other; neither is built from the other.
             */
            private String SkuList;

            private double Volume;

            private double Weight;

            /**
             * The field and its type share the name Creaotr, so inside Product a bare Creaotr in
             * an expression refers to this field. The object itself is created as product.new
             * Creaotr().
             */
            private Creaotr Creaotr;

            private String Unit;

            private String ModelNo;

            private String Remark;

            /**
             * Product-level tiers of type Product.ProductPrice. This type has the same fields as
             * Other.ProductPriceList but is distinct, so moving tiers between the two means
             * copying field by field.
             */
            private List<ProductPrice> ProductPrice;

            private String Component;

            private String Purpose;

            private String Technology;

            private String Fabric;

            private String Brand;

            private String Size;

            private int CategoryType;

            /**
             * Primitive boolean defaulting to false; its getter uses the get prefix rather than
             * is.
             */
            private boolean IsPublic;

            /**
             * Group ids kept as one string, independent of the structured ProPointList declared
             * further down; nothing converts between the two.
             */
            private String PointGroupIdList;

            /**
             * PresellStart and PresellEnd, and PresellStartStr and PresellEndStr, are four
             * separate strings. Setting one pair leaves the other pair as it was.
             */
            private String PresellStart;

            private String PresellEnd;

            private String PresellStartStr;

            private String PresellEndStr;

            public String getPresellStartStr() {
                return PresellStartStr;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, so the
             * bare name on the left already refers to the field and no this. prefix is needed.
             */
            public void setPresellStartStr(String presellStartStr) {
                PresellStartStr = presellStartStr;
            }

            public String getPresellEndStr() {
                return PresellEndStr;
            }

            public void setPresellEndStr(String presellEndStr) {
                PresellEndStr = presellEndStr;
            }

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

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDescription() {
                return Description;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getPrice() {
                return Price;
            }

            public void setPriceType(int PriceType) {
                this.PriceType = PriceType;
            }

            public int getPriceType() {
                return PriceType;
            }

            public void setCostPrice(double CostPrice) {
                this.CostPrice = CostPrice;
            }

            public double getCostPrice() {
                return CostPrice;
            }

            public void setCreateDateTime(String CreateDateTime) {
                this.CreateDateTime = CreateDateTime;
            }

            public String getCreateDateTime() {
                return CreateDateTime;
            }

            public void setModifyDateTime(String ModifyDateTime) {
                this.ModifyDateTime = ModifyDateTime;
            }

            public String getModifyDateTime() {
                return ModifyDateTime;
            }

            public void setUpDate(String UpDate) {
                this.UpDate = UpDate;
            }

            public String getUpDate() {
                return UpDate;
            }

            public void setProductImage(List<ProductImage> ProductImage) {
                this.ProductImage = ProductImage;
            }

            public List<ProductImage> getProductImage() {
                return ProductImage;
            }

            public void setProductExt(ProductExt ProductExt) {
                this.ProductExt = ProductExt;
            }

            public ProductExt getProductExt() {
                return ProductExt;
            }

            public void setProductProperty(List<ProductProperty> ProductProperty) {
                this.ProductProperty = ProductProperty;
            }

            public List<ProductProperty> getProductProperty() {
                return ProductProperty;
            }

            public void setCategoryId(int CategoryId) {
                this.CategoryId = CategoryId;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public void setParentCategoryId(int ParentCategoryId) {
                this.ParentCategoryId = ParentCategoryId;
            }

            public int getParentCategoryId() {
                return ParentCategoryId;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public String getCategory() {
                return Category;
            }

            public void setStock(int Stock) {
                this.Stock = Stock;
            }

            public int getStock() {
                return Stock;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getStatus() {
                return Status;
            }

            public void setSkuList(String SkuList) {
                this.SkuList = SkuList;
            }

            public String getSkuList() {
                return SkuList;
            }

            public void setVolume(double Volume) {
                this.Volume = Volume;
            }

            public double getVolume() {
                return Volume;
            }

            public void setWeight(double Weight) {
                this.Weight = Weight;
            }

            public double getWeight() {
                return Weight;
            }

            public void setCreaotr(Creaotr Creaotr) {
                this.Creaotr = Creaotr;
            }

            public Creaotr getCreaotr() {
                return Creaotr;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getUnit() {
                return Unit;
            }

            public void setModelNo(String ModelNo) {
                this.ModelNo = ModelNo;
            }

            public String getModelNo() {
                return ModelNo;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getRemark() {
                return Remark;
            }

            public void setProductPrice(List<ProductPrice> ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public List<ProductPrice> getProductPrice() {
                return ProductPrice;
            }

            public void setComponent(String Component) {
                this.Component = Component;
            }

            public String getComponent() {
                return Component;
            }

            public void setPurpose(String Purpose) {
                this.Purpose = Purpose;
            }

            public String getPurpose() {
                return Purpose;
            }

            public void setTechnology(String Technology) {
                this.Technology = Technology;
            }

            public String getTechnology() {
                return Technology;
            }

            public void setFabric(String Fabric) {
                this.Fabric = Fabric;
            }

            public String getFabric() {
                return Fabric;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }

            public String getBrand() {
                return Brand;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public String getSize() {
                return Size;
            }

            public void setCategoryType(int CategoryType) {
                this.CategoryType = CategoryType;
            }

            public int getCategoryType() {
                return CategoryType;
            }

            public void setIsPublic(boolean IsPublic) {
                this.IsPublic = IsPublic;
            }

            /**
             * Returns the primitive field directly, so an unset product reports false rather than
             * null.
             */
            public boolean getIsPublic() {
                return IsPublic;
            }

            public void setPointGroupIdList(String PointGroupIdList) {
                this.PointGroupIdList = PointGroupIdList;
            }

            public String getPointGroupIdList() {
                return PointGroupIdList;
            }

            /**
             * Reads a field declared after this method. Instance fields are visible throughout the
             * class body whatever their order, so the placement has no effect.
             */
            public List<ProPointList> getProPointList() {
                return ProPointList;
            }

            public void setProPointList(List<ProPointList> proPointList) {
                ProPointList = proPointList;
            }

            private List<ProPointList> ProPointList;

            /**
             * One image entry of a product. Image, three sized variants and a hash are separate
             * strings. Nothing here derives one from another, or checks that HasImage agrees with
             * whether Image is set.
             */
            public class ProductImage {

                private String Id;

                /**
                 * Only a stored value: setting it does not reorder the product's list, so callers
                 * must sort by getSort() themselves.
                 */
                private int Sort;

                /**
                 * Nothing enforces that any image, or at most one image, in a product's list has
                 * this set to true.
                 */
                private boolean IsMain;

                private int ImageId;

                private String Image;

                private boolean HasImage;

                /**
                 * The sized variants are independent fields; setting Image leaves them null unless
                 * each is set too.
                 */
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

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public int getSort() {
                    return Sort;
                }

                public void setIsMain(boolean IsMain) {
                    this.IsMain = IsMain;
                }

                public boolean getIsMain() {
                    return IsMain;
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

            /**
             * Extra flags and freight data for a product, created as product.new ProductExt();
             * getProductExt() returns null until one is set.
             */
            public class ProductExt {

                private boolean IsRec;

                private boolean IsNew;

                /**
                 * The freight text and LogisticsFreightId are set separately; changing the id
                 * leaves the text unchanged, and the reverse.
                 */
                private String LogisticsFreight;

                private int LogisticsFreightId;

                public void setIsRec(boolean IsRec) {
                    this.IsRec = IsRec;
                }

                public boolean getIsRec() {
                    return IsRec;
                }

                public void setIsNew(boolean IsNew) {
                    this.IsNew = IsNew;
                }

                public boolean getIsNew() {
                    return IsNew;
                }

                public void setLogisticsFreightId(int LogisticsFreightId) {
                    this.LogisticsFreightId = LogisticsFreightId;
                }

                public int getLogisticsFreightId() {
                    return LogisticsFreightId;
                }

                public void setLogisticsFreight(String LogisticsFreight) {
                    this.LogisticsFreight = LogisticsFreight;
                }

                public String getLogisticsFreight() {
                    return LogisticsFreight;
                }

            }

            /**
             * Property value attached to the product itself. It differs from
             * ProductSkuStock.ProductProperty, which has the same fields except OperationType, so
             * a list of one cannot be assigned to a field of the other.
             */
            public class ProductProperty {

                private String PropertyName;

                private String PropertyId;

                private String PropertyValueId;

                private String Name;

                private String Desc;

                private String Uid;

                private int Sort;

                private int ImageId;

                private String Image;

                private boolean HasImage;

                private String Image_100_100;

                private String Image_250_250;

                private String Image_700_700;

                private String ImageHashCode;

                /**
                 * Found only in this ProductProperty, not in the SKU-level one; defaults to 0 when
                 * unset.
                 */
                private int OperationType;

                public int getOperationType() {
                    return OperationType;
                }

                public void setOperationType(int operationType) {
                    OperationType = operationType;
                }

                public void setPropertyName(String PropertyName) {
                    this.PropertyName = PropertyName;
                }

                public String getPropertyName() {
                    return PropertyName;
                }

                public void setPropertyId(String PropertyId) {
                    this.PropertyId = PropertyId;
                }

                public String getPropertyId() {
                    return PropertyId;
                }

                public void setPropertyValueId(String PropertyValueId) {
                    this.PropertyValueId = PropertyValueId;
                }

                public String getPropertyValueId() {
                    return PropertyValueId;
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

            /**
             * Person record held in Product's Creaotr field and created as product.new Creaotr();
             * all its fields are plain values with no validation.
             */
            public class Creaotr {

                private String Id;

                private String UserName;

                private String RealName;

                private String Nick;

                /**
                 * Sex and SexStr are set separately; changing the int code does not update the
                 * string.
                 */
                private int Sex;

                private String SexStr;

                private String Phone;

                private String RoleName;

                private String Photo;

                private String Company;

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getId() {
                    return Id;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setRealName(String RealName) {
                    this.RealName = RealName;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setNick(String Nick) {
                    this.Nick = Nick;
                }

                public String getNick() {
                    return Nick;
                }

                public void setSex(int Sex) {
                    this.Sex = Sex;
                }

                public int getSex() {
                    return Sex;
                }

                public void setSexStr(String SexStr) {
                    this.SexStr = SexStr;
                }

                public String getSexStr() {
                    return SexStr;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setRoleName(String RoleName) {
                    this.RoleName = RoleName;
                }

                public String getRoleName() {
                    return RoleName;
                }

                public void setPhoto(String Photo) {
                    this.Photo = Photo;
                }

                public String getPhoto() {
                    return Photo;
                }

                public void setCompany(String Company) {
                    this.Company = Company;
                }

                public String getCompany() {
                    return Company;
                }

            }

            /**
             * One quantity tier. StartNumber and EndNumber are not checked against each other, so
             * a tier from 10 to 5 is stored as given. Callers that pick a tier for a quantity must
             * handle gaps, overlaps and inverted ranges themselves.
             */
            public class ProductPrice {

                private String Id;

                private int StartNumber;

                private int EndNumber;

                private double Price;

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getId() {
                    return Id;
                }

                public void setStartNumber(int StartNumber) {
                    this.StartNumber = StartNumber;
                }

                public int getStartNumber() {
                    return StartNumber;
                }

                public void setEndNumber(int EndNumber) {
                    this.EndNumber = EndNumber;
                }

                public int getEndNumber() {
                    return EndNumber;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public double getPrice() {
                    return Price;
                }

            }

            /**
             * Group entry in the product's ProPointList, created as product.new ProPointList().
             * Its fields follow their accessors, which Java allows for instance fields; Id and
             * GroupId are ints, while ProGUID and GroupName are strings.
             */
            public class ProPointList {

                public int getId() {
                    return Id;
                }

                public void setId(int id) {
                    Id = id;
                }

                private int Id;

                public int getGroupId() {
                    return GroupId;
                }

                public void setGroupId(int groupId) {
                    GroupId = groupId;
                }

                private int GroupId;

                public String getProGUID() {
                    return ProGUID;
                }

                public void setProGUID(String proGUID) {
                    ProGUID = proGUID;
                }

                private String ProGUID;


                public String getGroupName() {
                    return GroupName;
                }

                public void setGroupName(String groupName) {
                    GroupName = groupName;
                }

                private String GroupName;


            }

            /**
             * Writes Style, which is declared a few members below; declaration order does not
             * matter for instance fields used inside methods.
             */
            public void setStyle(int Style) {
                this.Style = Style;
            }

            public int getStyle() {
                return Style;
            }

            public void setPresellStart(String PresellStart) {
                this.PresellStart = PresellStart;
            }

            public String getPresellStart() {
                return PresellStart;
            }

            public void setPresellEnd(String PresellEnd) {
                this.PresellEnd = PresellEnd;
            }

            public String getPresellEnd() {
                return PresellEnd;
            }

            private int Style;

            /**
             * An int rather than a boolean, so any number, not only 0 or 1, is stored as given.
             */
            private int IsImport;

            public void setIsImport(int IsImport) {
                this.IsImport = IsImport;
            }

            public int getIsImport() {
                return IsImport;
            }

        }

        /**
         * Links one category entry to one Property definition, with its own Id and Sort. Instances
         * come from other.new CategoryProperty(), and the Property inside from
         * categoryProperty.new Property().
         */
        public class CategoryProperty {

            /**
             * An int id, while the Property it wraps uses a String Id; the two are unrelated
             * fields.
             */
            private int Id;

            private int Sort;

            /**
             * Inside CategoryProperty the name Property resolves to CategoryProperty.Property, not
             * SkuPropertyList.Property, so values of the two types cannot be assigned to each
             * other.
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
             * Property definition whose int codes are paired with display strings: OperationType
             * with OperationTypeStr, Status with StatusStr, and PropertyType with PropertyTypeStr.
             * Each pair is set independently and can disagree.
             */
            public class Property {

                private String Id;

                private String Name;

                private int OperationType;

                private String OperationTypeStr;

                private boolean IsCanFilter;

                private int Sort;

                private String Remark;

                private int Status;

                private String StatusStr;

                /**
                 * A plain string here, unrelated to the Creaotr object that Product holds.
                 */
                private String Creator;

                private int PropertyType;

                private String PropertyTypeStr;

                /**
                 * Values as full PropertyValue objects; the getter and setter pass the list
                 * reference through unchanged.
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
                 * One selectable value of a CategoryProperty.Property. Creating one takes the
                 * whole chain: model.new Other(), other.new CategoryProperty(),
                 * categoryProperty.new Property(), then property.new PropertyValue().
                 */
                public class PropertyValue {

                    private String Id;

                    private String Name;

                    private String Desc;

                    private int Status;

                    /**
                     * Not checked against the Id of the Property whose list holds this value, so
                     * the two can differ.
                     */
                    private String PropertyId;

                    private String Uid;

                    private int Sort;

                    private int ImageId;

                    private String Image;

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

        /**
         * Same outer shape as CategoryProperty (Id, Sort, Property), but its Property is a
         * separate inner type whose values are plain strings.
         */
        public class SkuPropertyList {

            private int Id;

            private int Sort;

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
             * Mirrors CategoryProperty.Property field for field except PropertyValue, which is a
             * List<String> here. Code reading both kinds must handle each type on its own.
             */
            public class Property {

                private String Id;

                private String Name;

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
                 * Values are bare strings, so any id or image data carried by PropertyValue
                 * objects elsewhere is not available here.
                 */
                private List<String> PropertyValue;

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


                /**
                 * A second accessor for IsCanFilter. Under JavaBeans naming, getIsCanFilter
                 * defines a property isCanFilter and this method defines a read-only property
                 * canFilter, so tools that walk bean properties see two names for one field.
                 */
                public boolean isCanFilter() {
                    return IsCanFilter;
                }

                /**
                 * Returns the stored list of strings itself; changes made through it alter this
                 * Property.
                 */
                public List<String> getPropertyValue() {
                    return PropertyValue;
                }

                public void setPropertyValue(List<String> propertyValue) {
                    PropertyValue = propertyValue;
                }
            }

        }

        /**
         * One SKU row with its own price, stock and sort, plus the property values that identify
         * it. It is created as other.new ProductSkuStock(), and its properties as skuStock.new
         * ProductProperty().
         */
        public class ProductSkuStock {

            private String SkuId;

            private List<ProductProperty> ProductProperty;

            private double Price;

            private int Stock;

            private int Sort;

            /**
             * Property value ids as one raw string kept beside the structured ProductProperty
             * list; nothing here checks that the two describe the same values.
             */
            private String ProValIdList;

            public void setSkuId(String SkuId) {
                this.SkuId = SkuId;
            }

            public String getSkuId() {
                return SkuId;
            }

            public void setProductProperty(List<ProductProperty> ProductProperty) {
                this.ProductProperty = ProductProperty;
            }

            public List<ProductProperty> getProductProperty() {
                return ProductProperty;
            }

            /**
             * Per-SKU price, separate from Product.Price; nothing here falls back to the product
             * price when this is 0.
             */
            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * Per-SKU count; no code here adds these up into Product.Stock or checks them against
             * it.
             */
            public void setStock(int Stock) {
                this.Stock = Stock;
            }

            public int getStock() {
                return Stock;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getSort() {
                return Sort;
            }

            public void setProValIdList(String ProValIdList) {
                this.ProValIdList = ProValIdList;
            }

            public String getProValIdList() {
                return ProValIdList;
            }

            /**
             * SKU-level property value with the same fields as Product.ProductProperty except
             * OperationType. It is a distinct type, so instances are not interchangeable.
             */
            public class ProductProperty {

                private String PropertyId;

                private String PropertyValueId;

                private String Name;

                private String PropertyName;

                private String Desc;

                private String Uid;

                private int Sort;

                private int ImageId;

                private String Image;

                private boolean HasImage;

                private String Image_100_100;

                private String Image_250_250;

                private String Image_700_700;

                private String ImageHashCode;

                public void setPropertyName(String PropertyName) {
                    this.PropertyName = PropertyName;
                }

                public String getPropertyName() {
                    return PropertyName;
                }

                public void setPropertyId(String PropertyId) {
                    this.PropertyId = PropertyId;
                }

                public String getPropertyId() {
                    return PropertyId;
                }

                public void setPropertyValueId(String PropertyValueId) {
                    this.PropertyValueId = PropertyValueId;
                }

                public String getPropertyValueId() {
                    return PropertyValueId;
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

        /**
         * Quantity tier at the Other level, the same shape as Product.ProductPrice but a separate
         * type; no check keeps StartNumber at or below EndNumber.
         */
        public class ProductPriceList {

            private String Id;

            private int StartNumber;

            /**
             * Defaults to 0 when unset, so a tier with StartNumber 10 and no EndNumber is an
             * inverted range that is stored without complaint.
             */
            private int EndNumber;

            private double Price;

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getId() {
                return Id;
            }

            public void setStartNumber(int StartNumber) {
                this.StartNumber = StartNumber;
            }

            public int getStartNumber() {
                return StartNumber;
            }

            public void setEndNumber(int EndNumber) {
                this.EndNumber = EndNumber;
            }

            public int getEndNumber() {
                return EndNumber;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            /**
             * Returns the binary double as stored, so multiplying it by a quantity can give
             * results such as 0.30000000000000004 that need rounding before display or comparison.
             */
            public double getPrice() {
                return Price;
            }

        }

    }

}
