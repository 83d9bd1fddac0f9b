/*
 * Holds a tree of mutable value objects with no logic of their own: each getter returns its stored
 * field and each setter overwrites it, so whatever a caller puts in comes back out unchanged. The
 * top object carries a boolean flag, a message and one Other. Other holds a Want (with a MemUser
 * and a list of WantImg), one WantOrder, lists of WantOrderList, SellerPhotoList and
 * RecProductList, and two ints. Every nested class is a non-static inner class, so an instance can
 * only be made through an instance of the class that encloses it. Examples are model.new Other(),
 * then other.new Want(), then want.new MemUser(). Paired fields such as Status and StatusStr, or
 * CreateTime and CreateTimeStr, are stored independently, and nothing here keeps them in step.
 */
package com.jallelio.xft.constans;

import java.util.List;

/**
 * There is no explicit constructor, so a new instance starts with status false and message and
 * other null until the setters run.
 */
public class UBuyDetailsModel {
    /**
     * As a primitive, status reads false both when it was set to false and when it was never set;
     * the two cases cannot be told apart here.
     */
    private boolean status;
    private String message;
    private Other other;

    /**
     * Follows the boolean getter pattern isX for the field status and only returns the stored
     * value.
     */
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

    /**
     * Returns the stored Other reference, which stays null until setOther is called, so chained
     * calls such as getOther().getWant() throw NullPointerException on a fresh object.
     */
    public Other getOther() {
        return other;
    }

    /**
     * Stores the given reference as is; an Other built from a different outer model can be set
     * here, since nothing checks which model encloses it.
     */
    public void setOther(Other other) {
        this.other = other;
    }

    /**
     * As a non-static inner class, every Other holds an implicit reference to the UBuyDetailsModel
     * it was created through, which keeps that model reachable as long as the Other is.
     */
    public class Other {
        /**
         * The field has the same name as its type; inside Other a bare Want in an expression
         * resolves to this field, while in type positions such as declarations it still names the
         * class.
         */
        private Want Want;
        /**
         * Both int fields start at 0, which is indistinguishable from an explicit 0 set by a
         * caller.
         */
        private int ShowView;
        private WantOrder WantOrder;
        private int TakeOrderNumber;
        /**
         * The three list fields start null rather than empty, so iterating a getter's result on an
         * unfilled object throws NullPointerException.
         */
        private List<WantOrderList> WantOrderList;
        private List<SellerPhotoList> SellerPhotoList;
        private List<RecProductList> RecProductList;

        public Want getWant() {
            return Want;
        }

        public void setWant(Want Want) {
            this.Want = Want;
        }

        public int getShowView() {
            return ShowView;
        }

        public void setShowView(int ShowView) {
            this.ShowView = ShowView;
        }

        public WantOrder getWantOrder() {
            return WantOrder;
        }

        public void setWantOrder(WantOrder WantOrder) {
            this.WantOrder = WantOrder;
        }

        /**
         * Returns the list object itself rather than a copy, so adding to or removing from the
         * returned list changes this Other's contents directly.
         */
        public List<WantOrderList> getWantOrderList() {
            return WantOrderList;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that list are seen
         * through this object too.
         */
        public void setWantOrderList(List<WantOrderList> WantOrderList) {
            this.WantOrderList = WantOrderList;
        }

        public int getTakeOrderNumber() {
            return TakeOrderNumber;
        }

        public void setTakeOrderNumber(int TakeOrderNumber) {
            this.TakeOrderNumber = TakeOrderNumber;
        }

        public List<SellerPhotoList> getSellerPhotoList() {
            return SellerPhotoList;
        }

        public void setSellerPhotoList(List<SellerPhotoList> SellerPhotoList) {
            this.SellerPhotoList = SellerPhotoList;
        }

        public List<RecProductList> getRecProductList() {
            return RecProductList;
        }

        public void setRecProductList(List<RecProductList> RecProductList) {
            this.RecProductList = RecProductList;
        }

        /**
         * Inner class of Other, created as other.new Want(); each Want keeps a hidden reference to
         * that Other.
         */
        public class Want {
            /**
             * Id is an int here, while MemUser and WantImg hold their Id as a String, so moving an
             * id between them needs explicit conversion such as Integer.parseInt, which throws on
             * non-numeric text.
             */
            private int Id;
            private String Name;
            private int CategoryID;
            private int CategoryType;
            private String CategoryName;
            private int ImageId;
            /**
             * ImageId and ImageHashCode are separate values; setting one never updates or checks
             * the other.
             */
            private String ImageHashCode;
            private String ModelNo;
            private int Quantity;
            private String Unit;
            /**
             * CreateTime and CreateTimeStr are two independent strings; neither is parsed from or
             * formatted into the other here, so a caller that changes one must change the other
             * itself if both are read.
             */
            private String CreateTime;

            /**
             * Refers to StatusStr, which is declared further down; Java resolves field names in
             * method bodies regardless of where the field is declared in the class.
             */
            public String getStatusStr() {
                return StatusStr;
            }

            public void setStatusStr(String statusStr) {
                StatusStr = statusStr;
            }

            private String CreateTimeStr;
            private String Remark;
            /**
             * Status and StatusStr are not linked: setStatus(2) leaves StatusStr at whatever value
             * it held before, null on a fresh object.
             */
            private int Status;

            private String StatusStr;

            /**
             * Same name-as-type pattern as in Other: inside Want a bare MemUser in an expression
             * means this field.
             */
            private MemUser MemUser;
            /**
             * Each element is a WantImg inner instance, but nothing requires its enclosing Want to
             * be this one; elements made through another Want can be stored here.
             */
            private List<WantImg> WantImg;
            private String Address;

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

            public int getCategoryID() {
                return CategoryID;
            }

            public void setCategoryID(int CategoryID) {
                this.CategoryID = CategoryID;
            }

            public int getCategoryType() {
                return CategoryType;
            }

            public void setCategoryType(int CategoryType) {
                this.CategoryType = CategoryType;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public int getImageId() {
                return ImageId;
            }

            public void setImageId(int ImageId) {
                this.ImageId = ImageId;
            }

            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }

            public String getModelNo() {
                return ModelNo;
            }

            public void setModelNo(String ModelNo) {
                this.ModelNo = ModelNo;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int Quantity) {
                this.Quantity = Quantity;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateTimeStr() {
                return CreateTimeStr;
            }

            public void setCreateTimeStr(String CreateTimeStr) {
                this.CreateTimeStr = CreateTimeStr;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public MemUser getMemUser() {
                return MemUser;
            }

            public void setMemUser(MemUser MemUser) {
                this.MemUser = MemUser;
            }

            public List<WantImg> getWantImg() {
                return WantImg;
            }

            public void setWantImg(List<WantImg> WantImg) {
                this.WantImg = WantImg;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            /**
             * Third level of nesting, built as want.new MemUser(), so creating one from outside
             * takes a model, an Other and a Want first.
             */
            public class MemUser {
                /**
                 * Id is kept as text, unlike Want's int Id.
                 */
                private String Id;
                private String UserName;
                private String RealName;
                private String Nick;
                /**
                 * Sex and SexStr are separate fields; setSex changes only the int and leaves
                 * SexStr untouched.
                 */
                private int Sex;
                private String SexStr;
                /**
                 * Held as a String, so leading zeros and characters such as a plus sign or spaces
                 * are preserved exactly as given; an int would drop them.
                 */
                private String Phone;
                private String RoleName;
                private String Photo;
                private String Company;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setRealName(String RealName) {
                    this.RealName = RealName;
                }

                public String getNick() {
                    return Nick;
                }

                public void setNick(String Nick) {
                    this.Nick = Nick;
                }

                public int getSex() {
                    return Sex;
                }

                public void setSex(int Sex) {
                    this.Sex = Sex;
                }

                public String getSexStr() {
                    return SexStr;
                }

                public void setSexStr(String SexStr) {
                    this.SexStr = SexStr;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public String getRoleName() {
                    return RoleName;
                }

                public void setRoleName(String RoleName) {
                    this.RoleName = RoleName;
                }

                public String getPhoto() {
                    return Photo;
                }

                public void setPhoto(String Photo) {
                    this.Photo = Photo;
                }

                public String getCompany() {
                    return Company;
                }

                public void setCompany(String Company) {
                    this.Company = Company;
                }
            }

            /**
             * Inner class of Want, created as want.new WantImg(); instances usually live in the
             * WantImg list of that Want.
             */
            public class WantImg {
                private String Id;
                /**
                 * Sort defaults to 0; nothing in this class reorders the WantImg list by it, so
                 * the list keeps the order it was set with.
                 */
                private int Sort;
                /**
                 * No rule ties IsMain across a list: any number of WantImg entries, including none
                 * or all of them, can hold true.
                 */
                private boolean IsMain;
                private int ImageId;
                private String Image;
                /**
                 * HasImage is not derived from Image; it can be true while Image is null, or false
                 * while Image holds text.
                 */
                private boolean HasImage;
                /**
                 * The three sized image strings and Image are stored separately; none of them is
                 * computed from another here.
                 */
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                /**
                 * Boolean getter for IsMain, named isMain, while the setter keeps the full name
                 * setIsMain.
                 */
                public boolean isMain() {
                    return IsMain;
                }

                public void setIsMain(boolean IsMain) {
                    this.IsMain = IsMain;
                }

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

        /**
         * Inner class of Other with the same order fields as WantOrderList apart from
         * SellerShopGUID; the two are unrelated types, so a WantOrder cannot be assigned to a
         * WantOrderList variable or put into the WantOrderList list.
         */
        public class WantOrder {
            private int Id;
            private String SellerGUID;
            private String SellerPhone;
            private String ShopName;
            private int WantId;
            /**
             * SourceStatus and PriceType are plain ints defaulting to 0, with no range check on
             * set.
             */
            private int SourceStatus;
            private int PriceType;
            /**
             * Price is a binary double, unlike the int prices in RecProductList, so decimal
             * amounts may be inexact; for example 0.1 + 0.2 gives 0.30000000000000004, which
             * matters when comparing or summing prices.
             */
            private double Price;
            private String Unit;
            private String LeaveWord;
            /**
             * IsSee defaults to false until setIsSee is called; the getter is isSee.
             */
            private boolean IsSee;
            private String CreateTime;
            private String CreateTimeStr;
            /**
             * The field's type is the SellerPhoto nested in WantOrder, not the one nested in
             * WantOrderList.
             */
            private SellerPhoto  SellerPhoto;

            /**
             * The qualified WantOrder.SellerPhoto makes explicit which of the two same-named
             * nested classes is meant; a WantOrderList.SellerPhoto with identical fields is still
             * a different type and cannot be passed here.
             */
            public WantOrder.SellerPhoto getSellerPhoto() {
                return SellerPhoto;
            }

            public void setSellerPhoto(WantOrder.SellerPhoto sellerPhoto) {
                SellerPhoto = sellerPhoto;
            }

            /**
             * Declared after the accessors that use it, which is allowed; it defaults to null like
             * the other lists.
             */
            private List<WantOrderImageList> WantOrderImageList;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getSellerGUID() {
                return SellerGUID;
            }

            public void setSellerGUID(String SellerGUID) {
                this.SellerGUID = SellerGUID;
            }

            public String getSellerPhone() {
                return SellerPhone;
            }

            public void setSellerPhone(String SellerPhone) {
                this.SellerPhone = SellerPhone;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public int getWantId() {
                return WantId;
            }

            public void setWantId(int WantId) {
                this.WantId = WantId;
            }

            public int getSourceStatus() {
                return SourceStatus;
            }

            public void setSourceStatus(int SourceStatus) {
                this.SourceStatus = SourceStatus;
            }

            public int getPriceType() {
                return PriceType;
            }

            public void setPriceType(int PriceType) {
                this.PriceType = PriceType;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getLeaveWord() {
                return LeaveWord;
            }

            public void setLeaveWord(String LeaveWord) {
                this.LeaveWord = LeaveWord;
            }

            public boolean isSee() {
                return IsSee;
            }

            public void setIsSee(boolean IsSee) {
                this.IsSee = IsSee;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateTimeStr() {
                return CreateTimeStr;
            }

            public void setCreateTimeStr(String CreateTimeStr) {
                this.CreateTimeStr = CreateTimeStr;
            }

            /**
             * Returns the live list of this order's images; the element type is
             * WantOrder.WantOrderImageList, distinct from the class of the same name inside
             * WantOrderList.
             */
            public List<WantOrderImageList> getWantOrderImageList() {
                return WantOrderImageList;
            }

            public void setWantOrderImageList(List<WantOrderImageList> WantOrderImageList) {
                this.WantOrderImageList = WantOrderImageList;
            }

            /**
             * Created as wantOrder.new SellerPhoto(), so it cannot exist without an enclosing
             * WantOrder instance.
             */
            public class SellerPhoto {
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;

                public int getImageId() {
                    return ImageId;
                }

                /**
                 * Setter parameters here are lower-case, so the assignment needs no this
                 * qualifier; the capitalised name on the left is the field.
                 */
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

                /**
                 * Reads Image_250_250, which is declared after all the accessors; declaration
                 * order does not affect method bodies.
                 */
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
                 * These three fields complete the same seven image fields found in WantImg,
                 * SellerPhotoList and RecProductList, but each class stores its own copy and none
                 * shares code with another.
                 */
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;
            }
            /**
             * Created through a WantOrder as order.new WantOrderImageList(); its Id is an int,
             * whereas WantImg uses a String Id.
             */
            public class WantOrderImageList {
                private int Id;
                /**
                 * Sort defaults to 0 and does not reorder the containing list.
                 */
                private int Sort;
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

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

        /**
         * Despite the name, a single instance is one order entry; Other keeps a List of these,
         * created through Other as other.new WantOrderList().
         */
        public class WantOrderList {
            private int Id;
            private String SellerGUID;
            private String SellerPhone;
            private String ShopName;
            private int WantId;
            private int SourceStatus;
            private int PriceType;
            /**
             * Same double Price as in WantOrder, with the same rounding behaviour for decimal
             * values.
             */
            private double Price;
            private String Unit;
            private String LeaveWord;
            private boolean IsSee;
            private String CreateTime;
            private String CreateTimeStr;
            private SellerPhoto SellerPhoto;
            /**
             * Present only in this class; code that copies fields from a WantOrder into a
             * WantOrderList has no source for it, so it stays null unless set separately.
             */
            private String SellerShopGUID;

            public String getSellerShopGUID() {
                return SellerShopGUID;
            }

            /**
             * The parameter name differs from the field only in the first letter's case, so the
             * assignment targets the field without needing this.
             */
            public void setSellerShopGUID(String sellerShopGUID) {
                SellerShopGUID = sellerShopGUID;
            }

            /**
             * Returns WantOrderList.SellerPhoto, a type separate from WantOrder.SellerPhoto even
             * though their fields match.
             */
            public WantOrderList.SellerPhoto getSellerPhoto() {
                return SellerPhoto;
            }

            public void setSellerPhoto(WantOrderList.SellerPhoto sellerPhoto) {
                SellerPhoto = sellerPhoto;
            }

            /**
             * Declared after the accessors above; defaults to null, so getWantOrderImageList on an
             * unfilled entry returns null rather than an empty list.
             */
            private List<WantOrderImageList> WantOrderImageList;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getSellerGUID() {
                return SellerGUID;
            }

            public void setSellerGUID(String SellerGUID) {
                this.SellerGUID = SellerGUID;
            }

            public String getSellerPhone() {
                return SellerPhone;
            }

            public void setSellerPhone(String SellerPhone) {
                this.SellerPhone = SellerPhone;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public int getWantId() {
                return WantId;
            }

            public void setWantId(int WantId) {
                this.WantId = WantId;
            }

            public int getSourceStatus() {
                return SourceStatus;
            }

            public void setSourceStatus(int SourceStatus) {
                this.SourceStatus = SourceStatus;
            }

            public int getPriceType() {
                return PriceType;
            }

            public void setPriceType(int PriceType) {
                this.PriceType = PriceType;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getLeaveWord() {
                return LeaveWord;
            }

            public void setLeaveWord(String LeaveWord) {
                this.LeaveWord = LeaveWord;
            }

            /**
             * Getter for IsSee; reads false on a fresh entry.
             */
            public boolean isSee() {
                return IsSee;
            }

            public void setIsSee(boolean IsSee) {
                this.IsSee = IsSee;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateTimeStr() {
                return CreateTimeStr;
            }

            public void setCreateTimeStr(String CreateTimeStr) {
                this.CreateTimeStr = CreateTimeStr;
            }

            public List<WantOrderImageList> getWantOrderImageList() {
                return WantOrderImageList;
            }

            public void setWantOrderImageList(List<WantOrderImageList> WantOrderImageList) {
                this.WantOrderImageList = WantOrderImageList;
            }

            /**
             * Created as entry.new SellerPhoto() through a WantOrderList entry.
             */
            public class SellerPhoto {
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;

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

                /**
                 * Like the WantOrder version, these accessors reference fields declared at the
                 * bottom of the class.
                 */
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
                 * Without these declarations the accessors above would not compile; where they sit
                 * in the class does not matter.
                 */
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;

            }
            /**
             * Separate from WantOrder.WantOrderImageList despite the identical name and fields;
             * the list above holds only this type.
             */
            public class WantOrderImageList {
                /**
                 * Int Id, matching WantOrder's image entries but not WantImg's String Id.
                 */
                private int Id;
                private int Sort;
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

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

        /**
         * One photo entry in Other's seller photo list, created as other.new SellerPhotoList(); it
         * has the same seven image fields as the nested SellerPhoto classes but is not related to
         * them by type, so values must be copied field by field.
         */
        public class SellerPhotoList {
            private int ImageId;
            private String Image;
            /**
             * HasImage is stored independently of Image and the sized image strings.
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
         * One recommended product entry in Other's list, created as other.new RecProductList();
         * besides the product fields it carries the same seven image fields as the other image
         * holders.
         */
        public class RecProductList {
            /**
             * Id is a String here, unlike the int ids of Want and the order image entries.
             */
            private String Id;
            private String Name;
            /**
             * Sales starts at 0 and accepts any int, including negative values.
             */
            private int Sales;
            /**
             * Both prices are ints, so they hold whole numbers only and cannot store a value such
             * as 19.9; this differs from the double Price on the order classes.
             */
            private int MarketPrice;
            /**
             * No relation between MarketPrice and SalePrice is checked; either can be set larger
             * than the other.
             */
            private int SalePrice;
            private String Code;
            private String Description;
            private int ImageId;
            private String Image;
            /**
             * HasImage and Image are independent here as in the other image holders.
             */
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String ImageHashCode;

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

            public int getSales() {
                return Sales;
            }

            public void setSales(int Sales) {
                this.Sales = Sales;
            }

            public int getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(int MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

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

            /**
             * Like every getter in this tree, returns the stored value with no formatting or
             * fallback, so an unset hash reads as null.
             */
            public String getImageHashCode() {
                return ImageHashCode;
            }

            public void setImageHashCode(String ImageHashCode) {
                this.ImageHashCode = ImageHashCode;
            }
        }
    }
}
