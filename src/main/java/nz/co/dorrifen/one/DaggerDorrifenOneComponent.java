/*
 * Builds the app's object graph and keeps it for the process. Shared services are created on first
 * request and stored in fields; helpers without a field return a new object on every call. The
 * nested component classes keep only the activity, fragment, view, service or saved-state handle
 * they were built for. Their inject methods call the outer provider methods, so every screen gets
 * the same shared instances. View models reach screens by two routes: viewModelProviders feeds the
 * app's ViewModelFactory, and hiltViewModels feeds Hilt's internal factory through ActivityCImpl
 * and ViewModelCImpl. Create it with newBuilder().applicationContextModule(...).build().
 */
package nz.co.dorrifen.one;

import app.navigation.NavigatorImpl;
import app.navigation.BottomNavController;
import app.navigation.BottomTabBridge;
import nz.co.dorrifen.one.ui.MasterViewModel;
import nz.co.dorrifen.one.framework.webview.NavigationActionReceiver;
import nz.co.dorrifen.one.ui.FragmentInjector;
import nz.co.dorrifen.one.ui.RedirectFragment;
import nz.co.dorrifen.one.ui.RedirectFragmentMembersInjector;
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
import javax.net.ssl.SSLContext;
import java.security.NoSuchAlgorithmException;

import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;
import app.api.assets.ApiAssetsRequester;
import com.google.gson.Gson;
import app.features.FeatureManager;
import app.features.FeatureRegistrar;
import app.routing.DeepLinkHandler;
import browser.WebViewManager;
import nz.co.dorrifen.one.data_bridge.DataBridge;
import routing.DeeplinkRouter;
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
import nz.co.dorrifen.one.feature.profile.ProfileFragment;
import profileinjection.ProfileComponent;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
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
import nz.co.dorrifen.one.features.AccountsFeature;
import nz.co.dorrifen.one.features.AlertsFeature;
import nz.co.dorrifen.one.features.ContactPreferencesFeature;
import nz.co.dorrifen.one.features.ContactUsFeature;
import nz.co.dorrifen.one.features.FeatureTogglesFeature;
import nz.co.dorrifen.one.features.FirstTimeSetupOrOnlineGuardianResetFeature;
import nz.co.dorrifen.one.features.HotpointsFeature;
import nz.co.dorrifen.one.features.MoreMenuFeature;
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
import nz.co.dorrifen.one.model.PromptStore_Factory;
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
import app.databinding.common.BuildVersion;
import app.hilt.WelcomeScreenBottomFragmentComponent;
import app.hilt.WelcomeViewModel;
import app.notifications.di.NotificationsFragmentInjector;
import app.notifications.di.NotificationsFragmentMembersInjector;
import androidx.core.app.NotificationManagerCompat;
import com.google.gson.Gson;
import bottomsheet.BaseBottomSheetFragment;
import feedback.inject.FeedbackFragmentInjector;
import feedback.inject.FeedbackFragmentMembersInjector;
import locations.AtmLocatorComponent;
import nz.co.dorrifen.one.contactcentre.feedback.FeedbackFragment;
import nz.co.dorrifen.one.features.AtmBranchesFinderFeature;
import nz.co.dorrifen.one.features.FeedbackFeature;
import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.ATMLocatorFragment;
import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.ATMLocatorFragmentInjector;
import bottomsheet.CallUsViewModel;
import nz.co.dorrifen.one.contactcentre.feedback.FeedbackViewModel;
import nz.co.dorrifen.one.ui.common.callUs.CallUsBottomSheetFragment;
import nz.co.dorrifen.one.ui.findandcontactus.widget.ContactNumberView;
import nz.co.dorrifen.one.ui.findandcontactus.widget.ContactNumberViewInjector;
import nz.co.dorrifen.one.ui.findandcontactus.widget.ContactNumberViewMembersInjector;
import nz.co.dorrifen.one.contactcentre.feedback.service.FeedBackService;
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment;
import nz.co.dorrifen.one.feature.profile.AppProfileBridge;
import nz.co.dorrifen.one.feature.profile.internal.ProfileViewModel;
import nz.co.dorrifen.one.features.MoreMenuFeature;
import nz.co.dorrifen.one.features.NotificationsFeature;
import nz.co.dorrifen.one.features.PushNotificationsFeature;
import nz.co.dorrifen.one.push_notification.DorrifenOneMessagingService;
import nz.co.dorrifen.one.push_notification.DorrifenOneMessagingService_GeneratedInjector;
import nz.co.dorrifen.one.push_notification.DorrifenOneMessagingService_MembersInjector;
import nz.co.dorrifen.one.push_notification.DorrifenOneNotificationDismissedReceiver;
import nz.co.dorrifen.one.push_notification.DorrifenOneNotificationDismissedReceiver_GeneratedInjector;
import nz.co.dorrifen.one.push_notification.DorrifenOneNotificationDismissedReceiver_MembersInjector;
import nz.co.dorrifen.one.push_notification.PushNotificationInteractor;
import nz.co.dorrifen.one.push_notification.PushNotificationWrapper;
import nz.co.dorrifen.one.push_notification.RegisterFirebaseCloudMessagingPushTokenRepository_Factory;
import nz.co.dorrifen.one.push_notification.RegisterFirebaseCloudMessagingPushTokenService;
import nz.co.dorrifen.one.ui.login.push_notification.WelcomeScreenBottomFragment;
import platform.DeviceDetailsProvider;
import profilebridge.VersionInfo;

// shell
import app.databinding.common.DeviceCapabilityUtil;
import app.databinding.common.StartupHelper;
import app.ui.base.AppFragmentFactory;
import nz.co.dorrifen.one.session.SessionMonitor;
import nz.co.dorrifen.one.ui.HomeFragment;
import nz.co.dorrifen.one.ui.HomeFragmentInjector;
import nz.co.dorrifen.one.ui.HomeFragmentMembersInjector;
import nz.co.dorrifen.one.ui.MasterActivity;
import nz.co.dorrifen.one.ui.MasterActivityInjector;
import nz.co.dorrifen.one.ui.MasterActivityMembersInjector;
import nz.co.dorrifen.one.ui.base.ContainerFragment;
import nz.co.dorrifen.one.ui.base.ContainerInjector;
import nz.co.dorrifen.one.ui.base.ContainerMembersInjector;

// money
import app.paytax.AccountsListFragmentInjector;
import app.paytax.AccountsListFragment_MembersInjector;
import app.paytax.PayTaxFragmentInjector;
import app.paytax.PayTaxFragment_MembersInjector;
import app.paytax.TaxPeriodDialogFragmentInjector;
import app.paytax.TaxPeriodDialogFragment_MembersInjector;
import app.paytax.TypesListFragmentInjector;
import app.paytax.TypesListFragment_MembersInjector;
import app.transfer.injection.StatementDetailsFragmentComponent;
import app.transfer.injection.StatementDetailsFragmentMembersInjector;
import app.transfer.injection.TransferAccountsFragmentComponent;
import app.transfer.injection.TransferAccountsFragmentMembersInjector;
import app.transfer.injection.TransferFundsFragmentComponent;
import app.transfer.injection.TransferFundsFragmentMembersInjector;
import app.transfer.injection.TransferFundsFragmentV2Component;
import app.transfer.injection.TransferFundsFragmentV2MembersInjector;
import nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment;
import nz.co.dorrifen.one.feature.paytransfershub.internal.PayAndTransferViewModel;
import paytax.NativePayment;
import nz.co.dorrifen.one.features.PayAndTransfersHubFeature;
import nz.co.dorrifen.one.features.PayTaxFeature;
import nz.co.dorrifen.one.features.PaymentConsentFeature;
import nz.co.dorrifen.one.paytax.PayTaxAccountsListFragment;
import nz.co.dorrifen.one.paytax.PayTaxFragment;
import nz.co.dorrifen.one.paytax.PayTaxStatementDetailsFragment;
import nz.co.dorrifen.one.paytax.PayTaxTypesListFragment;
import nz.co.dorrifen.one.paytax.TaxPeriodDialogFragment;
import nz.co.dorrifen.one.transfer.StatementDetailsFragment;
import nz.co.dorrifen.one.transfer.TransferAccountsFragment;
import nz.co.dorrifen.one.transfer.TransferFundsFragment;
import nz.co.dorrifen.one.transfer.TransferFundsFragmentV2;
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment;
import paymentconsentinjection.PaymentConsentComponent;
import transfercomponent.AuthorisePaymentComponent;
import app.customer.details.CustomerDetailsDelegate;
import app.customer.details.CustomerDetailsSource;
import app.databinding.common.ActionThrottle;
import app.databinding.common.FieldsWatcherFactory;
import app.bridge.ConsentBridge;
import app.transfer.injection.StatementViewModel;
import com.google.gson.GsonBuilder;
import http.HttpRestTemplate;
import interactor.AccountsInteractor;
import nz.co.dorrifen.one.data.accounts.internal.Mf8AccountsRepository;
import nz.co.dorrifen.one.data.customer.internal.Mf8CustomerDetailsRepository;
import nz.co.dorrifen.one.feature.paymentconsent.internal.PaymentConsentViewModel;
import nz.co.dorrifen.one.infrastructure.api.MobileFirstApiHeaderProvider;
import nz.co.dorrifen.one.model.money.CurrencyManager_Factory;
import nz.co.dorrifen.one.model.money.Money;
import nz.co.dorrifen.one.model.money.MoneyDeserializer_Factory;
import nz.co.dorrifen.one.payments.FrequencyCodeProvider;
import nz.co.dorrifen.one.paytax.PayTaxViewModel;
import nz.co.dorrifen.one.paytax.TaxPeriodDialogViewModel;
import nz.co.dorrifen.one.paytax.service.IRDNumberService;
import nz.co.dorrifen.one.paytax.service.TaxPaymentService;
import nz.co.dorrifen.one.paytax.service.TaxTypeService;
import nz.co.dorrifen.one.service.AccountsProvider_Factory;
import nz.co.dorrifen.one.service.AccountsRepository_Factory;
import nz.co.dorrifen.one.service.AccountsRepository;
import nz.co.dorrifen.one.service.DateProvider;
import nz.co.dorrifen.one.service.WebAccountsUpdater_Factory;
import nz.co.dorrifen.one.transfer.TransferFundsViewModel;
import nz.co.dorrifen.one.transfer.TransferFundsViewModelV2;
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentService;
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel;
import nz.co.dorrifen.one.transfer.recurringpayment.RecurringPaymentProvider;
import nz.co.dorrifen.one.transfer.service.TransferProvider;
import org.greenrobot.eventbus.EventBus;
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
        GeneratedComponent,
        DorrifenOneNotificationDismissedReceiver_GeneratedInjector,
        NotificationsFragmentInjector {

    /**
     * The only input the graph needs; context() and application() read through it on every call
     * instead of caching.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Each field below stays null until its provider method first runs, then holds that one
     * instance for the component's life. The providers are synchronized on this component, so two
     * threads asking at once still create a single instance.
     */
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
    private WebViewManager webViewManager;
    private worklight.WorklightHelper worklightHelper;
    private DataBridge dataBridge;
    private PromptStore promptStore;
    private IStubManager stubManager;
    private AtomicSdkInteractor atomicInteractor;
    // money
    private HttpRestTemplate httpRestTemplate;
    private AccountsRepository accountsRepository;
    private AccountsInteractor accountsInteractor;
    private CustomerDetailsSource customerDetailsSource;
    // payees
    private PayeesInteractor payeesInteractor;
    private NavigatorImpl navigator;
    private BottomNavController bottomNavController;
    private NotificationsFeature notificationsFeature;

    private DaggerDorrifenOneComponent(ApplicationContextModule applicationContextModule) {
        // The module must be assigned before webViewManager() runs below, because that call
        // reaches application() and environmentConfiguration(). As a result, both the web view
        // manager and the environment configuration already exist when build() returns.
        this.applicationContextModule = applicationContextModule;
        // Made with the graph, so it sees the activity its web view is made for (nav).
        webViewManager();
    }

    /**
     * The only way in, since the constructor is private; a builder without a module cannot produce
     * a component.
     */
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

        /**
         * Fails at build time when the module is missing, instead of later at the first context()
         * call.
         */
        public DaggerDorrifenOneComponent build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException("ApplicationContextModule must be set");
            }
            return new DaggerDorrifenOneComponent(applicationContextModule);
        }
    }

    // Singleton bindings

    Context context() {
        // Not cached: each call asks the module again.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * The file name is the package name plus "_preferences" in private mode. For a package "a.b"
     * that is "a.b_preferences", the same file the platform's default shared preferences use. The
     * instance is shared by AppState, feature flags, MeltaTec, push and the messaging service.
     */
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
        // AppState must be created only once: its constructor reads the stored version and then
        // overwrites it. A second instance would take the running version as previous, and
        // shouldShowWhatsNew would return false. App.getInstance() must already be set when this
        // first runs.
        if (appState == null) {
            appState = new AppState(preferences(), App.getInstance().getVersionCode());
        }
        return appState;
    }

    /**
     * One shared instance, so the tracker and the login screens that receive it directly see the
     * same state.
     */
    synchronized GlobalAnalyticsState globalAnalyticsState() {
        if (globalAnalyticsState == null) {
            globalAnalyticsState = new GlobalAnalyticsState();
        }
        return globalAnalyticsState;
    }

    /**
     * Built on the shared global state; asking for the tracker also creates that state.
     */
    public synchronized AnalyticsTracker analyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsTracker(globalAnalyticsState());
        }
        return analyticsTracker;
    }

    /**
     * Already created by the constructor through webViewManager(), so this normally just returns
     * the field.
     */
    public synchronized EnvironmentConfiguration environmentConfiguration() {
        if (environmentConfiguration == null) {
            environmentConfiguration = new EnvironmentConfiguration(context());
        }
        return environmentConfiguration;
    }

    /**
     * Gets its own NetworkAdapter but reads the same preferences file as AppState.
     */
    public synchronized FeatureFlagInteractor featureFlagInteractor() {
        if (featureFlagInteractor == null) {
            featureFlagInteractor = FeatureFlagInteractor.create(new NetworkAdapter(), preferences());
        }
        return featureFlagInteractor;
    }

    /**
     * Created on first use with new wrapper, logger and id generator objects; every later caller
     * shares them through this one interactor.
     */
    synchronized MeltaTecInteractor meltaTecInteractor() {
        if (meltaTecInteractor == null) {
            meltaTecInteractor = new MeltaTecInteractor(new MeltaTecWrapper(), new MeltaTecLogger(), new IdGenerator(), preferences());
        }
        return meltaTecInteractor;
    }

    /**
     * One presenter shared by MasterActivity, PIN login, fingerprint settings and the
     * enable-fingerprint screen.
     */
    synchronized FingerprintLogin fingerprintLogin() {
        if (fingerprintLogin == null) {
            fingerprintLogin = new FingerprintLoginPresenter();
        }
        return fingerprintLogin;
    }

    /**
     * Not kept: each call builds a new interactor with a fresh Gson and assets requester over the
     * shared environment.
     */
    LoginBannerInteractor loginBannerInteractor() {
        return new LoginBannerInteractor(environmentConfiguration(), new ApiAssetsRequester(), new Gson());
    }

    /**
     * Not kept: each call creates a new OkHttpClient, so repositories made here share no
     * connection pool.
     */
    IncidentsRepository incidentsRepository() {
        return new IncidentsRepository(environmentConfiguration(), new OkHttpClient());
    }

    /**
     * The registry of the app's features (nav).
     */
    public synchronized FeatureManager featureManager() {
        // Starts empty; featureRegistrar() passes it the set from features().
        if (featureManager == null) {
            featureManager = new FeatureManager();
        }
        return featureManager;
    }

    /**
     * The debug stub backend (answers from assets/stubs once enabled; never in production).
     */
    public synchronized IStubManager stubManager() {
        // One instance, so a stub set enabled from the stub view model stays in effect for the
        // whole component.
        if (stubManager == null) {
            stubManager = new StubManager(context(), new StubFileParser());
        }
        return stubManager;
    }

    /**
     * The platform's default TLS context (shell: MasterActivity hands it to Worklight's TLS set-up).
     */
    public SSLContext sslContext() {
        // NoSuchAlgorithmException is rethrown as an unchecked IllegalStateException, so callers
        // need no checked handling.
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One store shared by the personal details and profile features, MasterActivity, the profile
     * menu and fingerprint settings.
     */
    synchronized PromptStore promptStore() {
        if (promptStore == null) {
            promptStore = PromptStore_Factory.newInstance();
        }
        return promptStore;
    }

    /**
     * Every feature the app registers (nav): the set FeatureRegistrar hands to the FeatureManager.
     */
    Set<AbstractFeature> features() {
        // A LinkedHashSet keeps the order of the adds below and drops an add that equals an
        // earlier one. Each call builds new feature objects, except the shared notifications
        // feature.
        Set<AbstractFeature> features = new LinkedHashSet<>();
        features.add(new AccountFeature());
        features.add(new AccountsFeature(getFeatureFlags(), featureFlagInteractor()));
        features.add(new AlertsFeature());
        features.add(new ContactPreferencesFeature());
        features.add(new FeatureTogglesFeature(context(), getFeatureFlags()));
        features.add(new FirstTimeSetupOrOnlineGuardianResetFeature());
        features.add(new HotpointsFeature());
        features.add(new LoginWithCdtFeature(getFeatureFlags(), featureFlagInteractor()));
        features.add(new MoreMenuFeature());
        features.add(new FeedbackFeature(getFeatureFlags()));
        features.add(new AtmBranchesFinderFeature());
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
        // more
        features.add(notificationsFeature());
        features.add(new PushNotificationsFeature());
        features.add(new ContactUsFeature(context()));
        features.add(new nz.co.dorrifen.one.features.ProfileFeature(getFeatureFlags(), promptStore(), context()));
        // payees
        features.add(new nz.co.dorrifen.one.features.PayeesFeature(getFeatureFlags(), featureFlagInteractor()));
        // money
        features.add(new PayAndTransfersHubFeature());
        features.add(new PaymentConsentFeature());
        features.add(new PayTaxFeature());
        // cards
        features.add(new nz.co.dorrifen.one.features.ManageCardsFeature(getFeatureFlags(), context(), featureFlagInteractor(),
                new app.databinding.common.WebViewUtil(context())));
        // login
        features.add(new nz.co.dorrifen.one.features.TemporaryPasswordLoginFeature());
        features.add(new nz.co.dorrifen.one.features.GuestLoginFeature(getFeatureFlags(), context()));
        // accounts: quick access (logged out)
        features.add(new nz.co.dorrifen.one.features.QuickBalanceFeature(getFeatureFlags()));
        features.add(new nz.co.dorrifen.one.features.QuickTransferFeature());
        // quickaccess
        features.add(new nz.co.dorrifen.one.features.CashNavFeature(context(), getFeatureFlags()));
        features.add(new nz.co.dorrifen.one.features.more.WhatsNewFeature());
        features.add(new nz.co.dorrifen.one.features.QuickAccountsFeature());
        features.add(new nz.co.dorrifen.one.features.QuickAccessSettingsFeature());
        // pinsettings
        features.add(new nz.co.dorrifen.one.features.PinSettingsFeature());
        // fingerprint
        features.add(new nz.co.dorrifen.one.features.FingerprintSettingsFeature());
        return features;
    }

    /**
     * The notifications feature, also MasterActivity's badge counter (more).
     */
    synchronized NotificationsFeature notificationsFeature() {
        // Kept so the feature in the registry and the one injected as MasterActivity's badge
        // counter stay one object.
        if (notificationsFeature == null) {
            notificationsFeature = new NotificationsFeature(getFeatureFlags(), context(), featureFlagInteractor());
        }
        return notificationsFeature;
    }

    // shell: the one Navigator2 (features' views as routing requests on the event bus) and the bottom
    // navigation on it
    public synchronized NavigatorImpl navigator() {
        // Uses the process-wide default EventBus, the same bus the Router and BottomTabBridge
        // instances made elsewhere in this class are given.
        if (navigator == null) {
            navigator = new NavigatorImpl(featureManager(), EventBus.getDefault());
        }
        return navigator;
    }

    public synchronized BottomNavController bottomNavController() {
        // The tab bridge is created once here and held by the controller. Asking for the
        // controller also creates the navigator.
        if (bottomNavController == null) {
            bottomNavController = new BottomNavController(navigator(), new BottomTabBridge(application(), EventBus.getDefault()),
                    featureFlagInteractor());
        }
        return bottomNavController;
    }

    /**
     * Turns the app's deep links into destinations and keeps the one waiting for a login.
     */
    public synchronized DeepLinkHandler deepLinkHandler() {
        // One instance shared by MasterActivity, HomeFragment, full login, the view models and the
        // quick access screens, so a link stored by one is read by the others.
        if (deepLinkHandler == null) {
            deepLinkHandler = new DeepLinkHandler(featureFlagInteractor());
        }
        return deepLinkHandler;
    }

    /**
     * The web-banking web view (nav): the one the web view screens share, and how a destination
     * reaches it.
     */
    public synchronized WebViewManager webViewManager() {
        // Called first from the constructor, so every later caller gets the instance created with
        // the graph.
        if (webViewManager == null) {
            webViewManager = new WebViewManager(application(), environmentConfiguration());
        }
        return webViewManager;
    }

    public DeeplinkRouter deeplinkRouter() {
        // A new router on each call, but always over the shared web view manager and environment.
        return new DeeplinkRouter(webViewManager(), environmentConfiguration());
    }

    synchronized worklight.WorklightHelper worklightHelper() {
        if (worklightHelper == null) {
            // Wraps the shared web view manager; MasterActivity receives this instance.
            worklightHelper = new worklight.WorklightHelper(webViewManager());
        }
        return worklightHelper;
    }

    /**
     * Keeps what the web app hands over (accounts, customer id); MasterActivity registers it with WL.
     */
    public synchronized DataBridge dataBridge() {
        // One bridge, so data handed over once stays readable by anything given this component's
        // bridge.
        if (dataBridge == null) {
            dataBridge = new DataBridge();
        }
        return dataBridge;
    }

    public synchronized FeatureRegistrar featureRegistrar() {
        if (featureRegistrar == null) {
            // The only caller of features(), so the feature objects registered here are created
            // once per component.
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
            // The microservice URL is read as a string when the interactor is first made, so this
            // instance keeps the environment in effect at that moment.
            atomicInteractor = new AtomicSdkInteractor(context(), new AtomicAccessTokenService(new NetworkAdapter(), json()),
                    environmentConfiguration().getEnvironment().getMicroserviceUrl().toString());
        }
        return atomicInteractor;
    }

    // money
    /**
     * The MobileFirst adapter client; its Gson reads the bank's money strings.
     */
    synchronized HttpRestTemplate httpRestTemplate() {
        if (httpRestTemplate == null) {
            // The Gson registers a Money adapter made from a fresh CurrencyManager;
            // transferProvider() reuses this same Gson through getGson().
            httpRestTemplate = new HttpRestTemplate(new GsonBuilder().registerTypeAdapter(Money.class, MoneyDeserializer_Factory.newInstance(CurrencyManager_Factory.newInstance())).create());
        }
        return httpRestTemplate;
    }

    /**
     * The customer's own accounts as transfers and tax payments read and update them.
     */
    public synchronized AccountsRepository accountsRepository() {
        if (accountsRepository == null) {
            // Built once over the shared adapter client, so MasterActivity and the transfer and
            // tax view models share one repository.
            accountsRepository = AccountsRepository_Factory.create(
                    AccountsProvider_Factory.create(httpRestTemplate()), WebAccountsUpdater_Factory.create());
        }
        return accountsRepository;
    }

    /**
     * The native account list's accounts (its cache is dropped when a payment changes balances).
     */
    public synchronized AccountsInteractor accountsInteractor() {
        if (accountsInteractor == null) {
            // Shared by the account list, TransferFundsViewModelV2 and PayTaxViewModel, so they
            // all see one cache.
            accountsInteractor = new Mf8AccountsRepository(new NetworkAdapter(), json());
        }
        return accountsInteractor;
    }

    private nz.co.dorrifen.one.data.privanix.internal.Mf8PrivaNixRepository privaNixRepository;

    /**
     * The online EFTPOS requests; one instance keeps the dismissed ones out for the app's life.
     */
    synchronized nz.co.dorrifen.one.data.privanix.internal.Mf8PrivaNixRepository privaNixRepository() {
        if (privaNixRepository == null) {
            // The clock uses the device's default zone as it is when this is first created.
            privaNixRepository = new nz.co.dorrifen.one.data.privanix.internal.Mf8PrivaNixRepository(new NetworkAdapter(), json(),
                    java.time.Clock.systemDefaultZone());
        }
        return privaNixRepository;
    }

    synchronized CustomerDetailsSource customerDetailsSource() {
        if (customerDetailsSource == null) {
            // Wraps its own MF8 customer repository; fingerprintService() and profileBridge()
            // build separate repositories instead.
            customerDetailsSource = new CustomerDetailsDelegate(new Mf8CustomerDetailsRepository(new NetworkAdapter(), json()));
        }
        return customerDetailsSource;
    }

    TransferProvider transferProvider() {
        // A new provider per call; reusing the adapter client's Gson keeps money amounts parsed
        // the same way in both.
        return new TransferProvider(httpRestTemplate(), new NetworkAdapter(), new MobileFirstApiHeaderProvider(environmentConfiguration()), httpRestTemplate().getGson());
    }

    // login: the services over the adapter client
    public nz.co.dorrifen.one.ui.login.setnewpassword.service.ChangePasswordService changePasswordService() {
        // A new service per call over the shared adapter client.
        return new nz.co.dorrifen.one.ui.login.setnewpassword.service.ChangePasswordService(httpRestTemplate());
    }

    // fingerprint: registration with the bank, the settings screen's fields
    public nz.co.dorrifen.one.service.FingerprintService fingerprintService() {
        // A new service per call with its own device details provider and its own customer
        // repository.
        return new nz.co.dorrifen.one.service.FingerprintService(new platform.DeviceDetailsProvider(App.getInstance()), httpRestTemplate(),
                new Mf8CustomerDetailsRepository(new NetworkAdapter(), json()));
    }

    public void injectFingerprintSettingsFragment(nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsFragment fragment) {
        // Sets the fields directly, so the fragment gets a new factory whose providers still share
        // the singletons.
        fragment.viewModelFactory = viewModelFactory();
        fragment.promptStore = promptStore();
    }

    public nz.co.dorrifen.one.ui.settings.pin.deregister.service.PinAndQuickTransferDeregisterService pinAndQuickTransferDeregisterService() {
        // Device details come from App at call time, so App.getInstance() must be set.
        return new nz.co.dorrifen.one.ui.settings.pin.deregister.service.PinAndQuickTransferDeregisterService(httpRestTemplate(), App.getInstance().getDeviceDetails());
    }

    // payees
    /**
     * The payees of the logged-in customer, over the MF8 payee adapters; one instance keeps the loaded list.
     */
    synchronized PayeesInteractor payeesInteractor() {
        if (payeesInteractor == null) {
            // Shared by the payee list, detail and entry form view models, so they all see one
            // loaded list.
            payeesInteractor = new PayeesRepositoryAdapter(new Mf8PayeesRepository(new NetworkAdapter(), json()));
        }
        return payeesInteractor;
    }

    PermissionBridge permissionBridge() {
        // A new bridge for each view model that asks.
        return new ReadPhoneStatePermissionBridge();
    }

    /**
     * Created on first call to json() and then reused by every repository built here.
     */
    private Json json;

    /** The server's JSON as the repositories read it: fields they don't model are skipped. */
    Json json() {
        // ignoreUnknownKeys makes a response carrying a field a model lacks decode rather than
        // fail. The builder lambda returns Unit.INSTANCE because Kotlin's builder function type
        // returns Unit.
        if (json == null) {
            json = JsonKt.Json(Json.Default, builder -> {
                builder.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            });
        }
        return json;
    }

    // more
    AppProfileBridge profileBridge() {
        // A new bridge per call, each with its own customer repository; MasterActivity and
        // ProfileViewModel therefore hold different bridges over the same singletons.
        return new AppProfileBridge(getFeatureFlags(), featureFlagInteractor(), featureManager(), atomicInteractor(),
                new Mf8CustomerDetailsRepository(new NetworkAdapter(), json()), meltaTecInteractor());
    }

    public PushNotificationInteractor pushNotificationInteractor() {
        // Not kept: MasterActivity and the messaging service each get their own interactor, both
        // over the same preferences and AppState.
        return new PushNotificationInteractor(new PushNotificationWrapper(json(), context()),
                new DeviceDetailsProvider(App.getInstance()), getFeatureFlags(), new BuildVersion(), preferences(),
                RegisterFirebaseCloudMessagingPushTokenRepository_Factory.newInstance(new RegisterFirebaseCloudMessagingPushTokenService(new NetworkAdapter(), new Gson())));
    }

    @Override
    public void injectDorrifenOneNotificationDismissedReceiver(DorrifenOneNotificationDismissedReceiver receiver) {
        // Only the tracker is set on the receiver.
        DorrifenOneNotificationDismissedReceiver_MembersInjector.injectAnalyticsTracker(receiver, analyticsTracker());
    }

    /**
     * Sets a bottom sheet's injected fields as it attaches.
     */
    public void injectBottomSheet(BaseBottomSheetFragment sheet) {
        // Only the call-us sheet gets a factory; any other bottom sheet passes through with its
        // fields untouched.
        if (sheet instanceof CallUsBottomSheetFragment) {
            ((CallUsBottomSheetFragment) sheet).viewModelFactory = viewModelFactory();
        }
    }

    @Override
    public void injectFragment(NotificationsFragment fragment) {
        // Both setters receive the same shared interactor instance.
        NotificationsFragmentMembersInjector.injectAtomicInteractor2(fragment, atomicInteractor());
        NotificationsFragmentMembersInjector.injectAtomicInteractor(fragment, atomicInteractor());
        NotificationsFragmentMembersInjector.injectBottomNavController(fragment, bottomNavController());
    }

    // cards
    /**
     * The customer's cards: the MF8 and microservice lists merged, and the maintain calls on them.
     */
    app.cards.data.CardsDataSource cardsDataSource() {
        // A new data source per call, with a separate NetworkAdapter for each of the two card
        // lists.
        return new app.cards.data.CardsDataSourceImpl(new nz.co.dorrifen.one.data.cards.internal.repository.CardsRepository(
                new nz.co.dorrifen.one.data.cards.internal.datasource.microservice.MicroserviceCardsDataSource(new NetworkAdapter(), json()),
                new nz.co.dorrifen.one.data.cards.internal.datasource.mf8.Mf8CardsDataSource(new NetworkAdapter(), json())));
    }

    nz.co.dorrifen.one.manage_cards.ManageCardsViewModelV2 manageCardsViewModelV2() {
        // A new view model per call; the registered provider for ManageCardsViewModelV2 delegates
        // here.
        return new nz.co.dorrifen.one.manage_cards.ManageCardsViewModelV2(
                new nz.co.dorrifen.one.manage_cards.CardsRepositoryV2(
                        new nz.co.dorrifen.one.manage_cards.service.CardListServiceV2(new NetworkAdapter(), new Gson()), environmentConfiguration()),
                analyticsTracker(), featureFlagInteractor(), new wallet.token.GooglePayRepository(context()), preferences(), meltaTecInteractor());
    }

    public nz.co.dorrifen.one.feature.cards.internal.CardsViewModel cardsViewModel() {
        // The router is built over the shared navigator and the default bus.
        return new nz.co.dorrifen.one.feature.cards.internal.CardsViewModel(cardsDataSource(),
                new nz.co.dorrifen.one.feature.cards.internal.analytics.CardsAnalytics(analyticsTracker()),
                new nz.co.dorrifen.one.infrastructure.routing.Router(navigator(), EventBus.getDefault()));
    }

    /**
     * Every view model the app-level factory can create.
     */
    Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModelProviders() {
        // Each entry is a lambda, so no view model is made until its provider's get() runs. The
        // map is rebuilt on every call, and a class missing from it cannot be produced by the
        // factory built from it.
        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> providers = new HashMap<>();
        providers.put(MasterViewModel.class, () -> new MasterViewModel(context(), getFeatureFlags(), deepLinkHandler(), bottomNavController(),
                featureFlagInteractor(), navigator(), atomicInteractor()));
        providers.put(ReadPhonePermissionViewModel.class, () -> new ReadPhonePermissionViewModel(permissionBridge()));
        // nav
        providers.put(app.ui.WebViewViewModel.class, app.ui.WebViewViewModel::new);
        providers.put(LoginContainerViewModel.class, () -> new LoginContainerViewModel(meltaTecInteractor(), getFeatureFlags(),
                featureFlagInteractor(), loginBannerInteractor(), preferences()));
        providers.put(FingerPrintAwareLoginViewModel.class, () -> new FingerPrintAwareLoginViewModel(incidentsRepository(), meltaTecInteractor()));
        providers.put(PinLoginViewModel.class, () -> new PinLoginViewModel(context(), fingerprintLogin(), meltaTecInteractor()));
        // This login gets its own LoginWithCdtFeature, a separate object from the one in the
        // feature registry.
        providers.put(nz.co.dorrifen.one.ui.login.screens.FullLoginViewModel.class, () -> new nz.co.dorrifen.one.ui.login.screens.FullLoginViewModel(
                getFeatureFlags(), analyticsTracker(), new LoginWithCdtFeature(getFeatureFlags(), featureFlagInteractor()), globalAnalyticsState(),
                featureFlagInteractor(), meltaTecInteractor(), deepLinkHandler()));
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
        // more
        providers.put(CallUsViewModel.class, () -> new CallUsViewModel(analyticsTracker()));
        providers.put(FeedbackViewModel.class, () -> new FeedbackViewModel(context(), new FeedBackService(new NetworkAdapter(), new Gson()), analyticsTracker()));
        providers.put(WelcomeViewModel.class, () -> new WelcomeViewModel(getFeatureFlags(), NotificationManagerCompat.from(context()), new BuildVersion()));
        providers.put(nz.co.dorrifen.one.profile.ProfileMenuViewModel.class, () -> new nz.co.dorrifen.one.profile.ProfileMenuViewModel(analyticsTracker(),
                new ActionThrottle(), preferences(), meltaTecInteractor(), featureManager()));
        // cards
        providers.put(nz.co.dorrifen.one.manage_cards.ManageCardsViewModelV2.class, () -> manageCardsViewModelV2());
        providers.put(nz.co.dorrifen.one.manage_cards.ManageCardsViewModel.class, () -> new nz.co.dorrifen.one.manage_cards.ManageCardsViewModel(
                new nz.co.dorrifen.one.manage_cards.service.CardListService(new NetworkAdapter(), new Gson()), analyticsTracker(), featureFlagInteractor(),
                new wallet.token.GooglePayRepository(context())));
        // money
        providers.put(TransferFundsViewModel.class, () -> new TransferFundsViewModel(accountsRepository(), transferProvider(), featureFlagInteractor(),
                new ActionThrottle(), new FrequencyCodeProvider(), new RecurringPaymentProvider(httpRestTemplate()), new DateProvider(context()),
                new FieldsWatcherFactory(), context()));
        providers.put(TransferFundsViewModelV2.class, () -> new TransferFundsViewModelV2(accountsRepository(), transferProvider(), featureFlagInteractor(),
                new ActionThrottle(), analyticsTracker(), new FrequencyCodeProvider(), new RecurringPaymentProvider(httpRestTemplate()),
                new DateProvider(context()), new FieldsWatcherFactory(), context(), EventBus.getDefault(), meltaTecInteractor(), accountsInteractor(),
                customerDetailsSource()));
        providers.put(AuthorisePaymentViewModel.class, () -> new AuthorisePaymentViewModel(new AuthorisePaymentService(httpRestTemplate())));
        providers.put(StatementViewModel.class, StatementViewModel::new);
        providers.put(PayTaxViewModel.class, () -> new PayTaxViewModel(context(), accountsRepository(), new IRDNumberService(httpRestTemplate()),
                new TaxTypeService(httpRestTemplate()), new TaxPaymentService(httpRestTemplate()), new DateProvider(context()),
                featureFlagInteractor(), accountsInteractor()));
        providers.put(TaxPeriodDialogViewModel.class, () -> new TaxPeriodDialogViewModel(new DateProvider(context())));
        // NativePayment wraps the shared feature manager.
        providers.put(PayAndTransferViewModel.class, () -> new PayAndTransferViewModel(context(), navigator(), new NativePayment(featureManager())));
        // login: password reset, change password, manage devices
        providers.put(nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsViewModel.class, () -> new nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsViewModel(
                new nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsRepository(new nz.co.dorrifen.one.ui.login.resetpassword.service.SendTemporaryPasswordService(httpRestTemplate())),
                analyticsTracker(), meltaTecInteractor(), featureFlagInteractor(), getFeatureFlags()));
        providers.put(nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesViewModel.class, () -> new nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesViewModel(
                context(), new app.ui.LinkBuilder(), analyticsTracker(),
                new nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesRepository(new nz.co.dorrifen.one.ui.settings.managedevices.service.DeviceListService(httpRestTemplate()),
                        new nz.co.dorrifen.one.ui.settings.managedevices.service.DeleteDeviceService(httpRestTemplate())),
                new nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesListItemMapper(new nz.co.dorrifen.one.service.DateProvider(context()), context()),
                meltaTecInteractor()));
        providers.put(nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordViewModel.class, () -> new nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordViewModel(
                new app.login.password.ChangePasswordUseCase(changePasswordService()), meltaTecInteractor()));
        // reset: forgotten password
        providers.put(nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel.class, () -> new nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel(
                new nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsRepository(new nz.co.dorrifen.one.ui.login.resetpassword.service.SendTemporaryPasswordService(httpRestTemplate())),
                new nz.co.dorrifen.one.ui.login.resetpassword.TemporaryPasswordAutofillHandler(com.google.android.gms.auth.api.phone.SmsRetriever.getClient(context())),
                analyticsTracker(), meltaTecInteractor(), getFeatureFlags()));
        providers.put(nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpViewModel.class, () -> new nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpViewModel(analyticsTracker()));
        providers.put(app.passwordreset.PasswordResetViewModel.class, () -> new app.passwordreset.PasswordResetViewModel(analyticsTracker()));
        // fingerprint
        providers.put(nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsViewModel.class, () -> new nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsViewModel(
                context(), getFeatureFlags(), fingerprintLogin(), fingerprintService(), analyticsTracker(), meltaTecInteractor()));
        return providers;
    }

    /**
     * The app's view model factory, also for screens that are not injected.
     */
    public ViewModelFactory viewModelFactory() {
        // A new factory with a new provider map on each call. Each injected screen gets its own
        // factory, but the view models it makes are wired to the same singletons.
        return new ViewModelFactory(viewModelProviders());
    }

    // Injectors

    @Override
    public void injectApp(App app) {
    }

    // Entry points

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No value is supplied, so Hilt's default choice for the fragment context fix applies.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The saved state holder is ignored; each build() gives a new retained component with its
        // own lifecycle.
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
        // Keeps the service passed in and hands it to the new service component at build().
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
        /**
         * One lifecycle per retained component, handed to Hilt through
         * getActivityRetainedLifecycle.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each build() makes a new activity component over the activity given last.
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

    final class ActivityCImpl extends DorrifenBaseFragment {
        private final Activity activity;

        ActivityCImpl(Activity activity) {
            this.activity = activity;
        }

        // shell: MasterActivity
        @Override
        public void inject(MasterActivity masterActivity) {
            // Every field comes from the outer providers. The session monitor, device capability
            // util, fragment factory, startup helper and action receiver are new per injection,
            // and so are the push interactor and profile bridge; most other values are shared
            // instances.
            MasterActivityMembersInjector.injectSessionMonitor(masterActivity, new SessionMonitor());
            MasterActivityMembersInjector.injectOnlineBankingFeatures(masterActivity, globalAnalyticsState());
            MasterActivityMembersInjector.injectFingerprintHelper(masterActivity, fingerprintLogin());
            MasterActivityMembersInjector.injectViewModelFactory(masterActivity, viewModelFactory());
            MasterActivityMembersInjector.injectDataBridge(masterActivity, dataBridge());
            MasterActivityMembersInjector.injectAccountsRepository(masterActivity, accountsRepository());
            MasterActivityMembersInjector.injectPushNotificationInteractor(masterActivity, pushNotificationInteractor());
            MasterActivityMembersInjector.injectGooglePayHelper(masterActivity, new DeviceCapabilityUtil());
            MasterActivityMembersInjector.injectPromptStore(masterActivity, promptStore());
            MasterActivityMembersInjector.injectSettingsStore(masterActivity, analyticsTracker());
            MasterActivityMembersInjector.injectAppConfig(masterActivity, environmentConfiguration());
            MasterActivityMembersInjector.injectAnalyticsTracker(masterActivity, meltaTecInteractor());
            MasterActivityMembersInjector.injectSslContext(masterActivity, sslContext());
            MasterActivityMembersInjector.injectFeatureFlagChecker(masterActivity, featureFlagInteractor());
            MasterActivityMembersInjector.injectFragmentFactory(masterActivity, new AppFragmentFactory());
            MasterActivityMembersInjector.injectAppContext(masterActivity, context());
            MasterActivityMembersInjector.injectRegistrationHelper(masterActivity, deepLinkHandler());
            MasterActivityMembersInjector.injectStartupHelper(masterActivity, new StartupHelper());
            MasterActivityMembersInjector.injectSessionStarter(masterActivity, featureRegistrar());
            MasterActivityMembersInjector.injectSettings(masterActivity, getFeatureFlags());
            MasterActivityMembersInjector.injectNotificationSync(masterActivity, bottomNavController());
            MasterActivityMembersInjector.injectBadgeCounter(masterActivity, notificationsFeature());
            // tour
            MasterActivityMembersInjector.injectBadgeUpdater(masterActivity, profileBridge());
            // The receiver wraps the shared navigator, so web view actions go through the same
            // navigator as native screens.
            MasterActivityMembersInjector.injectWebViewActionReceiver(masterActivity, new NavigationActionReceiver(navigator()));
            MasterActivityMembersInjector.injectWorklightHelper(masterActivity, worklightHelper());
        }

        /**
         * BaseActivity has no injected fields (MasterActivity, its one subclass, is injected above).
         */
        @Override
        public void inject(nz.co.dorrifen.one.ui.base.BaseActivity baseActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Combines the key set and the view model builder below, so Hilt creates those view
            // models through hiltViewModels.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
        }

        /**
         * The view models Hilt's own factory creates (those asked for with hiltViewModel()).
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Only the keys of a map built with a throwaway handle are used; the provider lambdas
            // never run, so no view model is created here.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> type : hiltViewModels(new SavedStateHandle()).keySet()) {
                keys.put(type, Boolean.FALSE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // The lifecycle passed in is ignored; only the saved state handle reaches the view
            // model component.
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
            // Each build() makes a new fragment component bound to the fragment given last.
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
            // Each build() makes a new view component for the view given last.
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

        /**
         * One component per fragment; each inject method sets that screen's fields from the outer
         * providers.
         */
        final class FragmentCImpl implements FragmentComponent,
                DefaultViewModelFactories.FragmentEntryPoint,
                ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
                ContainerInjector,
                HomeFragmentInjector,
                FragmentInjector,
                GeneratedComponent,
                ProfileComponent,
                WelcomeScreenBottomFragmentComponent,
                app.cards.di.CardsFragmentInjector, app.cards.ManageCardsComponentInjector,
                app.cards.ManageCardsInjector, app.cards.ManageCardsV2Injector,
                FeedbackFragmentInjector,
                AtmLocatorComponent,
                nz.co.dorrifen.one.profile.ProfileMenuFragmentInjector,
                app.injection.MoreMenuComponent,
                // payees
                PayeesFragmentInjector,
                // accounts
                ai.AccountListFragmentInjector,
                // money
                PaymentConsentComponent, TransferFundsFragmentComponent, TransferFundsFragmentV2Component,
                TransferAccountsFragmentComponent, StatementDetailsFragmentComponent, AuthorisePaymentComponent,
                PayTaxFragmentInjector, AccountsListFragmentInjector, app.paytax.StatementDetailsFragmentInjector,
                TypesListFragmentInjector, TaxPeriodDialogFragmentInjector,
                // login
                nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragmentInjector,
                // accounts: quick access
                injection.QuickActionsComponent,
                injection.LoginFragmentBaseComponent, injection.BaseFingerprintComponent,
                injection.FullLoginFragmentComponent, injection.PinLoginFragmentComponent,
                // reset
                app.callbacks.ResetPasswordEnterDetailsComponent, app.callbacks.ResetPasswordTempPasswordComponent,
                app.callbacks.NeedHelpBottomFragmentComponent, app.callbacks.ResetPasswordFragmentComponent,
                app.callbacks.ResetPasswordFragmentSubcomponent, app.passwordreset.PasswordResetSuccessComponent,
                // nav
                app.ui.WebViewFragmentListener,
                // quickaccess
                app.ui.walkthrough.WalkthroughInjector,
                // settings
                nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesFragment_GeneratedInjector,
                // quickaccess settings
                al.QuickAccessFragmentInjector,
                // fingerprint
                app.guardian.EnableFingerprintFragmentInjector {
            private final Fragment fragment;

            FragmentCImpl(Fragment fragment) {
                this.fragment = fragment;
            }

            // cards
            @Override
            public void inject(nz.co.dorrifen.one.feature.cards.CardsFragment cardsFragment) {
                // All three come from the shared navigation objects, so the cards tab uses the
                // same navigator and tab controller as the other tabs.
                app.cards.di.CardsFragmentMembersInjector.setFeatureFlagInteractor(cardsFragment, featureFlagInteractor());
                app.cards.di.CardsFragmentMembersInjector.setAppNavigator(cardsFragment, navigator());
                app.cards.di.CardsFragmentMembersInjector.setBottomTabManager(cardsFragment, bottomNavController());
            }

            /**
             * Manage cards V1 and V2.
             */
            @Override
            public void inject(nz.co.dorrifen.one.manage_cards.ManageCardsFragment fragment) {
                // Gets a new factory, device capability util and router per injection; the flags,
                // navigator and tab controller are shared.
                app.cards.ManageCardsMembersInjector.setViewModelFactory(fragment, viewModelFactory());
                app.cards.ManageCardsMembersInjector.setFeatureFlagInteractor(fragment, featureFlagInteractor());
                app.cards.ManageCardsMembersInjector.setDeviceCapabilityUtil(fragment, new DeviceCapabilityUtil());
                app.cards.ManageCardsMembersInjector.setAppNavigator(fragment, navigator());
                app.cards.ManageCardsMembersInjector.setBottomTabManager(fragment, bottomNavController());
                app.cards.ManageCardsMembersInjector.setRouter(fragment, new nz.co.dorrifen.one.infrastructure.routing.Router(navigator(), EventBus.getDefault()));
            }

            @Override
            public void inject(nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2 fragment) {
                // The same wiring as version one, through the V2 injector.
                app.cards.ManageCardsV2MembersInjector.setViewModelFactory(fragment, viewModelFactory());
                app.cards.ManageCardsV2MembersInjector.setFeatureFlagInteractor(fragment, featureFlagInteractor());
                app.cards.ManageCardsV2MembersInjector.setDeviceCapabilityUtil(fragment, new DeviceCapabilityUtil());
                app.cards.ManageCardsV2MembersInjector.setAppNavigator(fragment, navigator());
                app.cards.ManageCardsV2MembersInjector.setBottomTabManager(fragment, bottomNavController());
                app.cards.ManageCardsV2MembersInjector.setRouter(fragment, new nz.co.dorrifen.one.infrastructure.routing.Router(navigator(), EventBus.getDefault()));
            }

            @Override
            public void inject(app.cards.GooglePaySplashDialog googlePaySplashDialog) {
                // Sets the field directly with a new router over the shared navigator.
                googlePaySplashDialog.router = new nz.co.dorrifen.one.infrastructure.routing.Router(navigator(), EventBus.getDefault());
            }

            @Override
            public void injectProfileFragment(ProfileFragment profileFragment) {
            }

            // shell: the container fragments; a subclass's injector sets the container's fields too.
            @Override
            public void inject(RedirectFragment redirectFragment) {
                // Only the navigator is set.
                RedirectFragmentMembersInjector.injectNavigator(redirectFragment, navigator());
            }

            @Override
            public void inject(ContainerFragment containerFragment) {
                // A subclass injector calls this first, so container fields are set before the
                // subclass's own fields.
                ContainerMembersInjector.injectViewInstanceFactory(containerFragment, featureManager());
                ContainerMembersInjector.injectAppPreferences(containerFragment, getFeatureFlags());
                ContainerMembersInjector.injectAnalytics(containerFragment, analyticsTracker());
                // nav: a web destination while a web view is shown goes to that web view
                ContainerMembersInjector.injectProgressDialogs(containerFragment, new app.dialogs.ProgressDialogs(deeplinkRouter()));
            }

            // nav: the web-banking host
            @Override
            public void onWebViewReady(app.ui.WebViewFragment webViewFragment) {
                // Sets nine fields on the web view fragment; the web view manager is the one
                // created with the graph.
                app.ui.WebViewFragmentInjector.injectAnalytics(webViewFragment, analyticsTracker());
                app.ui.WebViewFragmentInjector.injectDialogHelper(webViewFragment, navigator());
                app.ui.WebViewFragmentInjector.injectDeviceInfo(webViewFragment, meltaTecInteractor());
                app.ui.WebViewFragmentInjector.injectNavigator(webViewFragment, featureManager());
                app.ui.WebViewFragmentInjector.injectNativePayment(webViewFragment, new paytax.NativePayment(featureManager()));
                app.ui.WebViewFragmentInjector.injectViewModelFactory(webViewFragment, viewModelFactory());
                app.ui.WebViewFragmentInjector.injectDeeplinkRouter(webViewFragment, deeplinkRouter());
                app.ui.WebViewFragmentInjector.injectSessionTracker(webViewFragment, new routing.SessionTracker());
                app.ui.WebViewFragmentInjector.injectWebViewManager(webViewFragment, webViewManager());
            }

            @Override
            public void inject(HomeFragment homeFragment) {
                // The cast makes Java pick the ContainerFragment overload, so the base fields are
                // set first. Without it, the call would resolve to this same method and recurse.
                inject((ContainerFragment) homeFragment);
                HomeFragmentMembersInjector.injectDeepLinkHandler(homeFragment, deepLinkHandler());
            }

            @Override
            public void injectWelcomeScreenBottomFragment(WelcomeScreenBottomFragment welcomeScreenBottomFragment) {
                // Sets the field directly with a new factory.
                welcomeScreenBottomFragment.viewModelFactory = viewModelFactory();
            }

            @Override
            public void inject(FeedbackFragment feedbackFragment) {
                FeedbackFragmentMembersInjector.bindFragment(feedbackFragment, viewModelFactory());
            }

            @Override
            public void inject(ATMLocatorFragment atmLocatorFragment) {
                ATMLocatorFragmentInjector.injectViewModelFactory(atmLocatorFragment, viewModelFactory());
            }

            @Override
            public void inject(nz.co.dorrifen.one.profile.ProfileMenuFragment profileMenuFragment) {
                // Sets the menu's fields through its setters, with AppState under the name
                // setAppState.
                profileMenuFragment.setViewModelFactory(viewModelFactory());
                profileMenuFragment.setAppState(getFeatureFlags());
                profileMenuFragment.setPromptStore(promptStore());
                profileMenuFragment.setBottomTabManager(bottomNavController());
            }

            // shell: the menu ContainerFragment's menu toggle opens
            @Override
            public void injectMoreMenuFragment(nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment moreMenuFragment) {
                // Three shared values through the more menu injector: AppState, the tab controller
                // and a new factory.
                app.injection.MoreMenuMembersInjector.injectAppConfig(moreMenuFragment, getFeatureFlags());
                app.injection.MoreMenuMembersInjector.injectAnalytics(moreMenuFragment, bottomNavController());
                app.injection.MoreMenuMembersInjector.injectSession(moreMenuFragment, viewModelFactory());
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Delegates to the activity, so fragment-scoped and activity-scoped view models
                // come from the same keys and builder.
                return ActivityCImpl.this.getHiltInternalFactoryFactory();
            }

            // quickaccess
            @Override
            public void injectWalkthrough(app.ui.walkthrough.WalkthroughFragment fragment) {
                // Only the MeltaTec interactor is set.
                app.ui.walkthrough.WalkthroughMembersInjector.injectTracker(fragment, meltaTecInteractor());
            }

            @Override
            public void injectQuickAccessFragment(al.QuickAccessSettingsFragment fragment) {
                al.QuickAccessFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker());
                al.QuickAccessFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            // accounts
            @Override
            public void injectAccountListFragment(nz.co.dorrifen.one.feature.accounts.AccountListFragment fragment) {
                // The same interactor and tab controller as the notifications fragment and other
                // tabs.
                ai.AccountListFragmentMembersInjector.injectAtomicStreamContainerFactory(fragment, atomicInteractor());
                ai.AccountListFragmentMembersInjector.injectBottomTabManager(fragment, bottomNavController());
            }

            // accounts: quick access tabs
            @Override
            public void injectScreen(nz.co.dorrifen.one.ui.quickaccess.screens.TabScreen screen) {
                // Sets the screen's fields directly; the navigator field receives the shared deep
                // link handler.
                screen.viewModelFactory = viewModelFactory();
                screen.navigator = deepLinkHandler();
            }

            @Override
            public void injectQuickAccessScreen(nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreen2 screen) {
                // Sets the screen's factory and hands it the shared deep link handler as its
                // action dispatcher.
                nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreenMembersInjector.injectViewModelFactory(screen, viewModelFactory());
                nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreenMembersInjector.injectActionDispatcher(screen, deepLinkHandler());
            }

            // payees
            @Override
            public void inject(PayeesFragment fragment) {
                // All five values are shared instances.
                PayeesFragment_MembersInjector.injectMeltaTecInteractor(fragment, meltaTecInteractor());
                PayeesFragment_MembersInjector.injectAnalyticsTracker(fragment, analyticsTracker());
                PayeesFragment_MembersInjector.injectFeatureFlagInteractor(fragment, featureFlagInteractor());
                PayeesFragment_MembersInjector.injectAppNavigator(fragment, navigator());
                PayeesFragment_MembersInjector.injectBottomTabManager(fragment, bottomNavController());
            }

            // money
            @Override
            public void injectPaymentConsentFragment(PaymentConsentFragment fragment) {
                // The field is set directly with the shared tab controller.
                fragment.bottomTabManager = bottomNavController();
            }

            @Override
            public void injectTransferFundsFragment(TransferFundsFragment fragment) {
                // Only a new factory is set.
                TransferFundsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectTransferFundsFragmentV2(TransferFundsFragmentV2 fragment) {
                // Besides the factory, receives the shared feature manager and tab controller.
                TransferFundsFragmentV2MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
                TransferFundsFragmentV2MembersInjector.injectTracker(fragment, featureManager());
                TransferFundsFragmentV2MembersInjector.injectOptions(fragment, bottomNavController());
            }

            @Override
            public void injectTransferAccountsFragment(TransferAccountsFragment fragment) {
                // Only a new factory is set.
                TransferAccountsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectStatementDetailsFragment(StatementDetailsFragment fragment) {
                // Only a new factory is set.
                StatementDetailsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            @Override
            public void inject(AuthorisePaymentFragment fragment) {
                // The field is set directly with a new factory.
                fragment.viewModelFactory = viewModelFactory();
            }

            @Override
            public void inject(PayTaxFragment fragment) {
                // The shared tab controller and feature manager, and a new factory.
                PayTaxFragment_MembersInjector.injectBottomTabManager(fragment, bottomNavController());
                PayTaxFragment_MembersInjector.injectFeaturesManager(fragment, featureManager());
                PayTaxFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            @Override
            public void inject(PayTaxAccountsListFragment fragment) {
                // The fragment gets a new view model factory through the injector's
                // injectRepository method.
                AccountsListFragment_MembersInjector.injectRepository(fragment, viewModelFactory());
            }

            @Override
            public void inject(PayTaxStatementDetailsFragment fragment) {
                // The fragment gets a new view model factory through injectRepository.
                app.paytax.StatementDetailsFragment_MembersInjector.injectRepository(fragment, viewModelFactory());
            }

            @Override
            public void inject(PayTaxTypesListFragment fragment) {
                // The fragment gets a new view model factory through injectRepository.
                TypesListFragment_MembersInjector.injectRepository(fragment, viewModelFactory());
            }

            @Override
            public void inject(TaxPeriodDialogFragment fragment) {
                // The fragment gets a new view model factory through injectStatementService.
                TaxPeriodDialogFragment_MembersInjector.injectStatementService(fragment, viewModelFactory());
            }

            // login
            @Override
            public void inject(nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment fragment) {
                // The field is set directly with a new factory.
                fragment.viewModelFactory = viewModelFactory();
            }

            // reset: the forgotten-password screens
            @Override
            public void injectEnterDetailsFragment(nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment fragment) {
                // The tracker and a new factory.
                app.callbacks.ResetPasswordEnterDetailsInjector.injectPresenter(fragment, analyticsTracker());
                app.callbacks.ResetPasswordEnterDetailsInjector.injectFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectTempPasswordFragment(nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordFragment fragment) {
                // The MeltaTec interactor and a new factory.
                app.callbacks.ResetPasswordTempPasswordInjector.injectPresenter(fragment, meltaTecInteractor());
                app.callbacks.ResetPasswordTempPasswordInjector.injectFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectNeedHelpFragment(nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpBottomFragment fragment) {
                // Only a new factory is set.
                app.callbacks.NeedHelpBottomFragmentInjector.injectFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectFragment(nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordDialogFragment fragment) {
                // Only a new factory is set.
                app.callbacks.ResetPasswordFragmentInjector.injectFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectFragment(nz.co.dorrifen.one.ui.login.resetpassword.TempPasswordLoadingFragment fragment) {
                // Only a new factory is set.
                app.callbacks.ResetPasswordFragmentSubinjector.injectFactory(fragment, viewModelFactory());
            }

            @Override
            public void injectPasswordResetSuccessFragment(nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment fragment) {
                // Only a new factory is set.
                app.passwordreset.PasswordResetSuccessMembersInjector.injectSession(fragment, viewModelFactory());
            }

            // login: the login screens; a screen's injector sets its bases' fields too.
            @Override
            public void inject(nz.co.dorrifen.one.ui.login.screens.LoginFragmentBase fragment) {
                // The base of every login screen. The quick accounts repository is made new for
                // each injection; the rest are shared.
                nz.co.dorrifen.one.ui.login.screens.LoginFragmentMembersInjector.injectAnalyticsTracker(fragment, analyticsTracker());
                nz.co.dorrifen.one.ui.login.screens.LoginFragmentMembersInjector.injectLoggedInStatusTracker(fragment, globalAnalyticsState());
                nz.co.dorrifen.one.ui.login.screens.LoginFragmentMembersInjector.injectQuickAccountsRepository(fragment, nz.co.dorrifen.one.service.QuickAccountsRepository_Factory.create());
                nz.co.dorrifen.one.ui.login.screens.LoginFragmentMembersInjector.injectMeltaTecTracker(fragment, meltaTecInteractor());
            }

            @Override
            public void inject(nz.co.dorrifen.one.ui.login.screens.BaseFingerprintLoginFragment fragment) {
                // The cast selects the LoginFragmentBase overload, so the base fields are set
                // before this level's factory.
                inject((nz.co.dorrifen.one.ui.login.screens.LoginFragmentBase) fragment);
                nz.co.dorrifen.one.ui.login.screens.BaseFingerprintLoginFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            }

            @Override
            public void inject(nz.co.dorrifen.one.ui.login.screens.FullLoginFragment fragment) {
                // Goes through the chain FullLogin to BaseFingerprint to LoginFragmentBase, so all
                // three levels' fields are set. Example: the base factory is set in the middle
                // step and FullLoginFragment's own factory here.
                inject((nz.co.dorrifen.one.ui.login.screens.BaseFingerprintLoginFragment) fragment);
                nz.co.dorrifen.one.ui.login.screens.FullLoginFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
                nz.co.dorrifen.one.ui.login.screens.FullLoginFragment_MembersInjector.injectViewTracker(fragment, new tracking.ViewTracker(analyticsTracker()));
                nz.co.dorrifen.one.ui.login.screens.FullLoginFragment_MembersInjector.injectAppSession(fragment, getFeatureFlags());
            }

            @Override
            public void inject(nz.co.dorrifen.one.ui.login.screens.PinLoginFragment fragment) {
                // Goes through the same chain as full login before setting the PIN screen's
                // session state, which is the shared AppState.
                inject((nz.co.dorrifen.one.ui.login.screens.BaseFingerprintLoginFragment) fragment);
                nz.co.dorrifen.one.ui.login.screens.PinLoginMembersInjector.injectSessionState(fragment, getFeatureFlags());
            }

            // fingerprint
            @Override
            public void inject(nz.co.dorrifen.one.ui.login.EnableFingerprintFragment fragment) {
                // The view model is built here directly, not through the factory map, with the
                // shared fingerprint presenter and a new fingerprint service.
                app.guardian.EnableFingerprintFragmentMembersInjector.injectViewModel(fragment,
                        new nz.co.dorrifen.one.ui.login.EnableFingerprintViewModel(fingerprintLogin(), fingerprintService(), meltaTecInteractor()));
            }

            // settings
            @Override
            public void injectManageDevicesFragment(nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesFragment fragment) {
                // The field is set directly with a new factory.
                fragment.viewModelFactory = viewModelFactory();
            }

            @Override
            public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                // The view is ignored; each build() returns a new, empty view-with-fragment
                // component.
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
    public Map<Class<?>, Provider<ViewModel>> hiltViewModels(SavedStateHandle handle) {
        // A new map per call. Only the IxdeNixViewModel lambda reads handle, so the throwaway
        // handle from getViewModelKeys never reaches a created view model.
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        // accounts: the account list tab
        providers.put(nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel.class, () -> new nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel(
                accountsInteractor(), new app.privanix.PrivaNixDataSourceImpl(privaNixRepository()), navigator(), new common.AppNativeBridge(featureFlagInteractor()), atomicInteractor(),
                context().getResources(), java.time.Clock.systemDefaultZone(), meltaTecInteractor(), analyticsTracker(),
                new app.bravora.BravoRaLoader(new nz.co.dorrifen.one.data.bravora.internal.Mf8BravoRaRepository(new NetworkAdapter(), json()))));
        // money
        providers.put(PaymentConsentViewModel.class, () -> new PaymentConsentViewModel(new MobileFirstApiHeaderProvider(environmentConfiguration()), environmentConfiguration(),
                new ConsentBridge()));
        // more
        providers.put(ProfileViewModel.class, () -> new ProfileViewModel(profileBridge(), context().getResources(),
                new VersionInfo(App.getInstance().getVersionName(), String.valueOf(App.getInstance().getVersionCode())),
                atomicInteractor(), analyticsTracker()));
        // cards
        providers.put(nz.co.dorrifen.one.feature.cards.internal.CardsViewModel.class, () -> cardsViewModel());
        // payees
        providers.put(PayeeListViewModel.class, () -> new PayeeListViewModel(payeesInteractor(), analyticsTracker(), featureFlagInteractor()));
        // Receives the handle this map was built with, so ViewModelCImpl's real saved state
        // reaches it.
        providers.put(IxdeNixViewModel.class, () -> new IxdeNixViewModel(handle, payeesInteractor(), context().getResources()));
        providers.put(PayeeEntryFormViewModel.class, () -> new PayeeEntryFormViewModel(context().getResources(), payeesInteractor(), analyticsTracker()));
        providers.put(PayeeReferenceDetailsViewModel.class, () -> new PayeeReferenceDetailsViewModel(context().getResources(), analyticsTracker()));
        return providers;
    }

    final class ViewModelCImpl extends DorrifenMarkerBaseJ {
        /**
         * The handle Hilt gave the builder, passed on to hiltViewModels.
         */
        private final SavedStateHandle handle;

        ViewModelCImpl(SavedStateHandle handle) {
            this.handle = handle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new map each time Hilt asks, bound to this component's handle.
            return hiltViewModels(handle);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty: no view model here is built with assisted arguments.
            return Collections.emptyMap();
        }
    }

    final class ViewCImpl implements ViewComponent, GeneratedComponent, ContactNumberViewInjector,
            // accounts
            nz.co.dorrifen.one.ui.quickaccess.widget.QuickTransferOverviewComponent {
        private final View view;

        ViewCImpl(View view) {
            this.view = view;
        }

        @Override
        public void inject(ContactNumberView contactNumberView) {
            // Only the shared tracker is set.
            ContactNumberViewMembersInjector.injectAnalyticsTracker(contactNumberView, analyticsTracker());
        }

        // accounts
        @Override
        public void injectQuickTransferOverview(nz.co.dorrifen.one.ui.quickaccess.widget.QuickTransferOverview quickTransferOverview) {
            // Only the shared tracker is set.
            nz.co.dorrifen.one.ui.quickaccess.widget.QuickTransferOverviewMembersInjector.injectAnalytics(quickTransferOverview, analyticsTracker());
        }
    }

    /**
     * Adds nothing to its base; no view-with-fragment injection is done here.
     */
    final class ViewWithFragmentCImpl extends DorrifenMarkerBaseK {
    }

    final class ServiceCImpl extends DorrifenMessagingServiceBase {
        private final Service service;

        ServiceCImpl(Service service) {
            this.service = service;
        }

        @Override
        public void injectDorrifenOneMessagingService(DorrifenOneMessagingService messagingService) {
            // Every value is shared except the push interactor, which is made new for the service.
            DorrifenOneMessagingService_MembersInjector.injectSharedPreferences(messagingService, preferences());
            DorrifenOneMessagingService_MembersInjector.injectAnalyticsTracker(messagingService, analyticsTracker());
            DorrifenOneMessagingService_MembersInjector.injectFeatureFlagInteractor(messagingService, featureFlagInteractor());
            DorrifenOneMessagingService_MembersInjector.injectAtomicInteractor(messagingService, atomicInteractor());
            DorrifenOneMessagingService_MembersInjector.injectPushNotificationInteractor(messagingService, pushNotificationInteractor());
        }
    }
}
