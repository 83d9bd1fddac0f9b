/*
 * Holds one product property value as flat fields: property and value ids as strings, a name, a
 * description, an image string with its int id, and a Uid string. There is no logic; text fields
 * stay null and ImageId stays 0 until set.
 */
package com.jallelio.xft.model;

/**
 * 商品属性值，由 JsonUtil.changePropertyDateToJson 转成 JSON
 */
public class PropertyJson {

    /**
     * Both ids are Strings, so an empty or non-numeric value passes through unchecked.
     */
    private String PropertyId;
    private String PropertyValueId;
    private String Name;
    private String Desc;
    private String Image;
    /**
     * Image and ImageId are set separately, and nothing keeps them in step.
     */
    private int ImageId;
    private String Uid;

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String PropertyId) {
        this.PropertyId = PropertyId;
    }

    public String getPropertyValueId() {
        return PropertyValueId;
    }

    public void setPropertyValueId(String PropertyValueId) {
        this.PropertyValueId = PropertyValueId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int ImageId) {
        this.ImageId = ImageId;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }
}
