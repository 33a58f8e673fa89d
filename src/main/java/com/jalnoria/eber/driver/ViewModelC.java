package com.jalnoria.eber.driver;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's view-model component, implemented by DaggerAppComponent.ViewModelCImpl: it hands
 * Hilt's factory the map of view-model providers.
 */
public abstract class ViewModelC implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
