package com.jalnoria.eber.driver.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ridery.conductores.R;

/**
 * The home map while the driver has no trip: going online and offline, and the offer to go back
 * to a trip that waits for the driver's answer.
 */
public class MapFragment extends BaseDriverFragment {
    public Dialog tripDialog;
    private Button btnGoOnline;

    /**
     * MainDrawerActivity.setProviderActive stores the server's answer; the button and the location
     * service follow it.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener activeListener =
            (preferences, key) -> {
                if ("is_active".equals(key)) {
                    refresh();
                    if (activity.preferenceHelper.getIsActive() == 1) {
                        activity.bindLocationService();
                    } else {
                        activity.stopLocationService();
                    }
                }
            };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        btnGoOnline = view.findViewById(R.id.btnGoOnline);
        btnGoOnline.setOnClickListener(this);
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.preferenceHelper.unbox().registerOnSharedPreferenceChangeListener(activeListener);
    }

    @Override
    public void onStop() {
        activity.preferenceHelper.unbox().unregisterOnSharedPreferenceChangeListener(activeListener);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        btnGoOnline = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnGoOnline) {
            activity.setProviderActive(activity.preferenceHelper.getIsActive() == 1 ? 0 : 1, false, "");
        }
    }

    /** Shows the driver's online state as stored. */
    public void refresh() {
        if (btnGoOnline != null) {
            btnGoOnline.setText(activity.preferenceHelper.getIsActive() == 1 ? R.string.text_go_offline : R.string.text_go_online);
        }
    }

    /** The vehicle recommendation sheet was closed with the driver staying on the map. */
    public void onRecommendationDismissed() {
        refresh();
    }

    /** A trip still waits for the driver's answer: the driver may go back to it. */
    public void showRetryDialog(final String tripId) {
        if (tripDialog != null && tripDialog.isShowing()) {
            return;
        }
        tripDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_trip_retry_title)
                .setMessage(R.string.msg_trip_retry)
                .setPositiveButton(R.string.text_trip_retry, (dialog, which) -> {
                    activity.preferenceHelper.putTripId(tripId);
                    activity.joinTripRoom();
                    activity.openTripFragment();
                })
                .setNegativeButton(R.string.text_trip_retry_later, null)
                .create();
        tripDialog.show();
    }
}
