/*
 * Holds the result of an order-details call. At the top are a boolean status and a message, and
 * beside them an Other payload with one order's fields and its list of TradeItem rows. Both nested
 * types are non-static inner classes, so a TradeItem is built through an Other, which is built
 * through an OrderDetailsModel. Values are stored and returned as set; no amount, quantity or date
 * is computed or checked here.
 */
package com.jallelio.xft.model;

import java.util.List;

public class OrderDetailsModel {
    private boolean status;
    private String message;
    private Other other;

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * For a primitive boolean, JavaBeans accepts a get prefix as well as is, so this still exposes
     * a property named status, as isStatus does in OrderConfirmModel.
     */
    public boolean getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public Other getOther() {
        return this.other;
    }

    /**
     * Non-static inner class, so create it with model.new Other(); it keeps a hidden reference to
     * that model.
     */
    public class Other {

        private String Id;
        private String MemberId;
        private String Member;
        private String OrderNo;
        /**
         * PaymentType, Status and DeliverType are int codes passed through unchanged; this class
         * gives no meaning to their values, and each reads 0 when unset.
         */
        private int PaymentType;
        private String CreateDate;
        private String PaymentDate;
        private String Remark;
        /**
         * TotalMoney, Discount, SetMoney and PayMoney are independent doubles. PayMoney is not
         * derived from the others here, and double arithmetic on them rounds in binary.
         */
        private double TotalMoney;
        private double Discount;
        private double SetMoney;
        private double PayMoney;
        /**
         * This int Status is separate from the outer boolean status: one belongs to the order
         * payload, the other to the response wrapper.
         */
        private int Status;
        private int DeliverType;
        private String DeliverName;
        private String DeliverPhone;
        private String DeliverAddress;
        private String Coupon;
        /**
         * SendDate and SendDateStr are separate strings; updating one leaves the other unchanged.
         */
        private String SendDate;
        private String SendDateStr;
        private String Logistics;
        private String LogisticsNo;
        private String CancelRemark;
        /**
         * Null until setTradeItem is called; getTradeItem returns this same list reference, so
         * changes made through it alter the model.
         */
        private List<TradeItem> TradeItem;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getMember() {
            return Member;
        }

        public void setMember(String member) {
            Member = member;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public int getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(int paymentType) {
            PaymentType = paymentType;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            PaymentDate = paymentDate;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double discount) {
            Discount = discount;
        }

        public double getSetMoney() {
            return SetMoney;
        }

        public void setSetMoney(double setMoney) {
            SetMoney = setMoney;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double payMoney) {
            PayMoney = payMoney;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getDeliverType() {
            return DeliverType;
        }

        public void setDeliverType(int deliverType) {
            DeliverType = deliverType;
        }

        public String getDeliverName() {
            return DeliverName;
        }

        public void setDeliverName(String deliverName) {
            DeliverName = deliverName;
        }

        public String getDeliverPhone() {
            return DeliverPhone;
        }

        public void setDeliverPhone(String deliverPhone) {
            DeliverPhone = deliverPhone;
        }

        public String getDeliverAddress() {
            return DeliverAddress;
        }

        public void setDeliverAddress(String deliverAddress) {
            DeliverAddress = deliverAddress;
        }

        public List<TradeItem> getTradeItem() {
            return TradeItem;
        }

        public void setTradeItem(List<TradeItem> tradeItem) {
            TradeItem = tradeItem;
        }

        public String getCoupon() {
            return Coupon;
        }

        public void setCoupon(String coupon) {
            Coupon = coupon;
        }

        public String getSendDate() {
            return SendDate;
        }

        public void setSendDate(String sendDate) {
            SendDate = sendDate;
        }

        public String getSendDateStr() {
            return SendDateStr;
        }

        public void setSendDateStr(String sendDateStr) {
            SendDateStr = sendDateStr;
        }

        public String getLogistics() {
            return Logistics;
        }

        public void setLogistics(String logistics) {
            Logistics = logistics;
        }

        public String getLogisticsNo() {
            return LogisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            LogisticsNo = logisticsNo;
        }

        public String getCancelRemark() {
            return CancelRemark;
        }

        public void setCancelRemark(String cancelRemark) {
            CancelRemark = cancelRemark;
        }

        /**
         * One row of the order, created through other.new TradeItem(). Quantity and SalePrice are
         * stored separately and no line total is computed, so callers multiply them themselves;
         * with doubles, 3 × 0.1 gives 0.30000000000000004.
         */
        public class TradeItem {

            private String ProductId;
            private String Product;
            private String Sku;
            private int ImageId;
            private String Image;
            /**
             * HasImage is not derived from Image or the sized image strings; each is set on its
             * own.
             */
            private boolean HasImage;
            private String Image_100_100;
            private String Image_250_250;
            private String Image_700_700;
            private String Id;
            private int Quantity;
            private double SalePrice;
            /**
             * A plain string field with no connection to this object's hashCode().
             */
            private String ImageHashCode;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int quantity) {
                Quantity = quantity;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double salePrice) {
                SalePrice = salePrice;
            }

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String productId) {
                ProductId = productId;
            }

            public String getProduct() {
                return Product;
            }

            public void setProduct(String product) {
                Product = product;
            }

            public String getSku() {
                return Sku;
            }

            public void setSku(String sku) {
                Sku = sku;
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

            /**
             * Stores the value as given, with no trimming or checks, like every other setter in
             * these models.
             */
            public void setImageHashCode(String imageHashCode) {
                ImageHashCode = imageHashCode;
            }
        }
    }
}
