/*
 * Static setters that assign a navigator, a bottom tab manager and a feature flag checker directly
 * into public CardsFragment fields. Nothing is validated: null is stored as given, and a later
 * call overwrites the field.
 */
package app.cards.di;

import app.navigation.BottomNavController;

import banking.navigation.Navigator2;

import featureflags.FeatureFlagChecker;

import injection.MembersInjector;

import nz.co.dorrifen.one.feature.cards.CardsFragment;

public final class CardsFragmentMembersInjector implements MembersInjector<CardsFragment> {
    public static void setAppNavigator(CardsFragment instance, Navigator2 appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void setBottomTabManager(CardsFragment instance, BottomNavController bottomTabManager) {
        instance.bottomTabManager = bottomTabManager;
    }

    public static void setFeatureFlagInteractor(CardsFragment instance, FeatureFlagChecker featureFlagInteractor) {
        instance.featureFlagInteractor = featureFlagInteractor;
    }
}
