/*
 * Supplies NotifyPaymentUseCase to Dagger through PosModule.provideNotifyPaymentUseCase. It keeps
 * the module plus providers for LocalDataSource and PosRemoteDataSource. Both providers are read
 * only inside get. The static helper can also be called directly with ready-made dependencies, and
 * it still applies the null check on the module's return value.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di;

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosModule_ProvideNotifyPaymentUseCaseFactory implements Factory<NotifyPaymentUseCase> {
  private final PosModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<PosRemoteDataSource> posRemoteDataSourceProvider;

  public PosModule_ProvideNotifyPaymentUseCaseFactory(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.posRemoteDataSourceProvider = posRemoteDataSourceProvider;
  }

  @Override
  public NotifyPaymentUseCase get() {
    // No caching happens here, so each call repeats both provider lookups and the module call.
    return provideNotifyPaymentUseCase(module, localDataSourceProvider.get(), posRemoteDataSourceProvider.get());
  }

  public static PosModule_ProvideNotifyPaymentUseCaseFactory create(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    return new PosModule_ProvideNotifyPaymentUseCaseFactory(module, localDataSourceProvider, posRemoteDataSourceProvider);
  }

  public static NotifyPaymentUseCase provideNotifyPaymentUseCase(PosModule instance,
      LocalDataSource localDataSource, PosRemoteDataSource posRemoteDataSource) {
    // A null return from the module becomes a NullPointerException at this point, naming a
    // provides method as the source.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifyPaymentUseCase(localDataSource, posRemoteDataSource));
  }
}
