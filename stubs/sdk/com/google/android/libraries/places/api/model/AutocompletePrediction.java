// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the served
// versions cannot be resolved here (their dependencies miss artifacts), and there is no Places
// service to reach.
// The stand-in client returns no predictions, so there is no implementation.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract SpannableString getPrimaryText(CharacterStyle matchStyle);

    public abstract SpannableString getSecondaryText(CharacterStyle matchStyle);

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
