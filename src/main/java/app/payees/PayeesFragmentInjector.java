/*
 * Single-method contract for injecting dependencies into a PayeesFragment instance.
 */
package app.payees;

import nz.co.dorrifen.one.feature.payees.PayeesFragment;

public interface PayeesFragmentInjector {
  void inject(PayeesFragment fragment);
}
