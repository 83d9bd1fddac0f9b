/*
 * Holds a sales-receipt result as plain data: a success flag and message wrap a list of Other
 * entries, each an order record with payment, money, delivery, seller and logistics fields. Every
 * accessor reads or writes one field, and nothing is computed, checked or converted. Other is an
 * inner, non-static class, so each entry needs an enclosing SellerReceiptModel instance to be
 * created.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * Description :  销售回执
 */

public class SellerReceiptModel {

    /**
     * Outer boolean result flag read through isStatus; it is distinct from the int Status held
     * inside each entry.
     */
    private boolean status;
    private String message;
    /**
     * Null until setOther is called; the setter keeps the given list reference, so the caller and
     * this model share one list.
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
     * One order record. Being non-static, it is created from an outer instance, as in model.new
     * Other(), and keeps a reference to that instance.
     */
    public class Other {

        private String Id;
        private String OrderNo;
        private String Member;
        /**
         * Photo here is a plain string, unlike the nested Photo object used in the friend model.
         */
        private String Photo;
        /**
         * The int code and its text form PaymentTypeStr are stored separately; nothing here maps
         * one to the other.
         */
        private int PaymentType;
        private String PaymentTypeStr;
        /**
         * Each date is held twice as strings, a raw value and a Str text form; neither setter
         * fills or parses its partner, so a caller that sets only one leaves the other null.
         */
        private String CreateDate;
        private String CreateDateStr;
        private String PaymentDate;
        private String PaymentDateStr;
        private String Remark;
        /**
         * Money values are doubles kept exactly as set, and no method relates TotalMoney,
         * SetMoney, Discount and PayMoney: a TotalMoney of 100 and a Discount of 10 leave PayMoney
         * at 0.0 unless the caller sets it to 90.
         */
        private double TotalMoney;
        private double SetMoney;
        private double Discount;
        private double PayMoney;
        /**
         * Like the other amounts, this is 0.0 until set; its accessors are placed first in the
         * class.
         */
        private double SellerTotalMoney;  //销售回执中的金额
        /**
         * Entry-level int status, defaulting to 0 and separate from the outer boolean status;
         * StatusStr is its text form, stored independently.
         */
        private int Status;
        private String StatusStr;
        /**
         * DeliverType and DeliverTypeStr follow the same split of int code and separate text as
         * PaymentType.
         */
        private int DeliverType;
        private String DeliverTypeStr;
        /**
         * The Deliver name, phone and address strings are independent fields; nothing checks that
         * they are set together.
         */
        private String DeliverName;
        private String DeliverPhone;
        private String DeliverAddress;
        private String Seller;
        private String TakeDate;
        private String TakeDateStr;
        private String SendDate;
        private String SendDateStr;
        /**
         * LogisticsId defaults to 0 when not set, while Logistics and LogisticsNo stay null.
         */
        private int LogisticsId;
        private String Logistics;
        private String LogisticsNo;
        private String CancelRemark;

        public double getSellerTotalMoney() {
            return SellerTotalMoney;
        }

        /**
         * The parameter name starts lower-case, so it does not hide the field, and the bare
         * assignment writes the field; setPhoto works the same way.
         */
        public void setSellerTotalMoney(double sellerTotalMoney) {
            SellerTotalMoney = sellerTotalMoney;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getMember() {
            return Member;
        }

        public void setMember(String Member) {
            this.Member = Member;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public int getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(int PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getPaymentTypeStr() {
            return PaymentTypeStr;
        }

        public void setPaymentTypeStr(String PaymentTypeStr) {
            this.PaymentTypeStr = PaymentTypeStr;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateDateStr() {
            return CreateDateStr;
        }

        public void setCreateDateStr(String CreateDateStr) {
            this.CreateDateStr = CreateDateStr;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String PaymentDate) {
            this.PaymentDate = PaymentDate;
        }

        public String getPaymentDateStr() {
            return PaymentDateStr;
        }

        public void setPaymentDateStr(String PaymentDateStr) {
            this.PaymentDateStr = PaymentDateStr;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public double getSetMoney() {
            return SetMoney;
        }

        public void setSetMoney(double SetMoney) {
            this.SetMoney = SetMoney;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double Discount) {
            this.Discount = Discount;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String StatusStr) {
            this.StatusStr = StatusStr;
        }

        public int getDeliverType() {
            return DeliverType;
        }

        public void setDeliverType(int DeliverType) {
            this.DeliverType = DeliverType;
        }

        public String getDeliverTypeStr() {
            return DeliverTypeStr;
        }

        public void setDeliverTypeStr(String DeliverTypeStr) {
            this.DeliverTypeStr = DeliverTypeStr;
        }

        public String getDeliverName() {
            return DeliverName;
        }

        public void setDeliverName(String DeliverName) {
            this.DeliverName = DeliverName;
        }

        public String getDeliverPhone() {
            return DeliverPhone;
        }

        public void setDeliverPhone(String DeliverPhone) {
            this.DeliverPhone = DeliverPhone;
        }

        public String getDeliverAddress() {
            return DeliverAddress;
        }

        public void setDeliverAddress(String DeliverAddress) {
            this.DeliverAddress = DeliverAddress;
        }

        public String getSeller() {
            return Seller;
        }

        public void setSeller(String Seller) {
            this.Seller = Seller;
        }

        public String getTakeDate() {
            return TakeDate;
        }

        public void setTakeDate(String TakeDate) {
            this.TakeDate = TakeDate;
        }

        public String getTakeDateStr() {
            return TakeDateStr;
        }

        public void setTakeDateStr(String TakeDateStr) {
            this.TakeDateStr = TakeDateStr;
        }

        public String getSendDate() {
            return SendDate;
        }

        public void setSendDate(String SendDate) {
            this.SendDate = SendDate;
        }

        public String getSendDateStr() {
            return SendDateStr;
        }

        public void setSendDateStr(String SendDateStr) {
            this.SendDateStr = SendDateStr;
        }

        public int getLogisticsId() {
            return LogisticsId;
        }

        public void setLogisticsId(int LogisticsId) {
            this.LogisticsId = LogisticsId;
        }

        public String getLogistics() {
            return Logistics;
        }

        public void setLogistics(String Logistics) {
            this.Logistics = Logistics;
        }

        public String getLogisticsNo() {
            return LogisticsNo;
        }

        public void setLogisticsNo(String LogisticsNo) {
            this.LogisticsNo = LogisticsNo;
        }

        public String getCancelRemark() {
            return CancelRemark;
        }

        public void setCancelRemark(String CancelRemark) {
            this.CancelRemark = CancelRemark;
        }
    }
}
