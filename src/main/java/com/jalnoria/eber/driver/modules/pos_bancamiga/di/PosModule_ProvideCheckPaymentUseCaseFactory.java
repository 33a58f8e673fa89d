/*
 * Supplies CheckPaymentUseCase to Dagger by delegating to PosModule.provideCheckPaymentUseCase.
 * That type is imported from the domain.use_cases package, while the other two use cases come from
 * domain.port. get resolves a LocalDataSource and a PosRemoteDataSource when called and hands
 * both, with the module, to the static helper. The helper refuses a null result from the module.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di;

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.CheckPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosModule_ProvideCheckPaymentUseCaseFactory implements Factory<CheckPaymentUseCase> {
  private final PosModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<PosRemoteDataSource> posRemoteDataSourceProvider;

  public PosModule_ProvideCheckPaymentUseCaseFactory(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.posRemoteDataSourceProvider = posRemoteDataSourceProvider;
  }

  @Override
  public CheckPaymentUseCase get() {
    // The two dependencies are taken in the order the module method declares them: local data
    // first, then the remote data source.
    return provideCheckPaymentUseCase(module, localDataSourceProvider.get(), posRemoteDataSourceProvider.get());
  }

  public static PosModule_ProvideCheckPaymentUseCaseFactory create(PosModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PosRemoteDataSource> posRemoteDataSourceProvider) {
    return new PosModule_ProvideCheckPaymentUseCaseFactory(module, localDataSourceProvider, posRemoteDataSourceProvider);
  }

  public static CheckPaymentUseCase provideCheckPaymentUseCase(PosModule instance,
      LocalDataSource localDataSource, PosRemoteDataSource posRemoteDataSource) {
    // If the module returns null, Dagger's checkNotNullFromProvides throws a NullPointerException
    // immediately instead of passing null on to PosViewModel_Factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckPaymentUseCase(localDataSource, posRemoteDataSource));
  }
}
