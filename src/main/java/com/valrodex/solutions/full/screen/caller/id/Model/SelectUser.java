/*
 * Holds the data for one contacts-list row and is filled through setters. Its fields are
 * package-private and start null, except checkedBox, which starts false.
 */
package com.valrodex.solutions.full.screen.caller.id.Model;

import android.graphics.Bitmap;

/**
 * One row of the contacts list: one phone number of one contact.
 */
public class SelectUser {

    String name, phone, email, image_uri, country_name;
    Bitmap thumb;
    /**
     * This is a boxed Boolean, so setCheckedBox can store null as well as true or false.
     */
    Boolean checkedBox = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry_name() {
        return country_name;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getimage_uri() {
        return image_uri;
    }

    public void setimage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setCheckedBox(Boolean checkedBox) {
        this.checkedBox = checkedBox;
    }
}
