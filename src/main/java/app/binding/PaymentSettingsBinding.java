/*
 * Declares the binding type for a settings screen with one prompt view and five settings-item
 * widgets, all exposed as final fields. The view-model field is protected and is set only through
 * the abstract setViewModel, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.dorrifen.one.ui.widget.promptWidget.PromptView;
import nz.co.dorrifen.one.ui.widget.settingsitem.SettingsItemWidget;

import settings.SettingsViewModel;

public abstract class PaymentSettingsBinding extends ViewDataBinding
{
    public final SettingsItemWidget fifthSettingsItem;
    public final SettingsItemWidget firstSettingsItem;
    public final SettingsItemWidget fourthSettingsItem;
    public final PromptView promptView;
    public final SettingsItemWidget secondSettingsItem;
    public final SettingsItemWidget thirdSettingsItem;
    protected SettingsViewModel viewModel;

    /**
     * Stores the view references handed in by the subclass. localFieldCount goes straight to
     * ViewDataBinding, where it sets how many observable local fields can be registered.
     */
    protected PaymentSettingsBinding(final Object bindingComponent, final View view, final int localFieldCount, final PromptView promptView, final SettingsItemWidget firstSettingsItem, final SettingsItemWidget secondSettingsItem, final SettingsItemWidget thirdSettingsItem, final SettingsItemWidget fourthSettingsItem, final SettingsItemWidget fifthSettingsItem) {
        super(bindingComponent, view, localFieldCount);
        this.promptView = promptView;
        this.firstSettingsItem = firstSettingsItem;
        this.secondSettingsItem = secondSettingsItem;
        this.thirdSettingsItem = thirdSettingsItem;
        this.fourthSettingsItem = fourthSettingsItem;
        this.fifthSettingsItem = fifthSettingsItem;
    }

    public abstract void setViewModel(final SettingsViewModel viewModel);
}
