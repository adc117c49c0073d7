/*
 * HiltCallbacksFragment casts its generated component to this to inject a CallbacksFragment.
 */
package app.paytax;

public interface CallbacksFragmentInjector {
  void inject(CallbacksFragment fragment);
}
