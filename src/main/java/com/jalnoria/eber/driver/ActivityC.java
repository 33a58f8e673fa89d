package com.jalnoria.eber.driver;

import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity_GeneratedInjector;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.DocumentWebViewActivity_GeneratedInjector;
import com.jalnoria.eber.driver.modules.payment_method.presentation.view.PaymentMethodActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's activity component, implemented by DaggerAppComponent.ActivityCImpl: it injects the
 * app's Hilt activities and gives them the view-model factory.
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        AuthDocumentActivity_GeneratedInjector,
        DocumentWebViewActivity_GeneratedInjector,
        PaymentMethodActivity_GeneratedInjector,
        MainDrawerActivityInjector,
        AddVehicleDetailActivityInjector {
}
