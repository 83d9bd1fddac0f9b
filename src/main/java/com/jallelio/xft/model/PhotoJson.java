/*
 * Holds two strings with no logic, and both stay null until set.
 */
package com.jallelio.xft.model;

/**
 * 商品图片，由 JsonUtil.changeArrayDateToJson 转成 [{"Key","Value"}]
 */
public class PhotoJson {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
