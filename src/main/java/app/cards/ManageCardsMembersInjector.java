/*
 * Static setters that each write one dependency directly into a ManageCardsFragment field. The
 * fields live in another package, so Java access rules require them to be public. Nothing is
 * checked, so a null argument is stored as given, and each call replaces the previous value.
 */
package app.cards;

import app.databinding.common.DeviceCapabilityUtil;

import app.navigation.BottomNavController;
import banking.navigation.Navigator2;

import featureflags.FeatureFlagChecker;

import injection.MembersInjector;

import nz.co.dorrifen.one.infrastructure.routing.Router;
import nz.co.dorrifen.one.manage_cards.ManageCardsFragment;

import viewmodel.ViewModelFactory;

public final class ManageCardsMembersInjector implements MembersInjector<ManageCardsFragment> {
    /**
     * Static, so a caller needs no injector instance; the type argument only ties the class to
     * ManageCardsFragment.
     */
    public static void setAppNavigator(ManageCardsFragment instance, Navigator2 appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void setBottomTabManager(ManageCardsFragment instance, BottomNavController bottomTabManager) {
        instance.bottomTabManager = bottomTabManager;
    }

    public static void setDeviceCapabilityUtil(ManageCardsFragment instance,
            DeviceCapabilityUtil deviceCapabilityUtil) {
        instance.deviceCapabilityUtil = deviceCapabilityUtil;
    }

    public static void setFeatureFlagInteractor(ManageCardsFragment instance,
            FeatureFlagChecker featureFlagInteractor) {
        instance.featureFlagInteractor = featureFlagInteractor;
    }

    public static void setRouter(ManageCardsFragment instance, Router router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ManageCardsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
