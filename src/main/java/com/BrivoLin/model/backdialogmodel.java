/*
 * An immutable row: all four values are set only by the constructor and read back unchanged
 * through the getters. Nothing checks them, so a null title, description or URL passes straight
 * through.
 */
package com.BrivoLin.model;

/**
 * One row of the exit dialog's list of other apps.
 */
public class backdialogmodel {
    private String app_title, app_desc, app_url;
    private int app_image;

    public backdialogmodel(String app_title, String app_desc, int app_image, String app_url) {
        this.app_title = app_title;
        this.app_desc = app_desc;
        this.app_image = app_image;
        this.app_url = app_url;
    }

    public String getApp_title() {
        return app_title;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public int getApp_image() {
        return app_image;
    }

    public String getApp_url() {
        return app_url;
    }
}
