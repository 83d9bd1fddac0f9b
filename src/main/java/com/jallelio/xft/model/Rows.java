/*
 * Holds one photo as a URL string, an Android Bitmap and an int, each set and read alone with
 * nothing linking them; unset fields read null or 0.
 */
package com.jallelio.xft.model;

import android.graphics.Bitmap;

public class Rows {

    private String PhotoUrl;
    private Bitmap bitmapPhoto;
    private int PhotoInt;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public Bitmap getBitmapPhoto() {
        return bitmapPhoto;
    }

    public void setBitmapPhoto(Bitmap bitmapPhoto) {
        this.bitmapPhoto = bitmapPhoto;
    }

    public int getPhotoInt() {
        return PhotoInt;
    }

    public void setPhotoInt(int PhotoInt) {
        this.PhotoInt = PhotoInt;
    }
}
