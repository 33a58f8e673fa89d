package com.jalnoria.eber.driver.fragments;

/**
 * Hilt's injector of TripFragment: the fragment component implements it, and
 * ComponentInjectedFragment calls it once the fragment is attached.
 */
public interface TripFragmentVisitor {
    void injectTripFragment(TripFragment tripFragment);
}
