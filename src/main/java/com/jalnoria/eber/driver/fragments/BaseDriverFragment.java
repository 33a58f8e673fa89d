/*
 * Base for driver-screen fragments that handle clicks: onCreate casts the host activity to
 * MainDrawerActivity and keeps it, and tag holds the subclass's simple name for logging.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalnoria.eber.driver.MainDrawerActivity;

public abstract class BaseDriverFragment extends Fragment implements View.OnClickListener {
    protected MainDrawerActivity activity;
    public String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (MainDrawerActivity) getActivity();
    }
}
