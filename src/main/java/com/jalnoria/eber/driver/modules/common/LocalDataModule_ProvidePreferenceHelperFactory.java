/*
 * Dagger factory for PreferenceHelper. get() takes a Context from its provider and passes it to
 * LocalDataModule.providePreferenceHelper through the static method. A null from the module throws
 * rather than being injected. The factory keeps no result, so each get() makes a fresh module
 * call.
 */
package com.jalnoria.eber.driver.modules.common;

import android.content.Context;

import app.media.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvidePreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final LocalDataModule module;

  private final Provider<Context> contextProvider;

  public LocalDataModule_ProvidePreferenceHelperFactory(LocalDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    return providePreferenceHelper(module, contextProvider.get());
  }

  public static LocalDataModule_ProvidePreferenceHelperFactory create(LocalDataModule module, Provider<Context> contextProvider) {
    return new LocalDataModule_ProvidePreferenceHelperFactory(module, contextProvider);
  }

  /**
   * Static, so it needs no factory instance; the same null check applies.
   */
  public static PreferenceHelper providePreferenceHelper(LocalDataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceHelper(context));
  }
}
