/*
 * Contract for handing a TripFragment instance to an implementer through injectTripFragment.
 */
package com.jalnoria.eber.driver.fragments;

public interface TripFragmentVisitor {
    void injectTripFragment(TripFragment tripFragment);
}
