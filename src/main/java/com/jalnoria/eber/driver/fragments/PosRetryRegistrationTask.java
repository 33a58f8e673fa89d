/*
 * Same body as PosRegistrationTask: each timer run registers the fragment's posTransactionForm,
 * read at run time, through latinPagosViewModel.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class PosRetryRegistrationTask extends TimerTask {
    final TripFragment fragment;

    PosRetryRegistrationTask(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.latinPagosViewModel.registerPosTransaction(fragment.posTransactionForm);
    }
}
