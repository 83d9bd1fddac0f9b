/*
 * Holds the result of an order-confirmation call as a tree of plain mutable objects. At the top
 * are a success flag and a message. Beside them sits an Other payload that groups one Cart, one
 * MemberShipping record and a list of ShippingList entries. The cart nests further, from shops to
 * item rows to per-SKU rows, and each level is a list on its parent. Every nested type is a
 * non-static inner class, so Java code can only create one through an instance of the type that
 * encloses it, for example other.new Cart(). Nothing here computes, validates or links values;
 * each getter returns what its setter last stored, or the Java default (false, 0, 0.0 or null) if
 * it was never set.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * Top-level holder; status and message live beside the payload rather than inside it, so they can
 * be read even when other is null.
 */
public class OrderConfirmModel {

    /**
     * Defaults to false, so a freshly constructed model returns false from isStatus until
     * setStatus(true) is called.
     */
    private boolean status;
    private String message;
    /**
     * Null until setOther is called; any walk into the cart or shipping data must check this
     * first.
     */
    private Other other;

    /**
     * A boolean getter with the is prefix, so bean-style introspection exposes it as a property
     * named status.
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

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    /**
     * Non-static inner class: building one needs an OrderConfirmModel, as in model.new Other(),
     * and each instance keeps a hidden reference to that outer object.
     */
    public class Other {

        /**
         * The field shares its name with the nested type. Inside Other, the simple name Cart in an
         * expression resolves to this field, because Java prefers a variable when both fit; in
         * type positions such as declarations it still means the class.
         */
        private Cart Cart;
        private MemberShipping MemberShipping;
        /**
         * MemberShipping and ShippingList declare the same fields but are distinct types, so an
         * entry cannot be assigned from one to the other and has to be copied field by field.
         */
        private List<ShippingList> ShippingList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this model.
         */
        public List<ShippingList> getShippingList() {
            return ShippingList;
        }

        public void setShippingList(List<ShippingList> shippingList) {
            ShippingList = shippingList;
        }

        public Cart getCart() {
            return Cart;
        }

        public void setCart(Cart cart) {
            Cart = cart;
        }

        public MemberShipping getMemberShipping() {
            return MemberShipping;
        }

        public void setMemberShipping(MemberShipping memberShipping) {
            MemberShipping = memberShipping;
        }

        /**
         * Each Cart is tied to one Other instance; create it with other.new Cart().
         */
        public class Cart {

            /**
             * Item rows in CartItemList carry their own CartGUID; nothing here checks that they
             * match this value.
             */
            private String CartGUID;
            private String UserGUID;
            /**
             * Times are kept as strings and never parsed here, so any format checks fall to the
             * code that reads them.
             */
            private String CreateTime;
            private String LastActivityTime;
            /**
             * TotalQuantity and the other totals hold whatever they were given. No code here sums
             * the CartShop item rows into them, so they agree with the rows only if whoever filled
             * the model made them agree.
             */
            private int TotalQuantity;
            /**
             * Money is held as double, so arithmetic on these values rounds in binary; for
             * example, 0.1 + 0.2 gives 0.30000000000000004, and sums or equality checks on amounts
             * need explicit rounding.
             */
            private double TotalMoney;
            private double CheckTotalMoney;
            private int CheckTotalQuantity;
            /**
             * Null until set, not an empty list, so loops over getCartShop need a null check
             * first.
             */
            private List<CartShop> CartShop;

            public String getCartGUID() {
                return CartGUID;
            }

            public void setCartGUID(String cartGUID) {
                CartGUID = cartGUID;
            }

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String userGUID) {
                UserGUID = userGUID;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getLastActivityTime() {
                return LastActivityTime;
            }

            public void setLastActivityTime(String lastActivityTime) {
                LastActivityTime = lastActivityTime;
            }

            public int getTotalQuantity() {
                return TotalQuantity;
            }

            public void setTotalQuantity(int totalQuantity) {
                TotalQuantity = totalQuantity;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                TotalMoney = totalMoney;
            }

            public double getCheckTotalMoney() {
                return CheckTotalMoney;
            }

            public void setCheckTotalMoney(double checkTotalMoney) {
                CheckTotalMoney = checkTotalMoney;
            }

            public int getCheckTotalQuantity() {
                return CheckTotalQuantity;
            }

            public void setCheckTotalQuantity(int checkTotalQuantity) {
                CheckTotalQuantity = checkTotalQuantity;
            }

            /**
             * Returns the live list reference; edits through it change the cart directly.
             */
            public List<CartShop> getCartShop() {
                return CartShop;
            }

            public void setCartShop(List<CartShop> cartShop) {
                CartShop = cartShop;
            }

            /**
             * Groups item rows under one ShopId together with that shop's own string fields;
             * create it through a Cart, as in cart.new CartShop().
             */
            public class CartShop {

                private String ShopId;
                private String ShopName;
                private String ShopPhone;
                private String ShopAddress;
                private List<CartItemList> CartItemList;

                public String getShopId() {
                    return ShopId;
                }

                public void setShopId(String shopId) {
                    ShopId = shopId;
                }

                public String getShopName() {
                    return ShopName;
                }

                public void setShopName(String shopName) {
                    ShopName = shopName;
                }

                public String getShopPhone() {
                    return ShopPhone;
                }

                public void setShopPhone(String shopPhone) {
                    ShopPhone = shopPhone;
                }

                public String getShopAddress() {
                    return ShopAddress;
                }

                public void setShopAddress(String shopAddress) {
                    ShopAddress = shopAddress;
                }

                /**
                 * Returns the stored list, which is null when it was never set.
                 */
                public List<CartItemList> getCartItemList() {
                    return CartItemList;
                }

                public void setCartItemList(List<CartItemList> cartItemList) {
                    CartItemList = cartItemList;
                }

                /**
                 * Despite the plural name, each instance is a single item row; the collection of
                 * rows is the CartItemList field of CartShop.
                 */
                public class CartItemList {

                    private String CartItemGUID;
                    private String CartGUID;
                    private String ProGUID;
                    private String ProductName;
                    /**
                     * ProductPrice and UnitPrice are separate doubles; neither is derived from the
                     * other or from the ProSkuList rows.
                     */
                    private double ProductPrice;
                    private String StockGUID;
                    private String Sku;
                    private int ProductQuantity;
                    private String UpdateTime;
                    private String UpdateTimeStr;
                    private boolean IsCheck;
                    private double UnitPrice;
                    private String Unit;
                    /**
                     * A list of plain strings with no structure imposed here; the getter hands
                     * back the same reference.
                     */
                    private List<String> CartItemOption;
                    /**
                     * Reads 0 when never set; nothing links it to Image or the sized image
                     * strings.
                     */
                    private int ImageId;
                    private String Image;
                    /**
                     * HasImage is not derived from Image or the sized image fields; each is set
                     * independently, so they can disagree.
                     */
                    private boolean HasImage;
                    private String Image_100_100;
                    private String Image_250_250;
                    private String Image_700_700;
                    private String ImageHashCode;
                    /**
                     * Per-SKU rows under this item. ProSkuList repeats CartItemGUID, StockGUID,
                     * Sku, Unit, quantity, check and price fields, and nothing keeps them in step
                     * with this item's own values.
                     */
                    private List<ProSkuList> ProSkuList;
                    public String getUnit() {
                        return Unit;
                    }

                    public void setUnit(String unit) {
                        Unit = unit;
                    }

                    public List<ProSkuList> getProSkuList() {
                        return ProSkuList;
                    }

                    public void setProSkuList(List<ProSkuList> proSkuList) {
                        ProSkuList = proSkuList;
                    }

                    public String getCartItemGUID() {
                        return CartItemGUID;
                    }

                    public void setCartItemGUID(String cartItemGUID) {
                        CartItemGUID = cartItemGUID;
                    }

                    public String getCartGUID() {
                        return CartGUID;
                    }

                    public void setCartGUID(String cartGUID) {
                        CartGUID = cartGUID;
                    }

                    public String getProGUID() {
                        return ProGUID;
                    }

                    public void setProGUID(String proGUID) {
                        ProGUID = proGUID;
                    }

                    public String getProductName() {
                        return ProductName;
                    }

                    public void setProductName(String productName) {
                        ProductName = productName;
                    }

                    public double getProductPrice() {
                        return ProductPrice;
                    }

                    public void setProductPrice(double productPrice) {
                        ProductPrice = productPrice;
                    }

                    public String getStockGUID() {
                        return StockGUID;
                    }

                    public void setStockGUID(String stockGUID) {
                        StockGUID = stockGUID;
                    }

                    public String getSku() {
                        return Sku;
                    }

                    public void setSku(String sku) {
                        Sku = sku;
                    }

                    /**
                     * Reads ProductQuantity, not a field named Quantity. Bean-style mappers that
                     * go through accessors see a property called quantity, while mappers that read
                     * fields directly see ProductQuantity.
                     */
                    public int getQuantity() {
                        return ProductQuantity;
                    }

                    public void setQuantity(int quantity) {
                        ProductQuantity = quantity;
                    }

                    public String getUpdateTime() {
                        return UpdateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        UpdateTime = updateTime;
                    }

                    /**
                     * UpdateTime and UpdateTimeStr are independent strings; setting one leaves the
                     * other unchanged.
                     */
                    public String getUpdateTimeStr() {
                        return UpdateTimeStr;
                    }

                    public void setUpdateTimeStr(String updateTimeStr) {
                        UpdateTimeStr = updateTimeStr;
                    }

                    /**
                     * Read through isCheck but written through setIsCheck. Bean introspection does
                     * not pair these, so it sees a read-only property check and a write-only
                     * property isCheck.
                     */
                    public boolean isCheck() {
                        return IsCheck;
                    }

                    public void setIsCheck(boolean isCheck) {
                        IsCheck = isCheck;
                    }

                    public double getUnitPrice() {
                        return UnitPrice;
                    }

                    public void setUnitPrice(double unitPrice) {
                        UnitPrice = unitPrice;
                    }

                    public List<String> getCartItemOption() {
                        return CartItemOption;
                    }

                    public void setCartItemOption(List<String> cartItemOption) {
                        CartItemOption = cartItemOption;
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
                     * The innermost type. Creating one needs a CartItemList instance, as in
                     * item.new ProSkuList(), which in turn needs a CartShop, a Cart, an Other and
                     * the top-level model.
                     */
                    public class ProSkuList {

                        private String CartItemGUID;
                        private String StockGUID;
                        private String Sku;
                        /**
                         * Named Quantity here, unlike ProductQuantity on CartItemList, although
                         * both classes expose it through getQuantity and setQuantity.
                         */
                        private int Quantity;
                        private String Unit;
                        private String UpdateTime;
                        private String UpdateTimeStr;
                        private boolean IsCheck;
                        private double UnitPrice;
                        private List<String> CartItemOption;

                        public String getUnit() {
                            return Unit;
                        }

                        public void setUnit(String unit) {
                            Unit = unit;
                        }

                        public String getCartItemGUID() {
                            return CartItemGUID;
                        }

                        public void setCartItemGUID(String cartItemGUID) {
                            CartItemGUID = cartItemGUID;
                        }

                        public String getStockGUID() {
                            return StockGUID;
                        }

                        public void setStockGUID(String stockGUID) {
                            StockGUID = stockGUID;
                        }

                        public String getSku() {
                            return Sku;
                        }

                        public void setSku(String sku) {
                            Sku = sku;
                        }

                        public int getQuantity() {
                            return Quantity;
                        }

                        public void setQuantity(int quantity) {
                            Quantity = quantity;
                        }

                        public String getUpdateTime() {
                            return UpdateTime;
                        }

                        public void setUpdateTime(String updateTime) {
                            UpdateTime = updateTime;
                        }

                        public String getUpdateTimeStr() {
                            return UpdateTimeStr;
                        }

                        public void setUpdateTimeStr(String updateTimeStr) {
                            UpdateTimeStr = updateTimeStr;
                        }

                        /**
                         * The same accessor split as on CartItemList: isCheck reads the flag and
                         * setIsCheck writes it, so bean introspection treats them as two
                         * properties.
                         */
                        public boolean isCheck() {
                            return IsCheck;
                        }

                        public void setIsCheck(boolean isCheck) {
                            IsCheck = isCheck;
                        }

                        public double getUnitPrice() {
                            return UnitPrice;
                        }

                        public void setUnitPrice(double unitPrice) {
                            UnitPrice = unitPrice;
                        }

                        public List<String> getCartItemOption() {
                            return CartItemOption;
                        }

                        public void setCartItemOption(List<String> cartItemOption) {
                            CartItemOption = cartItemOption;
                        }
                    }
                }
            }
        }

        /**
         * A single address record held beside the cart; it has the same fields as ShippingList but
         * is a separate type.
         */
        public class MemberShipping {

            private String Id;
            private String UserGUID;
            /**
             * Province, City and Area are int codes stored as given; each reads 0 when never set.
             */
            private int Province;
            private int City;
            private int Area;
            private String DetailAddress;
            private String Contact;
            private String Phone;
            private String ZipCode;
            private boolean IsDefault;
            private String CreateTime;
            /**
             * AddressStr is its own string and is not built here from Province, City, Area or
             * DetailAddress.
             */
            private String AddressStr;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String userGUID) {
                UserGUID = userGUID;
            }

            public int getProvince() {
                return Province;
            }

            public void setProvince(int province) {
                Province = province;
            }

            public int getCity() {
                return City;
            }

            public void setCity(int city) {
                City = city;
            }

            public int getArea() {
                return Area;
            }

            public void setArea(int area) {
                Area = area;
            }

            public String getDetailAddress() {
                return DetailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                DetailAddress = detailAddress;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String contact) {
                Contact = contact;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }

            public String getZipCode() {
                return ZipCode;
            }

            public void setZipCode(String zipCode) {
                ZipCode = zipCode;
            }

            /**
             * Read through isDefault and written through setIsDefault, so bean introspection sees
             * a read-only default property and a write-only isDefault property.
             */
            public boolean isDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean isDefault) {
                IsDefault = isDefault;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getAddressStr() {
                return AddressStr;
            }

            public void setAddressStr(String addressStr) {
                AddressStr = addressStr;
            }
        }

        /**
         * Despite the name, one instance is one entry; the collection is Other's ShippingList
         * field, built through other.new ShippingList().
         */
        public class ShippingList {

            private String Id;
            private String UserGUID;
            /**
             * The same int code fields as MemberShipping, stored unchanged and reading 0 when
             * unset.
             */
            private int Province;
            private int City;
            private int Area;
            private String DetailAddress;
            private String Contact;
            private String Phone;
            private String ZipCode;
            private boolean IsDefault;
            private String CreateTime;
            private String AddressStr;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String userGUID) {
                UserGUID = userGUID;
            }

            public int getProvince() {
                return Province;
            }

            public void setProvince(int province) {
                Province = province;
            }

            public int getCity() {
                return City;
            }

            public void setCity(int city) {
                City = city;
            }

            public int getArea() {
                return Area;
            }

            public void setArea(int area) {
                Area = area;
            }

            public String getDetailAddress() {
                return DetailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                DetailAddress = detailAddress;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String contact) {
                Contact = contact;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }

            public String getZipCode() {
                return ZipCode;
            }

            public void setZipCode(String zipCode) {
                ZipCode = zipCode;
            }

            /**
             * The same isDefault/setIsDefault split as in MemberShipping applies here.
             */
            public boolean isDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean isDefault) {
                IsDefault = isDefault;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            /**
             * Returned exactly as set; no field of this entry is combined into it.
             */
            public String getAddressStr() {
                return AddressStr;
            }

            public void setAddressStr(String addressStr) {
                AddressStr = addressStr;
            }
        }
    }
}
