package com.jalnoria.eber.driver;

import com.jalnoria.eber.driver.fragments.TripFragmentVisitor;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentFragment_GeneratedInjector;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthUploadDocumentFragment_GeneratedInjector;
import com.jalnoria.eber.driver.modules.payment_method.presentation.view.PaymentDialog_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's fragment component, implemented by DaggerAppComponent.FragmentCImpl.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        AuthDocumentFragment_GeneratedInjector,
        AuthUploadDocumentFragment_GeneratedInjector,
        PaymentDialog_GeneratedInjector,
        TripFragmentVisitor {
}
