/*
 * Holds one tier of a quantity-based price: start and end counts as ints and a unit price as a
 * double.
 */
package com.jallelio.xft.model;

/**
 * 阶梯价格，由 JsonUtil.changeArrayDateToJson2 转成 JSON
 */
public class PriceListModel {

    /**
     * Nothing here checks that StartNumber is not above EndNumber or that tiers do not overlap.
     */
    private int StartNumber;
    private int EndNumber;
    private double Price;

    public int getStartNumber() {
        return StartNumber;
    }

    public void setStartNumber(int StartNumber) {
        this.StartNumber = StartNumber;
    }

    public int getEndNumber() {
        return EndNumber;
    }

    public void setEndNumber(int EndNumber) {
        this.EndNumber = EndNumber;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }
}
