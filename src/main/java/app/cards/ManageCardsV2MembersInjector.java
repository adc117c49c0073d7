/*
 * Static setters that write each dependency directly into a ManageCardsFragmentV2 field. The
 * fields sit in another package, so they must be public for these assignments to compile. Values
 * are stored unchecked, null included, and a repeated call overwrites the earlier value.
 */
package app.cards;

import app.databinding.common.DeviceCapabilityUtil;

import app.navigation.BottomNavController;

import banking.navigation.Navigator2;

import featureflags.FeatureFlagChecker;

import injection.MembersInjector;

import nz.co.dorrifen.one.infrastructure.routing.Router;
import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2;

import viewmodel.ViewModelFactory;

public final class ManageCardsV2MembersInjector implements MembersInjector<ManageCardsFragmentV2> {
    /**
     * No instance state is kept here; each setter acts only on the fragment passed in.
     */
    public static void setAppNavigator(ManageCardsFragmentV2 instance, Navigator2 appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void setBottomTabManager(ManageCardsFragmentV2 instance, BottomNavController bottomTabManager) {
        instance.bottomTabManager = bottomTabManager;
    }

    public static void setDeviceCapabilityUtil(ManageCardsFragmentV2 instance,
            DeviceCapabilityUtil deviceCapabilityUtil) {
        instance.deviceCapabilityUtil = deviceCapabilityUtil;
    }

    public static void setFeatureFlagInteractor(ManageCardsFragmentV2 instance,
            FeatureFlagChecker featureFlagInteractor) {
        instance.featureFlagInteractor = featureFlagInteractor;
    }

    public static void setRouter(ManageCardsFragmentV2 instance, Router router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ManageCardsFragmentV2 instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
