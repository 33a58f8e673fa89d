/*
 * Supplies a Hilt component to a fragment: a FragmentComponentManager is built lazily and only
 * once, and its wrapped context stands in for the plain one in getContext and in layout inflation.
 * Both onAttach overloads build the context wrapper before calling inject, so the component can
 * reach the host activity when injection runs. The Activity overload also refuses a second attach
 * to a different activity. Default ViewModel factories are routed through Hilt's fragment factory.
 */
package com.jalnoria.eber.driver.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class ComponentInjectedFragment extends BaseDriverFragment implements GeneratedComponentManagerHolder {

  // The cached context wrapper for the Fragment. This will be null until the first attach.
  private ContextWrapper componentContext;
  /**
   * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the cached wrapper even once super.getContext() is null.
   */
  private boolean hasEarlyContext;

  // Lazily created component manager and the lock guarding its creation.
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManagerInstance;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built from super.getContext(), so this must first run while the fragment is attached;
      // after that the wrapper is never replaced.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasEarlyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** get the componentManager for fragment. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock makes racing callers share one instance.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach without the early-context flag, there is no wrapper to hand
    // out, so null is returned just as the base fragment would.
    if (super.getContext() == null && !hasEarlyContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private boolean injected = false;

  protected void inject() {
    // Both onAttach overloads call inject, so this flag makes members injection happen at most
    // once per instance.
    if (!injected) {
      injected = true;
      ((TripFragmentVisitor) generatedComponent()).injectTripFragment((TripFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // This fails unless no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this same activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject, because generatedComponent builds the component from
    // this fragment's context.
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
    // Inflation through this fragment uses the context that FragmentComponentManager.createContextWrapper returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested by this fragment go through Hilt's factory
    // first.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
