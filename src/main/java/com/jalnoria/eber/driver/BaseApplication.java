/*
 * Builds the app's Dagger component through Hilt's ApplicationComponentManager, whose supplier
 * creates it from DaggerAppComponent with the application context module. It then injects the
 * EberDriver application through that component.
 */
package com.jalnoria.eber.driver;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link EberDriver}: holds the application component and injects the
 * application once, before its onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .appModule(new ApplicationContextModule(BaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so a subclass that reads injected fields after its
    // own super.onCreate call finds them set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns any later call into a no-op, so the application is injected only once even if
    // a subclass calls this again.
    if (!injected) {
      injected = true;
      ((EberDriverInjector) generatedComponent()).inject(UnsafeCasts.<EberDriver>unsafeCast(this));
    }
  }
}
