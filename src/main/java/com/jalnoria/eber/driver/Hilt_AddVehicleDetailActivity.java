package com.jalnoria.eber.driver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link AddVehicleDetailActivity}: injects the activity as soon as
 * its context is available.
 */
public abstract class Hilt_AddVehicleDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Constructs a {@code Hilt_}.
   */
  Hilt_AddVehicleDetailActivity() {
    super();
    // Injection waits until the context is available and then runs once through inject().
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Lazily creates the component manager, guarded by the lock.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock stops two managers from being made.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager that manages the Components.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Activity once.
   */
  protected void inject() {
    // The flag is set first, so a repeated context callback does not inject twice.
    if (!injected) {
      injected = true;
      ((AddVehicleDetailActivityInjector) generatedComponent()).injectAddVehicleDetailActivity((AddVehicleDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * BaseActivity callbacks stay abstract here, so AddVehicleDetailActivity must implement all four.
   */
  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean isConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean isConnected);
}
