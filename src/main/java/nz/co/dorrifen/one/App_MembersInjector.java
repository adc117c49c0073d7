/*
 * Static setters that each write one dependency into the matching field of an App instance, one
 * method per field. None of them checks its arguments, so a null value is stored as null and a
 * null instance throws NullPointerException. The setters are independent and can run in any order,
 * but each App field stays unset until its own setter has run, and those fields must stay visible
 * to this package for the assignments to compile.
 */
package nz.co.dorrifen.one;

import ah.EnvironmentConfiguration;

import android.content.SharedPreferences;

import featureflags.FeatureFlagChecker;

import app.databinding.common.ResourceProvider;

import lb.a_2;

import analytics.AnalyticsTracker;
import ng.AppReporter;
import analytics.GlobalAnalyticsState;

import nz.co.dorrifen.one.util.security.EncryptionHelperFactory;

import sg.MeltaTecInteractor2;

public final class App_MembersInjector implements a_2<App> {
    /**
     * Each setter overwrites whatever the field held, so calling one twice keeps only the last
     * value.
     */
    public static void injectAnalyticsTracker(App instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectAppReporter(App instance, AppReporter appReporter) {
        instance.appReporter = appReporter;
    }

    public static void injectMeltatecInteractor2(App instance, MeltaTecInteractor2 meltatecInteractor2) {
        instance.meltatecInteractor2 = meltatecInteractor2;
    }

    public static void injectEncryptionHelperFactory(App instance,
                                                     EncryptionHelperFactory encryptionHelperFactory) {
        instance.encryptionHelperFactory = encryptionHelperFactory;
    }

    public static void injectEnvironmentConfiguration(App instance, EnvironmentConfiguration environmentConfiguration) {
        instance.environmentConfiguration = environmentConfiguration;
    }

    public static void injectFeatureFlagChecker(App instance, FeatureFlagChecker featureFlagChecker) {
        instance.featureFlagChecker = featureFlagChecker;
    }

    public static void injectGlobalAnalyticsState(App instance, GlobalAnalyticsState globalAnalyticsState) {
        instance.globalAnalyticsState = globalAnalyticsState;
    }

    public static void injectPreferences(App instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectResourceProvider(App instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
