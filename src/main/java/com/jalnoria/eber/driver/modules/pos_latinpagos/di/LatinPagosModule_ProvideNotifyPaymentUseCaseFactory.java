/*
 * Dagger factory for the POS transaction use case. It draws on two dependencies: the local data
 * source and the remote data source. Both Providers are resolved on each get() and handed to the
 * module's provideNotifyPaymentUseCase. Despite that method's name, its result is a
 * RegisterPosTransactionUseCase, and callers receive only that interface type.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.di;

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LatinPagosModule_ProvideNotifyPaymentUseCaseFactory implements Factory<RegisterPosTransactionUseCase> {
  /**
   * The module instance that will receive the call. provideNotifyPaymentUseCase is an instance
   * method, so the module is stored alongside the Providers.
   */
  private final LatinPagosModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<LatinPagosRemoteDataSource> latinPagosRemoteDataSourceProvider;

  public LatinPagosModule_ProvideNotifyPaymentUseCaseFactory(LatinPagosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<LatinPagosRemoteDataSource> latinPagosRemoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.latinPagosRemoteDataSourceProvider = latinPagosRemoteDataSourceProvider;
  }

  @Override
  public RegisterPosTransactionUseCase get() {
    // The local provider is resolved before the remote one, matching the order of the module
    // method's parameters. Swapping them would not compile, because the two types differ.
    return provideNotifyPaymentUseCase(module, localDataSourceProvider.get(), latinPagosRemoteDataSourceProvider.get());
  }

  public static LatinPagosModule_ProvideNotifyPaymentUseCaseFactory create(LatinPagosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<LatinPagosRemoteDataSource> latinPagosRemoteDataSourceProvider) {
    return new LatinPagosModule_ProvideNotifyPaymentUseCaseFactory(module, localDataSourceProvider, latinPagosRemoteDataSourceProvider);
  }

  public static RegisterPosTransactionUseCase provideNotifyPaymentUseCase(LatinPagosModule instance,
      LocalDataSource localDataSource, LatinPagosRemoteDataSource latinPagosRemoteDataSource) {
    // A null return from the module fails fast here with an exception, rather than being injected
    // as the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifyPaymentUseCase(localDataSource, latinPagosRemoteDataSource));
  }
}
