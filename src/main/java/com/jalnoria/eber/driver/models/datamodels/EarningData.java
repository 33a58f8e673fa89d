package com.jalnoria.eber.driver.models.datamodels;

/**
 * One line of an earnings section: its section title, its own title and the formatted price.
 */
public class EarningData {

    private String titleMain;
    private String title;
    private String price;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleMain() {
        return titleMain;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleMain(String titleMain) {
        this.titleMain = titleMain;
    }
}
