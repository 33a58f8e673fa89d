/*
 * Holds one invoice row as three plain strings that callers fill through the setters and read back
 * unchanged; nothing here parses, formats or checks them, and an unset field reads as null.
 */
package com.jalnoria.eber.driver.models.datamodels;

/**
 * One line of a trip invoice: title, optional subtitle and formatted price.
 */
public class Invoice {

    private String title;
    private String subTitle;
    private String price;

    public String getPrice() {
        return price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
