package com.jalnoria.eber.driver;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import wj.b_2;

/**
 * Base activity that lazily creates the activity component manager and
 * injects MainDrawerActivity once a context becomes available.
 */
abstract class HiltInjectingActivity extends com.jalnoria.eber.driver.BaseActivity implements b_2 {
  /**
   * Volatile so the double-checked read in componentManager sees a fully built instance from other
   * threads.
   */
  private volatile tj.a_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  HiltInjectingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        HiltInjectingActivity.this.inject();
      }
    });
  }

  public final tj.a_2 componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        // Checked again under the lock so racing threads create only one instance.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected tj.a_2 createComponentManager() {
    return new tj.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity through the generated component, at most once.
   */
  protected void inject() {
    if (!injectionDone) {
      // Set before injecting, so neither a repeat call nor a failed injection runs it again.
      injectionDone = true;
      // Throws ClassCastException if the generated component does not implement
      // MainDrawerActivityInjector.
      MainDrawerActivityInjector injector = ((MainDrawerActivityInjector)(generatedComponent()));
      injector.injectMainDrawer(((MainDrawerActivity)wj.d_2.a(this)));
    }
  }
}
