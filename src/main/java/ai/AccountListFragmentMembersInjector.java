/*
 * Static helpers that each assign one dependency straight into a field of an AccountListFragment.
 * Each call only overwrites its own field, so the two calls are independent and can run in either
 * order.
 */
package ai;

import app.navigation.BottomNavController;

import di.MembersInjector;

import nz.co.dorrifen.one.feature.accounts.AccountListFragment;

import atomicstream.AtomicStreamContainerFactory;

public final class AccountListFragmentMembersInjector implements MembersInjector<AccountListFragment> {

  public static void injectAtomicStreamContainerFactory(
      AccountListFragment instance, AtomicStreamContainerFactory atomicStreamContainerFactory) {
    instance.atomicStreamContainerFactory = atomicStreamContainerFactory;
  }

  public static void injectBottomTabManager(AccountListFragment instance, BottomNavController bottomTabManager) {
    instance.bottomTabManager = bottomTabManager;
  }
}
