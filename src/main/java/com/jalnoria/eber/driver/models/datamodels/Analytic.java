/*
 * Plain mutable holder of one title and its value, both strings; they start null and change only
 * through the setters, with no checks.
 */
package com.jalnoria.eber.driver.models.datamodels;

/**
 * One titled value of the earnings analytics grid.
 */
public class Analytic {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
