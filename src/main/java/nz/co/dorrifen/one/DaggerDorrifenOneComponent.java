package nz.co.dorrifen.one;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;
import app.api.assets.ApiAssetsRequester;
import com.google.gson.Gson;
import app.features.FeatureManager;
import app.features.FeatureRegistrar;
import app.routing.DeepLinkHandler;
import common.PermissionBridge;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import fingerprint.FingerprintLogin;
import fingerprint.FingerprintLoginPresenter;
import incidents.IncidentsRepository;
import nz.co.dorrifen.core.networking.NetworkAdapter;
import nz.co.dorrifen.one.core.atomic.internal.AtomicAccessTokenService;
import nz.co.dorrifen.one.core.atomic.internal.AtomicSdkInteractor;
import app.findus.DetailsViewModel;
import app.findus.FindUsViewModel;
import kotlinx.serialization.json.Json;
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;
import nz.co.dorrifen.one.core.featureflags.FeatureFlagInteractor;
import nz.co.dorrifen.one.core.meltatec.IdGenerator;
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor;
import nz.co.dorrifen.one.core.meltatec.MeltaTecLogger;
import nz.co.dorrifen.one.appconfig.environment.interactor.EnvironmentInteractor;
import nz.co.dorrifen.one.appconfig.environment.viewmodel.EnvironmentSelectionViewModel;
import nz.co.dorrifen.one.feature.appstartup.ReadPhoneStatePermissionBridge;
import nz.co.dorrifen.one.features.AbstractFeature;
import nz.co.dorrifen.one.features.AccountFeature;
import nz.co.dorrifen.one.features.AlertsFeature;
import nz.co.dorrifen.one.features.ContactPreferencesFeature;
import nz.co.dorrifen.one.features.FeatureTogglesFeature;
import nz.co.dorrifen.one.features.FirstTimeSetupOrOnlineGuardianResetFeature;
import nz.co.dorrifen.one.features.HotpointsFeature;
import nz.co.dorrifen.one.features.LoginWithCdtFeature;
import nz.co.dorrifen.one.features.NotifyTravelFeature;
import nz.co.dorrifen.one.features.OpenAndApplyFeature;
import nz.co.dorrifen.one.features.PaymentFeature;
import nz.co.dorrifen.one.features.PersonalDetailsFeature;
import nz.co.dorrifen.one.features.PhoneUsFeature;
import nz.co.dorrifen.one.features.PlannedPaymentsFeature;
import nz.co.dorrifen.one.features.ProfileDetailFeature;
import nz.co.dorrifen.one.features.SecuritySettingsFeature;
import nz.co.dorrifen.one.features.TaxCertificatesFeature;
import nz.co.dorrifen.one.features.TaxDetailsFeature;
import nz.co.dorrifen.one.features.TimelineFeature;
import nz.co.dorrifen.one.features.more.ComplaintsFeature;
import nz.co.dorrifen.one.features.more.FxRatesFeature;
import nz.co.dorrifen.one.features.more.LearnHowToUseFeature;
import nz.co.dorrifen.one.features.more.VisitWebsiteFeature;
import nz.co.dorrifen.one.model.PromptStore;
import nz.co.dorrifen.stub.model.IStubManager;
import nz.co.dorrifen.stub.model.StubFileParser;
import nz.co.dorrifen.stub.model.StubManager;
import nz.co.dorrifen.one.feature.appstartup.internal.ReadPhonePermissionViewModel;
import nz.co.dorrifen.one.ui.login.LoginContainerViewModel;
import nz.co.dorrifen.one.ui.login.loginbanner.LoginBannerInteractor;
import nz.co.dorrifen.one.ui.login.screens.FingerPrintAwareLoginViewModel;
import okhttp3.OkHttpClient;
import tg.MeltaTecWrapper;
import viewmodel.StubViewModel;
import viewmodel.ViewModelFactory;
import viewmodels.PinLoginViewModel;
// payees
import app.payees.PayeesFragmentInjector;
import app.payees.PayeesFragment_MembersInjector;
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor;
import nz.co.dorrifen.one.data.payees.internal.Mf8PayeesRepository;
import nz.co.dorrifen.one.feature.payees.PayeesFragment;
import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNixViewModel;
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryFormViewModel;
import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListViewModel;
import nz.co.dorrifen.one.feature.payees.internal.reference.PayeeReferenceDetailsViewModel;
import payees.PayeesRepositoryAdapter;

/**
 * The app's DI graph, written by hand in the shape Hilt generates it: this class is the singleton
 * component; the nested classes are the activity-retained, activity, fragment, view, view model,
 * view-with-fragment and service components, each made by its builder. The hand-copied
 * *MembersInjector classes set the injected fields.
 * <p>
 * To add a binding: add one provider method here (a singleton keeps its instance in a field of
 * this class), and list a view model in {@link #viewModelProviders()}. To add an injector: let the
 * component implement the screen's injector interface (through its Dorrifen*Base once that base
 * compiles) and add one inject method that calls the screen's *MembersInjector setters with the
 * provider methods.
 */
public final class DaggerDorrifenOneComponent
        implements App_GeneratedInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

    private final ApplicationContextModule applicationContextModule;

    private SharedPreferences preferences;
    private AppState appState;
    private GlobalAnalyticsState globalAnalyticsState;
    private AnalyticsTracker analyticsTracker;
    private EnvironmentConfiguration environmentConfiguration;
    private FeatureFlagInteractor featureFlagInteractor;
    private MeltaTecInteractor meltaTecInteractor;
    private FingerprintLogin fingerprintLogin;
    private FeatureManager featureManager;
    private FeatureRegistrar featureRegistrar;
    private DeepLinkHandler deepLinkHandler;
    private PromptStore promptStore;
    private IStubManager stubManager;
    private AtomicSdkInteractor atomicInteractor;
    // payees
    private PayeesInteractor payeesInteractor;

    private DaggerDorrifenOneComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public DaggerDorrifenOneComponent build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException("ApplicationContextModule must be set");
            }
            return new DaggerDorrifenOneComponent(applicationContextModule);
        }
    }

    // Singleton bindings

    Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    synchronized SharedPreferences preferences() {
        if (preferences == null) {
            preferences = context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * The app state, under the name App.getComponent() callers read it by.
     */
    public synchronized AppState getFeatureFlags() {
        if (appState == null) {
            appState = new AppState(preferences(), App.getInstance().getVersionCode());
        }
        return appState;
    }

    synchronized GlobalAnalyticsState globalAnalyticsState() {
        if (globalAnalyticsState == null) {
            globalAnalyticsState = new GlobalAnalyticsState();
        }
        return globalAnalyticsState;
    }

    synchronized AnalyticsTracker analyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsTracker(globalAnalyticsState());
        }
        return analyticsTracker;
    }

    public synchronized EnvironmentConfiguration environmentConfiguration() {
        if (environmentConfiguration == null) {
            environmentConfiguration = new EnvironmentConfiguration(context());
        }
        return environmentConfiguration;
    }

    public synchronized FeatureFlagInteractor featureFlagInteractor() {
        if (featureFlagInteractor == null) {
            featureFlagInteractor = FeatureFlagInteractor.create(new NetworkAdapter(), preferences());
        }
        return featureFlagInteractor;
    }

    synchronized MeltaTecInteractor meltaTecInteractor() {
        if (meltaTecInteractor == null) {
            meltaTecInteractor = new MeltaTecInteractor(new MeltaTecWrapper(), new MeltaTecLogger(), new IdGenerator(), preferences());
        }
        return meltaTecInteractor;
    }

    synchronized FingerprintLogin fingerprintLogin() {
        if (fingerprintLogin == null) {
            fingerprintLogin = new FingerprintLoginPresenter();
        }
        return fingerprintLogin;
    }

    LoginBannerInteractor loginBannerInteractor() {
        return new LoginBannerInteractor(environmentConfiguration(), new ApiAssetsRequester(), new Gson());
    }

    IncidentsRepository incidentsRepository() {
        return new IncidentsRepository(environmentConfiguration(), new OkHttpClient());
    }

    /**
     * The registry of the app's features (nav).
     */
    public synchronized FeatureManager featureManager() {
        if (featureManager == null) {
            featureManager = new FeatureManager();
        }
        return featureManager;
    }

    /**
     * The debug stub backend (answers from assets/stubs once enabled; never in production).
     */
    public synchronized IStubManager stubManager() {
        if (stubManager == null) {
            stubManager = new StubManager(context(), new StubFileParser());
        }
        return stubManager;
    }

    synchronized PromptStore promptStore() {
        if (promptStore == null) {
            promptStore = new PromptStore();
        }
        return promptStore;
    }

    /**
     * Every feature the app registers (nav): the set FeatureRegistrar hands to the FeatureManager.
     */
    Set<AbstractFeature> features() {
        Set<AbstractFeature> features = new LinkedHashSet<>();
        features.add(new AccountFeature());
        features.add(new AlertsFeature());
        features.add(new ContactPreferencesFeature());
        features.add(new FeatureTogglesFeature(context(), getFeatureFlags()));
        features.add(new FirstTimeSetupOrOnlineGuardianResetFeature());
        features.add(new HotpointsFeature());
        features.add(new LoginWithCdtFeature(getFeatureFlags(), featureFlagInteractor()));
        features.add(new NotifyTravelFeature(getFeatureFlags()));
        features.add(new OpenAndApplyFeature());
        features.add(new PaymentFeature(getFeatureFlags()));
        features.add(new PersonalDetailsFeature(promptStore()));
        features.add(new PhoneUsFeature());
        features.add(new PlannedPaymentsFeature(getFeatureFlags()));
        features.add(new ProfileDetailFeature(getFeatureFlags()));
        features.add(new SecuritySettingsFeature());
        features.add(new TaxCertificatesFeature());
        features.add(new TaxDetailsFeature());
        features.add(new TimelineFeature());
        features.add(new ComplaintsFeature(context()));
        features.add(new FxRatesFeature(context()));
        features.add(new LearnHowToUseFeature(context()));
        features.add(new VisitWebsiteFeature(context(), getFeatureFlags()));
        // payees
        features.add(new nz.co.dorrifen.one.features.PayeesFeature(getFeatureFlags(), featureFlagInteractor()));
        return features;
    }

    /**
     * Turns the app's deep links into destinations and keeps the one waiting for a login.
     */
    public synchronized DeepLinkHandler deepLinkHandler() {
        if (deepLinkHandler == null) {
            deepLinkHandler = new DeepLinkHandler(featureFlagInteractor());
        }
        return deepLinkHandler;
    }

    public synchronized FeatureRegistrar featureRegistrar() {
        if (featureRegistrar == null) {
            featureRegistrar = new FeatureRegistrar(featureManager(), features());
        }
        return featureRegistrar;
    }

    /**
     * The action-card platform: its session on the bank's token, the notifications badge and push
     * registration (more).
     */
    public synchronized AtomicSdkInteractor atomicInteractor() {
        if (atomicInteractor == null) {
            atomicInteractor = new AtomicSdkInteractor(context(), new AtomicAccessTokenService(new NetworkAdapter(), Json.Default),
                    environmentConfiguration().getEnvironment().getMicroserviceUrl().toString());
        }
        return atomicInteractor;
    }

    // payees
    /**
     * The payees of the logged-in customer, over the MF8 payee adapters; one instance keeps the loaded list.
     */
    synchronized PayeesInteractor payeesInteractor() {
        if (payeesInteractor == null) {
            payeesInteractor = new PayeesRepositoryAdapter(new Mf8PayeesRepository(new NetworkAdapter(), Json.Default));
        }
        return payeesInteractor;
    }

    PermissionBridge permissionBridge() {
        return new ReadPhoneStatePermissionBridge();
    }

    /**
     * Every view model the app-level factory can create.
     */
    Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModelProviders() {
        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> providers = new HashMap<>();
        providers.put(ReadPhonePermissionViewModel.class, () -> new ReadPhonePermissionViewModel(permissionBridge()));
        providers.put(LoginContainerViewModel.class, () -> new LoginContainerViewModel(meltaTecInteractor(), getFeatureFlags(),
                featureFlagInteractor(), loginBannerInteractor(), preferences()));
        providers.put(FingerPrintAwareLoginViewModel.class, () -> new FingerPrintAwareLoginViewModel(incidentsRepository(), meltaTecInteractor()));
        providers.put(PinLoginViewModel.class, () -> new PinLoginViewModel(context(), fingerprintLogin(), meltaTecInteractor()));
        // accounts: quick access
        providers.put(app.quickaccess.QuickAccessViewModel.class, () -> new app.quickaccess.QuickAccessViewModel(analyticsTracker(), meltaTecInteractor(), featureFlagInteractor()));
        providers.put(nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsViewModel.class, () -> new nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsViewModel(
                incidentsRepository(), analyticsTracker(), globalAnalyticsState(), getFeatureFlags(), meltaTecInteractor()));
        providers.put(app.quickactions.QuickBalanceViewModel.class, () -> new app.quickactions.QuickBalanceViewModel(analyticsTracker()));
        providers.put(app.quickactions.QuickPaymentsViewModel.class, () -> new app.quickactions.QuickPaymentsViewModel(analyticsTracker(), meltaTecInteractor()));
        providers.put(app.quickactions.QuickTransferViewModel.class, () -> new app.quickactions.QuickTransferViewModel(analyticsTracker()));
        providers.put(al.QuickAccessViewModel.class, () -> new al.QuickAccessViewModel(analyticsTracker(), new app.databinding.common.ActionThrottle(),
                getFeatureFlags(), globalAnalyticsState(), meltaTecInteractor()));
        providers.put(EnvironmentSelectionViewModel.class, () -> new EnvironmentSelectionViewModel(new EnvironmentInteractor(environmentConfiguration())));
        providers.put(StubViewModel.class, () -> new StubViewModel(stubManager()));
        providers.put(FindUsViewModel.class, () -> new FindUsViewModel(analyticsTracker()));
        providers.put(DetailsViewModel.class, () -> new DetailsViewModel(analyticsTracker()));
        return providers;
    }

    /**
     * The app's view model factory, also for screens that are not injected.
     */
    public ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviders());
    }

    // Injectors

    @Override
    public void injectApp(App app) {
    }

    // Entry points

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ActivityRetainedCImpl();
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            private Service service;

            @Override
            public ServiceComponentBuilder service(Service service) {
                this.service = service;
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new ServiceCImpl(service);
            }
        };
    }

    /**
     * Lives as long as the activity's view models.
     */
    final class ActivityRetainedCImpl extends DorrifenBaseActivity {
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityCImpl(activity);
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    final class ActivityCImpl implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        private final Activity activity;

        ActivityCImpl(Activity activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
        }

        /**
         * The view models Hilt's own factory creates (those asked for with hiltViewModel()).
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> type : hiltViewModels(new SavedStateHandle()).keySet()) {
                keys.put(type, Boolean.FALSE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                private SavedStateHandle handle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    this.handle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    return new ViewModelCImpl(handle);
                }
            };
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentCImpl(fragment);
                }
            };
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                private View view;

                @Override
                public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewComponent build() {
                    return new ViewCImpl(view);
                }
            };
        }

        final class FragmentCImpl implements FragmentComponent,
                DefaultViewModelFactories.FragmentEntryPoint,
                ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
                GeneratedComponent,
                // payees
                PayeesFragmentInjector,
                // accounts
                ai.AccountListFragmentInjector {
            private final Fragment fragment;

            FragmentCImpl(Fragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return ActivityCImpl.this.getHiltInternalFactoryFactory();
            }

            // accounts: bottomTabManager waits for nav's Navigator2 binding (NavigatorImpl)
            @Override
            public void injectAccountListFragment(nz.co.dorrifen.one.feature.accounts.AccountListFragment fragment) {
                ai.AccountListFragmentMembersInjector.injectAtomicStreamContainerFactory(fragment, atomicInteractor());
            }

            // payees: appNavigator and bottomTabManager wait for nav's Navigator2 binding (NavigatorImpl)
            @Override
            public void inject(PayeesFragment fragment) {
                PayeesFragment_MembersInjector.injectMeltaTecInteractor(fragment, meltaTecInteractor());
                PayeesFragment_MembersInjector.injectAnalyticsTracker(fragment, analyticsTracker());
                PayeesFragment_MembersInjector.injectFeatureFlagInteractor(fragment, featureFlagInteractor());
            }

            @Override
            public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                return new ViewWithFragmentComponentBuilder() {
                    @Override
                    public ViewWithFragmentComponentBuilder view(View view) {
                        return this;
                    }

                    @Override
                    public ViewWithFragmentComponent build() {
                        return new ViewWithFragmentCImpl();
                    }
                };
            }
        }
    }

    /**
     * The view models Hilt's factory creates, by class; handle is the view model's saved state.
     */
    Map<Class<?>, Provider<ViewModel>> hiltViewModels(SavedStateHandle handle) {
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        // payees
        providers.put(PayeeListViewModel.class, () -> new PayeeListViewModel(payeesInteractor(), analyticsTracker(), featureFlagInteractor()));
        providers.put(IxdeNixViewModel.class, () -> new IxdeNixViewModel(handle, payeesInteractor(), context().getResources()));
        providers.put(PayeeEntryFormViewModel.class, () -> new PayeeEntryFormViewModel(context().getResources(), payeesInteractor(), analyticsTracker()));
        providers.put(PayeeReferenceDetailsViewModel.class, () -> new PayeeReferenceDetailsViewModel(context().getResources(), analyticsTracker()));
        return providers;
    }

    final class ViewModelCImpl extends DorrifenMarkerBaseJ {
        private final SavedStateHandle handle;

        ViewModelCImpl(SavedStateHandle handle) {
            this.handle = handle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return hiltViewModels(handle);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }

    final class ViewCImpl implements ViewComponent, GeneratedComponent {
        private final View view;

        ViewCImpl(View view) {
            this.view = view;
        }
    }

    final class ViewWithFragmentCImpl extends DorrifenMarkerBaseK {
    }

    final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
        private final Service service;

        ServiceCImpl(Service service) {
            this.service = service;
        }
    }
}
