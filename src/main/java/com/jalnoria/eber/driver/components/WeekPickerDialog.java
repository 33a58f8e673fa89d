/*
 * Builds the week ranges of a year from the start dates given by
 * WeekRangeHelper.getWeekStartDates, in the helper's order. Each start is paired with the date six
 * days later, and the pairs are listed in a RecyclerView. A selection in the adapter is forwarded
 * to this dialog's onWeekSelected. The close icon calls onDismiss, and neither path dismisses the
 * dialog by itself.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.ridery.conductores.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import app.adapters.WeekListAdapter;
import app.media.WeekRangeHelper;

/**
 * The weeks of a year, newest first; picking one calls onWeekSelected, the close icon onDismiss.
 */
public abstract class WeekPickerDialog extends Dialog {

    public WeekPickerDialog(Context context, int year) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_week_picker);
        ArrayList<WeekData> weeks = new ArrayList<>();
        for (Date start : new WeekRangeHelper().getWeekStartDates(year)) {
            // A fresh Calendar is used for each week, so the end keeps the start's time of day.
            Calendar end = Calendar.getInstance();
            end.setTime(start);
            // Adding 6 to DAY_OF_YEAR rolls over months and years. A start on day 1 ends on day 7,
            // and a start late in the year ends in the next year.
            end.add(Calendar.DAY_OF_YEAR, 6);
            // Each WeekData gets a two-element list, with the start first and the end second.
            weeks.add(new WeekData(Arrays.asList(start, end.getTime())));
        }
        RecyclerView weekList = findViewById(R.id.rcvWeeks);
        weekList.setLayoutManager(new LinearLayoutManager(context));
        // An anonymous subclass bridges the adapter's callback to this dialog's abstract method.
        weekList.setAdapter(new WeekListAdapter(weeks, context) {
            @Override
            public void onWeekSelected(WeekData week) {
                WeekPickerDialog.this.onWeekSelected(week);
            }
        });
        // The close icon only calls onDismiss, so the subclass must close the dialog itself.
        findViewById(R.id.ivClose).setOnClickListener(v -> onDismiss());
        // The width is set to full but, unlike the other dialogs, the window background is left
        // unchanged.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    public abstract void onDismiss();

    public abstract void onWeekSelected(WeekData weekData);
}
