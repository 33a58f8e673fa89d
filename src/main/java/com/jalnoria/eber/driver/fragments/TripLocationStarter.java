/*
 * On success, asks the activity's approvalHelper for the last location and routes it to a new
 * TripLocationListener, which starts the insert-and-upload chain.
 */
package com.jalnoria.eber.driver.fragments;

import com.jalnoria.eber.driver.MainDrawerActivity;

import app.location.SuccessCallback;

class TripLocationStarter implements SuccessCallback {
    final TripFragment fragment;

    TripLocationStarter(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        MainDrawerActivity activity = this.fragment.activity;
        activity.approvalHelper.getLastLocation(activity, new TripLocationListener(this));
    }
}
