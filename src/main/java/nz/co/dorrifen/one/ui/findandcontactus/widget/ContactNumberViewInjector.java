/*
 * Contract the generated component fulfils to inject a ContactNumberView.
 */
package nz.co.dorrifen.one.ui.findandcontactus.widget;

public interface ContactNumberViewInjector
{
    public abstract void inject(ContactNumberView ui);
}
