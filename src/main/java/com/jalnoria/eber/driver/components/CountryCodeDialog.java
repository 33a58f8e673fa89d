/*
 * Bottom sheet listing countries in a RecyclerView with a search box above it. The constructor
 * inflates the layout and wraps the given list in a CountryCodeAdapter. onCreate attaches a search
 * watcher that passes each edit to the adapter's filter, and a touch listener that reports taps.
 * The subclass receives the tapped position together with the adapter's list and decides what
 * selection means, including dismissing the sheet.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CountryCodeAdapter;
import listeners.RecyclerItemClickListener;
import listeners.RecyclerItemTouchListener;

import com.jalnoria.eber.driver.models.datamodels.Country;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ridery.conductores.R;

import java.util.ArrayList;

public abstract class CountryCodeDialog extends BottomSheetDialog{
    private Context context;
    private MyFontEdittextView searchField;
    private RecyclerView countryList;
    private TextView titleView;
    private CountryCodeAdapter adapter;
    private ArrayList<Country> countries;

    public CountryCodeDialog(Context context, ArrayList<Country> countries) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_country_code);

        this.countries = countries;

        countryList = findViewById(R.id.rcvCountryCode);
        searchField = findViewById(R.id.etCountrySearch);
        titleView =  findViewById(R.id.tvDialogTitle);
        titleView.setText(context.getResources().getString(R.string.text_country_codes));

        countryList.setLayoutManager( new LinearLayoutManager(context));
        adapter = new CountryCodeAdapter(countries);
        countryList.setAdapter(adapter);
        // Stored for onCreate, where the touch listener needs it.
        this.context = context;

        WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(mLayoutParams);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void onCountrySelected(int index, ArrayList<Country> countries);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke with the whole current text, not just the
                // changed characters.
                if (adapter != null) adapter.getFilter().filter(s);
                else Log.d("filter", "no filter availible");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Taps are detected by a touch listener on the list rather than by click listeners on the
        // rows; long presses are ignored.
        countryList.addOnItemTouchListener(new RecyclerItemTouchListener(context, countryList, new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is a row of what the list shows, so it is sent with
                // adapter.getCountries() and should be read against that list rather than the one
                // given to the constructor.
                onCountrySelected(position, adapter.getCountries());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
}
