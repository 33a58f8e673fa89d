/*
 * A TimerTask whose each run calls checkPayment on the trip fragment's posViewModel, on the
 * timer's thread.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class PaymentCheckTask extends TimerTask {
    final TripFragment fragment;

    PaymentCheckTask(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.posViewModel.checkPayment();
    }
}
