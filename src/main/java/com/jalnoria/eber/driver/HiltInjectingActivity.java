/*
 * Registers, at construction, a listener that injects this activity as a MainDrawerActivity once a
 * context is available. The component manager is built lazily and supplies the generated
 * component, which is cast to MainDrawerActivityInjector. View model creation goes through Hilt's
 * activity factory.
 */
package com.jalnoria.eber.driver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that lazily creates the activity component manager and
 * injects MainDrawerActivity once a context becomes available.
 */
abstract class HiltInjectingActivity extends com.jalnoria.eber.driver.BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread reading it outside the lock sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  HiltInjectingActivity() {
    // Registering in the constructor sets up injection before any context exists.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        HiltInjectingActivity.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check skips locking once the manager exists; the locked recheck stops two
    // threads each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Overridable; componentManager() calls it at most once per instance.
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
   * Injects this activity through the generated component, at most once.
   */
  protected void inject() {
    // Setting the flag first makes any later context callback return without injecting again.
    if (!injectionDone) {
      injectionDone = true;
      // Both casts fail at runtime unless the component implements this injector and the instance
      // is a MainDrawerActivity.
      MainDrawerActivityInjector injector = ((MainDrawerActivityInjector)(generatedComponent()));
      injector.injectMainDrawerActivity(((MainDrawerActivity)UnsafeCasts.unsafeCast(this)));
    }
  }
}
