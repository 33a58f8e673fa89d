/*
 * Same body as PaymentCheckTask: each timer run calls checkPayment on the trip fragment's
 * posViewModel.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class PaymentRetryTask extends TimerTask {
    final TripFragment fragment;

    PaymentRetryTask(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.posViewModel.checkPayment();
    }
}
