/*
 * Supplies ChangePaymentMethodUseCase to Dagger by delegating to
 * PosModule.provideChangePaymentMethodUseCase. The factory stores the module and two providers.
 * get resolves a LocalDataSource and a PosRemoteDataSource at call time and passes both, with the
 * module, to the static helper, which rejects a null result. Whether each get returns a new use
 * case depends on PosModule, not on this class.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di;

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosModule_ProvideChangePaymentMethodUseCaseFactory implements Factory<ChangePaymentMethodUseCase> {
  private final PosModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<PosRemoteDataSource> posRemoteDataSourceProvider;

  public PosModule_ProvideChangePaymentMethodUseCaseFactory(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.posRemoteDataSourceProvider = posRemoteDataSourceProvider;
  }

  @Override
  public ChangePaymentMethodUseCase get() {
    // Each call fetches fresh values from both providers, and this class caches nothing, so any
    // reuse of instances has to come from the providers themselves.
    return provideChangePaymentMethodUseCase(module, localDataSourceProvider.get(), posRemoteDataSourceProvider.get());
  }

  public static PosModule_ProvideChangePaymentMethodUseCaseFactory create(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    return new PosModule_ProvideChangePaymentMethodUseCaseFactory(module, localDataSourceProvider, posRemoteDataSourceProvider);
  }

  public static ChangePaymentMethodUseCase provideChangePaymentMethodUseCase(PosModule instance,
      LocalDataSource localDataSource, PosRemoteDataSource posRemoteDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null use case fails here rather than at some later call.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePaymentMethodUseCase(localDataSource, posRemoteDataSource));
  }
}
