/*
 * Shows a provider's health status history as a row of weekly bars. Each
 * ProviderHealthStatusHistory entry supplies a start date, rendered as a two-line day and month
 * label, and a status code that sets the bar's visibility, height and tint. The activity is kept
 * only so the language preference can be read when formatting dates. The adapter reads the list it
 * is given directly, so the owner must call the notify methods after changing it.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.AccountHealthActivity;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.ProviderHealthStatusHistory;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.media.AppLog;
import app.media.PreferenceHelper;

public class AccountHealthAdapter extends RecyclerView.Adapter<AccountHealthAdapter.AccountHealthViewHolder> {

    private ArrayList<ProviderHealthStatusHistory> history;
    private AccountHealthActivity activity;

    public class AccountHealthViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView weekDate;
        View bar;

        public AccountHealthViewHolder(View view) {
            super(view);
            weekDate = view.findViewById(R.id.tvWeekDate);
            bar = view.findViewById(R.id.viewBar);
        }
    }

    public AccountHealthAdapter(AccountHealthActivity activity, ArrayList<ProviderHealthStatusHistory> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public void onBindViewHolder(AccountHealthViewHolder holder, int position) {
        holder.weekDate.setText(formatWeekDate(history.get(position).getStartDate()));
        // The status sets the bar. 0 hides it but keeps its space (INVISIBLE), 1 fills the row
        // height, and 2 and 3 use fixed heights of 150 and 300. Every visible bar is 70 wide.
        // LinearLayout.LayoutParams sizes are raw pixels, so they do not scale with screen
        // density.
        switch (history.get(position).getStatus()) {
            case 0:
                holder.bar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.bar.setVisibility(View.VISIBLE);
                holder.bar.setLayoutParams(new LinearLayout.LayoutParams(70, LinearLayout.LayoutParams.MATCH_PARENT));
                holder.bar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
                break;
            case 2:
                holder.bar.setVisibility(View.VISIBLE);
                holder.bar.setLayoutParams(new LinearLayout.LayoutParams(70, 150));
                holder.bar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#244074")));
                break;
            case 3:
                holder.bar.setVisibility(View.VISIBLE);
                holder.bar.setLayoutParams(new LinearLayout.LayoutParams(70, 300));
                holder.bar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EF4370")));
                break;
        }
    }

    @Override
    public AccountHealthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_status, parent, false);
        return new AccountHealthViewHolder(view);
    }

    /**
     * Parses a UTC ISO timestamp with milliseconds and a literal Z. It returns the day and
     * abbreviated month on two lines, in Spanish when the language preference is "es" and in US
     * English otherwise. When parsing fails it logs the error and returns an empty string.
     */
    private String formatWeekDate(String isoString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat textFormatter;
        if (PreferenceHelper.getInstance(activity).getLanguage().equals("es")) {
            Locale meridian = new Locale("es", "ES");
            textFormatter = new SimpleDateFormat("dd MMM", meridian);
        } else {
            textFormatter = new SimpleDateFormat("dd MMM", Locale.US);
        }
        // Both formatters use UTC, so the label shows the UTC calendar day even near midnight in
        // the device's zone.
        textFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = simpleDateFormat.parse(isoString);
            // The dd MMM text is split on its space. The part before becomes the first line after
            // a leading space, and the part after becomes the second, so a day of 05 gives " 05"
            // with the month abbreviation on the next line.
            return " " + textFormatter.format(date).split(" ")[0] + "\n" + textFormatter.format(date).split(" ")[1];
        } catch (ParseException e) {
            AppLog.logError(AccountHealthAdapter.class.getSimpleName(), e);
        }
        return "";
    }
}
