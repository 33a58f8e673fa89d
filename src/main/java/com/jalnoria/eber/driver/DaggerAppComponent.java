/*
 * Assembles a Dagger object graph as a chain of components: a singleton component built from seven
 * modules creates retained-activity components, these create activity components, and those create
 * fragment components, while view-model components draw on the singleton and retained scopes. Each
 * component keeps references to its parents, and private methods build dependencies by calling
 * module provider factories in order: Retrofit, API, remote data source, use case, view model.
 * POS, LatinPagos, settings and local-data chains sit in the singleton scope; auth-document and
 * payment-method chains sit in the retained scope. View models come from integer-keyed
 * SwitchingProviders, published through a class-name map and a matching key set.
 */
package com.jalnoria.eber.driver;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jalnoria.eber.driver.fragments.TripFragment;
import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi;
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvideAuthDocumentsApiFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory;
import com.jalnoria.eber.driver.modules.auth_document.di.AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase;
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel;
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel_HiltModules;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentFragment;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthUploadDocumentFragment;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.DocumentWebViewActivity;
import com.jalnoria.eber.driver.modules.common.LocalDataModule;
import com.jalnoria.eber.driver.modules.common.LocalDataModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.driver.modules.common.LocalDataModule_ProvidePreferenceHelperFactory;
import com.jalnoria.eber.driver.modules.common.NetworkModule;
import com.jalnoria.eber.driver.modules.common.NetworkModule_ProvideOkHttpClientFactory;
import com.jalnoria.eber.driver.modules.common.RetrofitModule;
import com.jalnoria.eber.driver.modules.common.RetrofitModule_ProvideRetrofitFactory;
import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;
import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvideCancelTripUseCaseFactory;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvidePaymentMethodApiFactory;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvidePaymentMethodUseCaseFactory;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory;
import com.jalnoria.eber.driver.modules.payment_method.di.PaymentMethodModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase;
import com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel;
import com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel_HiltModules;
import com.jalnoria.eber.driver.modules.payment_method.presentation.view.PaymentDialog;
import com.jalnoria.eber.driver.modules.payment_method.presentation.view.PaymentMethodActivity;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule_ProvideChangePaymentMethodUseCaseFactory;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule_ProvideCheckPaymentUseCaseFactory;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule_ProvideNotifyPaymentUseCaseFactory;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule_ProvidePosApiFactory;
import com.jalnoria.eber.driver.modules.pos_bancamiga.di.PosModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.CheckPaymentUseCase;
import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel;
import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel_HiltModules;
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi;
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSource;
import com.jalnoria.eber.driver.modules.pos_latinpagos.di.LatinPagosModule;
import com.jalnoria.eber.driver.modules.pos_latinpagos.di.LatinPagosModule_ProvideLatinPagosApiFactory;
import com.jalnoria.eber.driver.modules.pos_latinpagos.di.LatinPagosModule_ProvideNotifyPaymentUseCaseFactory;
import com.jalnoria.eber.driver.modules.pos_latinpagos.di.LatinPagosModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCase;
import com.jalnoria.eber.driver.modules.pos_latinpagos.presentation.LatinPagosViewModel;
import com.jalnoria.eber.driver.modules.pos_latinpagos.presentation.LatinPagosViewModel_HiltModules;
import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi;
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule_ProvideApiFactory;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule_ProvideSettingsDetailUseCaseFactory;
import com.jalnoria.eber.driver.modules.settings_detail.di.SettingsModule_ProvideSettingsRepositoryFactory;
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase;
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository;
import com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel;
import com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.media.PreferenceHelper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Only the static builder() entry point is offered to start the graph; the class itself holds no
 * state, so every graph lives in the SingletonCImpl that a Builder produces.
 */
public final class DaggerAppComponent {
    /**
     * Returns a new Builder on each call, so two calls lead to two independent singleton graphs
     * with their own module instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for the singleton component. Only appModule has a setter; the six other
     * fields start null and are filled with no-argument instances inside build().
     */
    public static final class Builder {
        private ApplicationContextModule appModule;
        private LatinPagosModule latinPagosModule;
        private LocalDataModule localDataModule;
        private NetworkModule networkModule;
        private PosModule posModule;
        private RetrofitModule retrofitModule;
        private SettingsModule settingsModule;

        /**
         * Private, so Builder instances come only from builder().
         */
        private Builder() {
        }

        public Builder appModule(ApplicationContextModule appModule) {
            // Dagger's checkNotNull throws NullPointerException on null, so a null module fails
            // here rather than later in build(). A second call replaces the earlier module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * appModule is the one required input: without it checkBuilderRequirement throws
         * IllegalStateException naming ApplicationContextModule. The defaults are written back
         * into the fields, so calling build() twice on one Builder creates two SingletonCImpl
         * objects that share the same six module instances.
         */
        public SingletonC build() {
            Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextModule.class);
            if (this.latinPagosModule == null) {
                this.latinPagosModule = new LatinPagosModule();
            }
            if (this.localDataModule == null) {
                this.localDataModule = new LocalDataModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.posModule == null) {
                this.posModule = new PosModule();
            }
            if (this.retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            // Arguments follow SingletonCImpl's parameter order (app, LatinPagos, local data,
            // network, POS, Retrofit, settings); since each has a distinct type, a swap would not
            // compile.
            return new SingletonCImpl(this.appModule, this.latinPagosModule, this.localDataModule, this.networkModule, this.posModule, this.retrofitModule, this.settingsModule);
        }
    }

    /**
     * Builds one activity component for a given Activity, carrying along the singleton and
     * retained components it was made from.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Rejects null at once with NullPointerException; calling it again replaces the stored
            // activity.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityC build() {
            // An Activity must be given through activity() before build; there is no default.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Per-activity component. Its inject methods have empty bodies, so it sets nothing on the
     * activities themselves; its work is handing out fragment builders and the view-model factory,
     * both tied to the same parent components.
     */
    private static final class ActivityCImpl extends ActivityC {
        private final ActivityCImpl activityCImpl;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.activityCImpl = this;
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public void injectAuthDocumentActivity(AuthDocumentActivity authDocumentActivity) {
        }

        @Override
        public void injectAddVehicleDetailActivity(AddVehicleDetailActivity addVehicleDetailActivity) {
        }

        @Override
        public void injectDocumentWebViewActivity(DocumentWebViewActivity documentWebViewActivity) {
        }

        @Override
        public void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity) {
        }

        @Override
        public void injectMainDrawerActivity(MainDrawerActivity mainDrawerActivity) {
        }

        /**
         * Each call returns a new FragmentCBuilder bound to this activity component and its
         * parents, so fragments of one activity reach the same retained and singleton components
         * as the activity.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
        }

        /**
         * Pairs the view-model key set with a new ViewModelCBuilder. The builder is created
         * without a SavedStateHandle or ViewModelLifecycle; both must be supplied through its
         * setters before build(), or build() throws.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl));
        }

        /**
         * Builds a fresh set on each call; Guava's ImmutableSet.of keeps the given order and
         * silently drops a repeated key.
         */
        public Set<String> getViewModelKeys() {
            // This key set and the provider map returned by ViewModelCImpl.getHiltViewModelMap list the same five
            // view models, so adding or removing one means touching both.
            return ImmutableSet.of(AuthDocumentViewModel_HiltModules.KeyModule.provide(), LatinPagosViewModel_HiltModules.KeyModule.provide(), PaymentMethodViewModel_HiltModules.KeyModule.provide(), PosViewModel_HiltModules.KeyModule.provide(), SettingsViewModel_HiltModules.KeyModule.provide());
        }
    }

    /**
     * Takes only the singleton component; the retained component's own modules are not supplied
     * from outside.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedC build() {
            // AuthDocumentsModule and PaymentMethodModule are created fresh in every build(), so
            // each retained component holds its own instances of both.
            return new ActivityRetainedCImpl(this.singletonCImpl, new AuthDocumentsModule(), new PaymentMethodModule());
        }
    }

    /**
     * Retained scope for an activity. It owns the auth-document and payment-method modules and
     * builds the use cases for AuthDocumentViewModel and PaymentMethodViewModel, reaching back to
     * singletonCImpl for the shared Retrofit chain.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedC {
        private final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Not final because it is assigned in initialize(), after the constructor has set the
         * other fields.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private final AuthDocumentsModule authDocumentsModule;
        private final PaymentMethodModule paymentMethodModule;
        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, AuthDocumentsModule authDocumentsModule, PaymentMethodModule paymentMethodModule) {
            this.activityRetainedCImpl = this;
            this.singletonCImpl = singletonCImpl;
            this.authDocumentsModule = authDocumentsModule;
            this.paymentMethodModule = paymentMethodModule;
            // initialize() runs last because it passes this.singletonCImpl and
            // this.activityRetainedCImpl into the SwitchingProvider; called before those
            // assignments it would hand over null.
            this.initialize(authDocumentsModule, paymentMethodModule);
        }

        /**
         * Each call builds the API through authDocumentsApi(), which in turn asks the singleton
         * for Retrofit; no step is cached here, so every use-case method repeats the whole chain.
         */
        private AuthDocumentRemoteDataSource authDocumentRemoteDataSource() {
            return AuthDocumentsModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.authDocumentsModule, this.authDocumentsApi());
        }

        /**
         * Uses the singleton's retrofit(), so the auth-document API shares the network and
         * Retrofit modules of the app-wide component.
         */
        private AuthDocumentsApi authDocumentsApi() {
            return AuthDocumentsModule_ProvideAuthDocumentsApiFactory.provideAuthDocumentsApi(this.authDocumentsModule, this.singletonCImpl.retrofit());
        }

        /**
         * Like the other payment-method use cases, it gets its own paymentMethodRemoteDataSource()
         * call rather than a shared instance held here.
         */
        private CancelTripUseCase cancelTripUseCase() {
            return PaymentMethodModule_ProvideCancelTripUseCaseFactory.provideCancelTripUseCase(this.paymentMethodModule, this.paymentMethodRemoteDataSource());
        }

        private CheckPolicyFromSvUseCase checkPolicyFromSvUseCase() {
            return AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory.providesCheckPolicyFromSvUseCase(this.authDocumentsModule, this.authDocumentRemoteDataSource());
        }

        private CheckUserWalletUseCase checkUserWalletUseCase() {
            return PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory.provideCheckUserWalletUseCase(this.paymentMethodModule, this.paymentMethodRemoteDataSource());
        }

        /**
         * Worked case: building AuthDocumentViewModel calls five auth-document use-case methods,
         * each of which calls authDocumentRemoteDataSource() once, so one view model triggers five
         * remote-data-source, five API and five retrofit() requests to the modules.
         */
        private GetDocumentsUseCase getDocumentsUseCase() {
            return AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory.provideGetDocumentsUseCase(this.authDocumentsModule, this.authDocumentRemoteDataSource());
        }

        /**
         * DoubleCheck.provider memoizes the first get() result with thread-safe double-checked
         * locking, so after the first request the same lifecycle object is returned for the life
         * of this retained component.
         */
        private void initialize(final AuthDocumentsModule authDocumentsModule, final PaymentMethodModule paymentMethodModule) {
            // The lifecycle provider is set up once per retained component here. getActivityRetainedLifecycle() returns
            // whatever that provider gives on each call.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, 0));
        }

        private PaymentMethodApi paymentMethodApi() {
            return PaymentMethodModule_ProvidePaymentMethodApiFactory.providePaymentMethodApi(this.paymentMethodModule, this.singletonCImpl.retrofit());
        }

        /**
         * Shared base of the four payment-method use cases: the API from paymentMethodApi(),
         * itself backed by the singleton's Retrofit.
         */
        private PaymentMethodRemoteDataSource paymentMethodRemoteDataSource() {
            return PaymentMethodModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.paymentMethodModule, this.paymentMethodApi());
        }

        private PaymentMethodUseCase paymentMethodUseCase() {
            return PaymentMethodModule_ProvidePaymentMethodUseCaseFactory.providePaymentMethodUseCase(this.paymentMethodModule, this.paymentMethodRemoteDataSource());
        }

        private ProviderCreateTripUseCase providerCreateTripUseCase() {
            return PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory.provideProviderCreateTripUseCase(this.paymentMethodModule, this.paymentMethodRemoteDataSource());
        }

        private SettingsRcvUseCase settingsRcvUseCase() {
            return AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory.providesSettingsRcvUseCase(this.authDocumentsModule, this.authDocumentRemoteDataSource());
        }

        private UploadDocumentUseCase uploadDocumentUseCase() {
            return AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory.providesUploadDocumentUseCase(this.authDocumentsModule, this.authDocumentRemoteDataSource());
        }

        private UploadVehicleDocumentUseCase uploadVehicleDocumentUseCase() {
            return AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory.providesUploadVehicleDocument(this.authDocumentsModule, this.authDocumentRemoteDataSource());
        }

        /**
         * Delegates to the memoized provider, so repeated calls on one retained component yield
         * one lifecycle object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.activityRetainedLifecycleProvider.get();
        }

        /**
         * Each call gives a new builder, but every activity component built from it points back at
         * this same retained component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
        }

        // Provides the binding selected by id; only id 0 (the retained lifecycle) exists.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;
            private final SingletonCImpl singletonCImpl;

            SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            /**
             * Only id 0 is valid; any other id throws AssertionError carrying that id. The
             * unchecked cast to T holds only because initialize() pairs id 0 with a
             * Provider<ActivityRetainedLifecycle>; giving this id to a provider of another type
             * would fail later with ClassCastException at the caller.
             */
            @Override
            public T get() {
                if (this.id != 0) {
                    throw new AssertionError(this.id);
                }
                // Called with no arguments; because DoubleCheck wraps this provider, it runs at
                // most once per retained component.
                return (T)ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Builds a fragment component under one activity component, passing all three parent levels
     * through unchanged.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private Fragment fragment;
        private final SingletonCImpl singletonCImpl;

        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // Null is rejected with NullPointerException; a second call overwrites the stored
            // fragment.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentC build() {
            // A Fragment must be given through fragment() before build; there is no default.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            // All three parent references pass through unchanged, so the fragment component's
            // factory reaches the very ActivityCImpl that made this builder.
            return new FragmentCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
        }
    }

    /**
     * Per-fragment component. Its four inject methods have empty bodies, so fragments receive no
     * fields from it; what it contributes is the view-model factory borrowed from its activity.
     */
    private static final class FragmentCImpl extends FragmentC {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final FragmentCImpl fragmentCImpl;
        private final SingletonCImpl singletonCImpl;

        private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
            this.fragmentCImpl = this;
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public void injectTripFragment(TripFragment tripFragment) {
        }

        @Override
        public void injectAuthDocumentFragment(AuthDocumentFragment authDocumentFragment) {
        }

        @Override
        public void injectAuthUploadDocumentFragment(AuthUploadDocumentFragment authUploadDocumentFragment) {
        }

        @Override
        public void injectPaymentDialog(PaymentDialog paymentDialog) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating keeps fragment-level view models on the same key set and retained
            // component as the activity's, and like the activity's method it makes a new
            // ViewModelCBuilder on every call.
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * App-wide component holding the seven modules from Builder. It builds the POS, LatinPagos,
     * settings and local-data dependencies, and its retrofit() also feeds the retained scope's two
     * APIs.
     */
    private static final class SingletonCImpl extends SingletonC {
        private final ApplicationContextModule appModule;
        private final LatinPagosModule latinPagosModule;
        private final LocalDataModule localDataModule;
        private final NetworkModule networkModule;
        private final PosModule posModule;
        private final RetrofitModule retrofitModule;
        private final SettingsModule settingsModule;
        private final SingletonCImpl singletonCImpl;

        /**
         * Modules arrive already defaulted or checked by Builder.build(), so none of these fields
         * is null when the provider methods run.
         */
        private SingletonCImpl(ApplicationContextModule appModule, LatinPagosModule latinPagosModule, LocalDataModule localDataModule, NetworkModule networkModule, PosModule posModule, RetrofitModule retrofitModule, SettingsModule settingsModule) {
            this.singletonCImpl = this;
            this.retrofitModule = retrofitModule;
            this.networkModule = networkModule;
            this.latinPagosModule = latinPagosModule;
            this.localDataModule = localDataModule;
            this.appModule = appModule;
            this.posModule = posModule;
            this.settingsModule = settingsModule;
        }

        /**
         * The three POS use cases each take a local and a remote data source, and each call makes
         * both anew: one PosViewModel thus asks for three localDataSource() and three
         * posRemoteDataSource() chains.
         */
        private ChangePaymentMethodUseCase changePaymentMethodUseCase() {
            return PosModule_ProvideChangePaymentMethodUseCaseFactory.provideChangePaymentMethodUseCase(this.posModule, this.localDataSource(), this.posRemoteDataSource());
        }

        private CheckPaymentUseCase checkPaymentUseCase() {
            return PosModule_ProvideCheckPaymentUseCaseFactory.provideCheckPaymentUseCase(this.posModule, this.localDataSource(), this.posRemoteDataSource());
        }

        /**
         * The settings chain runs from this use case to settingsRepository, then to the local data
         * source over PreferenceHelper and the remote one over SettingsApi.
         */
        private GetSettingsDetailUseCase settingsDetailUseCase() {
            return SettingsModule_ProvideSettingsDetailUseCaseFactory.provideSettingsDetailUseCase(this.settingsModule, this.settingsRepository());
        }

        /**
         * Shares retrofit() with every other API here, so all of them use what NetworkModule and
         * RetrofitModule supply.
         */
        private LatinPagosApi latinPagosApi() {
            return LatinPagosModule_ProvideLatinPagosApiFactory.provideLatinPagosApi(this.latinPagosModule, this.retrofit());
        }

        private LatinPagosRemoteDataSource latinPagosRemoteDataSource() {
            return LatinPagosModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.latinPagosModule, this.latinPagosApi());
        }

        /**
         * Backed by PreferenceHelper, which is built from the application Context held in
         * appModule; within this class, preferenceHelper() is the only path appModule takes into
         * the graph.
         */
        private LocalDataSource localDataSource() {
            return LocalDataModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.localDataModule, this.preferenceHelper());
        }

        private NotifyPaymentUseCase notifyPaymentUseCase() {
            return PosModule_ProvideNotifyPaymentUseCaseFactory.provideNotifyPaymentUseCase(this.posModule, this.localDataSource(), this.posRemoteDataSource());
        }

        /**
         * The POS API is built on the shared retrofit(), so it uses the same network setup as the
         * settings and LatinPagos APIs.
         */
        private PosApi posApi() {
            return PosModule_ProvidePosApiFactory.providePosApi(this.posModule, this.retrofit());
        }

        private PosRemoteDataSource posRemoteDataSource() {
            return PosModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.posModule, this.posApi());
        }

        /**
         * ApplicationContextModule_ProvideContextFactory yields the Context stored in appModule;
         * each call sends a new PreferenceHelper request to LocalDataModule, for both
         * localDataSource() and settingsLocalDataSource().
         */
        private PreferenceHelper preferenceHelper() {
            return LocalDataModule_ProvidePreferenceHelperFactory.providePreferenceHelper(this.localDataModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule));
        }

        /**
         * Built by the LatinPagos module's provideNotifyPaymentUseCase with the local data source
         * and the LatinPagos remote data source; its only consumer here is LatinPagosViewModel.
         */
        private RegisterPosTransactionUseCase registerPosTransactionUseCase() {
            return LatinPagosModule_ProvideNotifyPaymentUseCaseFactory.provideNotifyPaymentUseCase(this.latinPagosModule, this.localDataSource(), this.latinPagosRemoteDataSource());
        }

        /**
         * Each call asks NetworkModule for an OkHttpClient and RetrofitModule for a Retrofit built
         * on it, with no caching in this class. posApi(), latinPagosApi(), settingsApi() and both
         * retained-scope APIs all route through here.
         */
        private Retrofit retrofit() {
            return RetrofitModule_ProvideRetrofitFactory.provideRetrofit(this.retrofitModule, NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(this.networkModule));
        }

        private SettingsApi settingsApi() {
            return SettingsModule_ProvideApiFactory.provideApi(this.settingsModule, this.retrofit());
        }

        private SettingsLocalDataSource settingsLocalDataSource() {
            return SettingsModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.settingsModule, this.preferenceHelper());
        }

        private SettingsRemoteDataSource settingsRemoteDataSource() {
            return SettingsModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.settingsModule, this.settingsApi());
        }

        /**
         * Combines two sources, settingsLocalDataSource() over PreferenceHelper and
         * settingsRemoteDataSource() over SettingsApi, in the order of the module method's
         * parameters.
         */
        private SettingsRepository settingsRepository() {
            return SettingsModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(this.settingsModule, this.settingsLocalDataSource(), this.settingsRemoteDataSource());
        }

        /**
         * The body is empty, so injecting the EberDriver application through this component sets
         * nothing on it.
         */
        @Override
        public void inject(EberDriver eberDriver) {
        }

        /**
         * Each call creates a builder, and each build() on it a separate retained component with
         * new auth-document and payment-method modules, all sharing this singleton.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(this.singletonCImpl);
        }

        /**
         * Always returns an empty immutable set, contributing no entries.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }
    }

    /**
     * Collects the two runtime inputs a view-model component needs; the setters can be called in
     * any order, but both must be called before build().
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SingletonCImpl singletonCImpl;

        /**
         * Parent components come in at construction; SavedStateHandle and ViewModelLifecycle stay
         * null until their setters run.
         */
        private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelC build() {
            // Each missing input fails with IllegalStateException naming its class,
            // SavedStateHandle checked first.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            // Both inputs go to ViewModelCImpl, which builds its five providers from the parent
            // components passed alongside.
            return new ViewModelCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle, this.viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // NullPointerException on null; the last value set wins.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }
    }

    /**
     * One view-model component per request from Hilt's factory. It reads use cases from the
     * singleton and retained components; its providers are not wrapped in DoubleCheck, so every
     * get() creates a new view model and a fresh use-case chain.
     */
    private static final class ViewModelCImpl extends ViewModelC {
        private Provider<AuthDocumentViewModel> authDocumentViewModelProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private Provider<LatinPagosViewModel> latinPagosViewModelProvider;
        private Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;
        private Provider<PosViewModel> posViewModelProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private final SingletonCImpl singletonCImpl;
        private final ViewModelCImpl viewModelCImpl;

        private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.viewModelCImpl = this;
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // Called after the fields are assigned, because the providers capture
            // this.singletonCImpl, this.activityRetainedCImpl and this.viewModelCImpl and would
            // otherwise hold null and throw on get().
            this.initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * Ids 0 to 4 must match the cases in SwitchingProvider.get(). Giving posViewModelProvider
         * id 4, for example, would make the PosViewModel key yield a SettingsViewModel, and the
         * unchecked cast in get() would not catch it.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.authDocumentViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 0);
            this.latinPagosViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 1);
            this.paymentMethodViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 2);
            this.posViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 3);
            this.settingsViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 4);
        }

        /**
         * Keys are fully qualified class names, which Hilt looks up when a view model of that
         * class is requested. The raw (Provider) casts are needed because
         * Provider<AuthDocumentViewModel> is not a Provider<ViewModel> under Java generics.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return ImmutableMap.<String, Provider<ViewModel>>of("com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel", (Provider) this.authDocumentViewModelProvider, "com.jalnoria.eber.driver.modules.pos_latinpagos.presentation.LatinPagosViewModel", (Provider) this.latinPagosViewModelProvider, "com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel", (Provider) this.paymentMethodViewModelProvider, "com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel", (Provider) this.posViewModelProvider, "com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel", (Provider) this.settingsViewModelProvider);
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;
            private final SingletonCImpl singletonCImpl;
            private final ViewModelCImpl viewModelCImpl;

            SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Dispatches on the id fixed in initialize(). Cases 0 and 2 draw use cases from
                // the retained component, cases 1, 3 and 4 from the singleton.
                switch (this.id) {
                    case 0: {
                        // Arguments follow AuthDocumentViewModel's constructor order: documents,
                        // upload, settings, policy check, vehicle upload.
                        return (T)new AuthDocumentViewModel(this.activityRetainedCImpl.getDocumentsUseCase(), this.activityRetainedCImpl.uploadDocumentUseCase(), this.activityRetainedCImpl.settingsRcvUseCase(), this.activityRetainedCImpl.checkPolicyFromSvUseCase(), this.activityRetainedCImpl.uploadVehicleDocumentUseCase());
                    }
                    case 1: {
                        // LatinPagosViewModel takes one singleton-scope use case, so it does not
                        // depend on the retained component.
                        return (T)new LatinPagosViewModel(this.singletonCImpl.registerPosTransactionUseCase());
                    }
                    case 2: {
                        // Four payment-method use cases, each built on its own
                        // paymentMethodRemoteDataSource() chain.
                        return (T)new PaymentMethodViewModel(this.activityRetainedCImpl.paymentMethodUseCase(), this.activityRetainedCImpl.checkUserWalletUseCase(), this.activityRetainedCImpl.providerCreateTripUseCase(), this.activityRetainedCImpl.cancelTripUseCase());
                    }
                    case 3: {
                        // Notify, change-method and check-payment use cases, in that constructor
                        // order.
                        return (T)new PosViewModel(this.singletonCImpl.notifyPaymentUseCase(), this.singletonCImpl.changePaymentMethodUseCase(), this.singletonCImpl.checkPaymentUseCase());
                    }
                    case 4: {
                        // The settings view model gets a single use case whose repository is
                        // rebuilt on each get().
                        return (T)new SettingsViewModel(this.singletonCImpl.settingsDetailUseCase());
                    }
                }
                // Reached only for an id outside 0 to 4, which initialize() never assigns; the
                // AssertionError carries the id.
                throw new AssertionError(this.id);
            }
        }
    }
}
