/*
 * Holds a shopping-cart result as plain data: a success flag and message wrap one Other cart,
 * which holds totals and a list of CartShop groups; each group has a list of CartItemList entries,
 * and each entry in turn has a list of ProSkuList entries. Only Other implements Android's
 * Parcelable: writeToParcel writes eight scalar fields in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR connects that constructor to Android's
 * unparcelling. Other is static and can be built on its own, while CartShop, CartItemList and
 * ProSkuList are inner classes, each needing an instance of the class that encloses it.
 */
package com.jallelio.xft.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopCarModel {

    private boolean status;
    private String message;
    /**
     * A single cart object rather than a list as in the other result models; null until setOther
     * is called.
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
     * Static nested class, so new ShopCarModel.Other() works without an outer instance, which also
     * lets CREATOR build one from a Parcel.
     */
    public static class Other implements Parcelable{

        private String CartGUID;
        private String UserGUID;
        private String CreateTime;
        private String LastActivityTime;
        private int TotalQuantity;
        private double TotalMoney;
        /**
         * The Check totals are stored apart from TotalMoney and TotalQuantity; no method here sums
         * the items or their IsCheck flags to fill them.
         */
        private double CheckTotalMoney;
        private int CheckTotalQuantity;
        /**
         * The field and its element type share the name CartShop; Java keeps types and variables
         * in separate namespaces, so the declaration compiles.
         */
        private List<CartShop> CartShop;

        // CartShop is not parcelled
        public Other(Parcel in) {
            // Reads must match writeToParcel exactly in order and type: four strings, an int, two
            // doubles, then an int. Swapping TotalMoney and CheckTotalMoney on one side only would
            // still read without error but put each value in the wrong field, since both are
            // doubles.
            CartGUID = in.readString();
            UserGUID = in.readString();
            CreateTime = in.readString();
            LastActivityTime = in.readString();
            TotalQuantity = in.readInt();
            TotalMoney = in.readDouble();
            CheckTotalMoney = in.readDouble();
            // After this last read the constructor ends with CartShop left null, so an Other
            // rebuilt from a Parcel returns null from getCartShop even when the written object had
            // shops.
            CheckTotalQuantity = in.readInt();
        }

        /**
         * Android looks up this public static final field named CREATOR to recreate Other objects;
         * createFromParcel delegates to the Parcel constructor above.
         */
        public static final Creator<Other> CREATOR = new Creator<Other>() {
            @Override
            public Other createFromParcel(Parcel in) {
                return new Other(in);
            }

            @Override
            public Other[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null until filled.
                return new Other[size];
            }
        };

        /**
         * The no-argument constructor leaves every field at its default: null strings and list, 0
         * for ints and 0.0 for doubles.
         */
        public Other() {

        }

        public String getCartGUID() {
            return CartGUID;
        }

        public void setCartGUID(String CartGUID) {
            this.CartGUID = CartGUID;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getLastActivityTime() {
            return LastActivityTime;
        }

        public void setLastActivityTime(String LastActivityTime) {
            this.LastActivityTime = LastActivityTime;
        }

        public int getTotalQuantity() {
            return TotalQuantity;
        }

        public void setTotalQuantity(int TotalQuantity) {
            this.TotalQuantity = TotalQuantity;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public double getCheckTotalMoney() {
            return CheckTotalMoney;
        }

        public void setCheckTotalMoney(double CheckTotalMoney) {
            this.CheckTotalMoney = CheckTotalMoney;
        }

        public int getCheckTotalQuantity() {
            return CheckTotalQuantity;
        }

        public void setCheckTotalQuantity(int CheckTotalQuantity) {
            this.CheckTotalQuantity = CheckTotalQuantity;
        }

        /**
         * Returns the stored list itself, so editing it changes this cart's contents.
         */
        public List<CartShop> getCartShop() {
            return CartShop;
        }

        public void setCartShop(List<CartShop> CartShop) {
            this.CartShop = CartShop;
        }

        @Override
        public int describeContents() {
            // Returning 0 reports that the parcelled data holds no special objects such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the layout the Parcel constructor reads; any added
            // field must be written and read at the same position on both sides. Parcel's
            // writeString and readString carry null, so null strings come back as null, and the
            // flags argument is not used.
            dest.writeString(CartGUID);
            dest.writeString(UserGUID);
            dest.writeString(CreateTime);
            dest.writeString(LastActivityTime);
            dest.writeInt(TotalQuantity);
            dest.writeDouble(TotalMoney);
            dest.writeDouble(CheckTotalMoney);
            dest.writeInt(CheckTotalQuantity);
        }

        /**
         * One shop group within the cart. Being non-static, a CartShop is created from an Other
         * instance, as in cart.new CartShop(), and it is never written to a Parcel.
         */
        public class CartShop {

            private String ShopId;
            private String ShopName;
            private String ShopPhone;
            private String ShopAddress;
            /**
             * The field again shares its name with its element type, as CartShop does above; it
             * stays null until set.
             */
            private List<CartItemList> CartItemList;

            public String getShopId() {
                return ShopId;
            }

            public void setShopId(String ShopId) {
                this.ShopId = ShopId;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getShopPhone() {
                return ShopPhone;
            }

            public void setShopPhone(String ShopPhone) {
                this.ShopPhone = ShopPhone;
            }

            public String getShopAddress() {
                return ShopAddress;
            }

            public void setShopAddress(String ShopAddress) {
                this.ShopAddress = ShopAddress;
            }

            public List<CartItemList> getCartItemList() {
                return CartItemList;
            }

            public void setCartItemList(List<CartItemList> CartItemList) {
                this.CartItemList = CartItemList;
            }

            /**
             * One product line in a shop group; as an inner class it is created from a CartShop
             * instance.
             */
            public class CartItemList {

                private String CartItemGUID;
                private String CartGUID;
                private String ProGUID;
                private String ProductName;
                /**
                 * ProductPrice and UnitPrice are separate doubles, and Quantity, ProductQuantity
                 * and ProductTypeCount are separate ints. Nothing here multiplies or sums them, so
                 * a Quantity of 3 at a UnitPrice of 2.5 yields no 7.5 unless a caller computes it.
                 */
                private double ProductPrice;
                private String StockGUID;
                private String Sku;
                private int Quantity;
                private String UpdateTime;
                private String UpdateTimeStr;
                /**
                 * Per-line check flag read through isCheck; changing it does not alter the
                 * cart-level Check totals, which are set separately.
                 */
                private boolean IsCheck;
                private double UnitPrice;
                private String Unit;
                private int ImageId;
                private String Image;
                private boolean HasImage;
                private String Image_100_100;
                private String Image_250_250;
                private String Image_700_700;
                private String ImageHashCode;
                private int ProductTypeCount;
                private int ProductQuantity;
                /**
                 * Option strings for the line; setCartItemOption's parameter starts lower-case, so
                 * it does not hide the field, and the bare assignment writes it.
                 */
                private List<String> CartItemOption;
                /**
                 * Nested SKU entries. Each one repeats several of this line's fields, but no code
                 * here keeps the two copies in step.
                 */
                private List<ProSkuList> ProSkuList;

                public int getProductQuantity() {
                    return ProductQuantity;
                }

                public void setProductQuantity(int ProductQuantity) {
                    this.ProductQuantity = ProductQuantity;
                }

                public int getProductTypeCount() {
                    return ProductTypeCount;
                }

                public void setProductTypeCount(int ProductTypeCount) {
                    this.ProductTypeCount = ProductTypeCount;
                }

                public String getUnit() {
                    return Unit;
                }

                public void setUnit(String Unit) {
                    this.Unit = Unit;
                }

                public List<ProSkuList> getProSkuList() {
                    return ProSkuList;
                }

                public void setProSkuList(List<ProSkuList> ProSkuList) {
                    this.ProSkuList = ProSkuList;
                }

                public List<String> getCartItemOption() {
                    return CartItemOption;
                }

                public void setCartItemOption(List<String> cartItemOption) {
                    CartItemOption = cartItemOption;
                }

                public String getCartItemGUID() {
                    return CartItemGUID;
                }

                public void setCartItemGUID(String CartItemGUID) {
                    this.CartItemGUID = CartItemGUID;
                }

                public String getCartGUID() {
                    return CartGUID;
                }

                public void setCartGUID(String CartGUID) {
                    this.CartGUID = CartGUID;
                }

                public String getProGUID() {
                    return ProGUID;
                }

                public void setProGUID(String ProGUID) {
                    this.ProGUID = ProGUID;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public double getProductPrice() {
                    return ProductPrice;
                }

                public void setProductPrice(double ProductPrice) {
                    this.ProductPrice = ProductPrice;
                }

                public String getStockGUID() {
                    return StockGUID;
                }

                public void setStockGUID(String StockGUID) {
                    this.StockGUID = StockGUID;
                }

                public String getSku() {
                    return Sku;
                }

                public void setSku(String Sku) {
                    this.Sku = Sku;
                }

                public int getQuantity() {
                    return Quantity;
                }

                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public String getUpdateTimeStr() {
                    return UpdateTimeStr;
                }

                public void setUpdateTimeStr(String UpdateTimeStr) {
                    this.UpdateTimeStr = UpdateTimeStr;
                }

                /**
                 * The getter drops the Is from the field name, while the setter keeps it as
                 * setIsCheck.
                 */
                public boolean isCheck() {
                    return IsCheck;
                }

                public void setIsCheck(boolean IsCheck) {
                    this.IsCheck = IsCheck;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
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

                /**
                 * Unlike the friend model's Photo, this getter uses the is prefix; HasImage is
                 * stored on its own and not derived from Image.
                 */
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

                /**
                 * One stock variant under a product line, created from a CartItemList instance. It
                 * carries its own CartItemGUID, IsCheck, Quantity and UnitPrice rather than
                 * reading the parent's.
                 */
                public class ProSkuList {

                    private String CartItemGUID;
                    private String StockGUID;
                    private String Sku;
                    private int Quantity;
                    private String UpdateTime;
                    private String UpdateTimeStr;
                    /**
                     * This entry's own check flag, independent of the parent line's IsCheck;
                     * setting one leaves the other unchanged.
                     */
                    private boolean IsCheck;
                    private double UnitPrice;
                    private List<String> CartItemOption;

                    public String getCartItemGUID() {
                        return CartItemGUID;
                    }

                    public void setCartItemGUID(String CartItemGUID) {
                        this.CartItemGUID = CartItemGUID;
                    }

                    public String getStockGUID() {
                        return StockGUID;
                    }

                    public void setStockGUID(String StockGUID) {
                        this.StockGUID = StockGUID;
                    }

                    public String getSku() {
                        return Sku;
                    }

                    public void setSku(String Sku) {
                        this.Sku = Sku;
                    }

                    public int getQuantity() {
                        return Quantity;
                    }

                    public void setQuantity(int Quantity) {
                        this.Quantity = Quantity;
                    }

                    public String getUpdateTime() {
                        return UpdateTime;
                    }

                    public void setUpdateTime(String UpdateTime) {
                        this.UpdateTime = UpdateTime;
                    }

                    public String getUpdateTimeStr() {
                        return UpdateTimeStr;
                    }

                    public void setUpdateTimeStr(String UpdateTimeStr) {
                        this.UpdateTimeStr = UpdateTimeStr;
                    }

                    public boolean isCheck() {
                        return IsCheck;
                    }

                    public void setIsCheck(boolean IsCheck) {
                        this.IsCheck = IsCheck;
                    }

                    public double getUnitPrice() {
                        return UnitPrice;
                    }

                    public void setUnitPrice(double UnitPrice) {
                        this.UnitPrice = UnitPrice;
                    }

                    public List<String> getCartItemOption() {
                        return CartItemOption;
                    }

                    /**
                     * Keeps the caller's list reference, so later changes to that list are seen
                     * through getCartItemOption.
                     */
                    public void setCartItemOption(List<String> CartItemOption) {
                        this.CartItemOption = CartItemOption;
                    }

                }
            }
        }
    }
}
