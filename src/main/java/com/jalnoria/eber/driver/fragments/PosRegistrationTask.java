/*
 * Each timer run registers the trip fragment's posTransactionForm through latinPagosViewModel,
 * reading the field at run time, not at scheduling.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class PosRegistrationTask extends TimerTask {
    final TripFragment fragment;

    PosRegistrationTask(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.latinPagosViewModel.registerPosTransaction(fragment.posTransactionForm);
    }
}
