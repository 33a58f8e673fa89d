package com.jalnoria.eber.driver.models.datamodels;

import java.util.Date;
import java.util.List;

/**
 * One week of the week picker: its first and last day, and whether it is the picked one.
 */
public class WeekData {

    public boolean isSelected;
    private List<Date> listWeekDate;

    public WeekData(List<Date> listWeekDate) {
        this.listWeekDate = listWeekDate;
    }

    public List<Date> getListWeekDate() {
        return listWeekDate;
    }
}
