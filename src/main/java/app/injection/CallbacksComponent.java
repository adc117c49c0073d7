/*
 * Declares the one injection entry point for a CallbacksFragment; HiltFragmentWithCallbacks.inject
 * casts its generated component to this type to reach it.
 */
package app.injection;

public interface CallbacksComponent {
    void injectCallbacks(CallbacksFragment fragment);
}
