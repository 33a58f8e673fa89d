// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the served
// versions cannot be resolved here (their dependencies miss artifacts), and there is no Places
// service to reach.
// The app only passes bounds through (currently always null), so there is no implementation.
package com.google.android.libraries.places.api.model;

public abstract class RectangularBounds implements LocationBias {
}
