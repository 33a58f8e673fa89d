package com.jalnoria.eber.driver.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import pj.a_2;

import tj.f_2;

import wj.d_2;

/**
 * Base fragment that wraps its context and runs injection once when it is attached.
 */
abstract class ComponentInjectedFragment extends BaseDriverFragment implements wj.b_2 {

  // The cached context wrapper for the Fragment. This will be null until the first attach.
  private ContextWrapper componentContext;
  private boolean hasEarlyContext;

  // Lazily created component manager and the lock guarding its creation.
  private final Object componentLock = new Object();
  private volatile f_2 componentManagerInstance;

  /**
   * The wrapper is built on the first call that finds it null and is reused after that.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      hasEarlyContext = a_2.a(super.getContext());
    }
  }

  /** get the componentManager for fragment. */
  public final f_2 componentManager() {
    // Double-checked locking. The field is volatile so other threads never see a partly created
    // manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /** create the componentManager. this can be overridden to create custom component managers. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless hasEarlyContext was recorded.
    if (super.getContext() == null && !hasEarlyContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private boolean injected = false;

  protected void inject() {
    // Both onAttach overloads call this method, and the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((TripFragmentVisitor) generatedComponent()).onTripFragmentReady((TripFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // This fails unless no wrapper exists yet or f_2.d(wrapper) is this same activity.
    wj.c_2.c(
            wrapper == null || f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through this fragment uses the context that f_2.c returns.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
