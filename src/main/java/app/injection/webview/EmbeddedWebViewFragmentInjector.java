/*
 * Injection contract with one method that fills an EmbeddedWebViewFragment's members.
 */
package app.injection.webview;

import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewFragment;

public interface EmbeddedWebViewFragmentInjector {
    void injectMembers(EmbeddedWebViewFragment instance);
}
