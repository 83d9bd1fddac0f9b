/*
 * Holds one SKU entry: a list of string ids in ProValId, an integer Stock and an integer Price.
 */
package com.jallelio.xft.model;

import java.util.List;

/**
 * 商品 SKU，由 JsonUtil.propertySkuJson 转成 JSON
 */
public class SkuJson {

    private List<String> ProValId;
    private int Stock;
    /**
     * Price is an int here, unlike the double prices in the fee and top-up models, so a fractional
     * amount cannot be stored.
     */
    private int Price;

    public List<String> getProValId() {
        return ProValId;
    }

    public void setProValId(List<String> ProValId) {
        this.ProValId = ProValId;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }
}
