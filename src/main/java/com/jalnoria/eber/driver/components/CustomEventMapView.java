package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map view of the trip and home screens. The app's map is Google Maps (play-services-maps),
 * which needs Google Play services at run time; this plain view stands in for it and draws no map.
 */
public class CustomEventMapView extends FrameLayout {

    public CustomEventMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
