/*
 * Maps each data-bound layout to a constructor for its binding, and each root tag back to its
 * layout id. The constructor fills two maps through add. getLayoutId turns the tag found on an
 * inflated root into a layout id. getDataBinder then uses that id to pick the creator and builds
 * the binding on the root. An id or tag that was never added gives null or 0, so that layout gets
 * no binding from this mapper.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.binding.AccountItemBinding;
import app.binding.FeatureItemBinding;
import app.binding.FeatureItemBindingImpl;
import app.binding.AuthorisePaymentBinding2;
import app.binding.SetNewPasswordBinding2;
import app.binding.TaxPeriodDialogBinding;
import app.binding.TaxTypeItemBinding;
import app.binding.TransferFundsBindingImpl;
import app.binding.TransferFundsV2BindingImpl;
import bindings.ProfileMenuBinding;
import nz.co.dorrifen.one.R;

/**
 * The app's data-binding mapper, in the shape the data-binding compiler generates it: which
 * binding class binds each data-bound layout. DataBindingUtil creates it by this name. A layout's
 * root carries the tag "layout/&lt;name&gt;_0" and its bound views "binding_&lt;n&gt;".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each binding's (DataBindingComponent, View) constructor fits this shape, which lets add take
     * a constructor reference such as TransferFundsBindingImpl::new.
     */
    private interface Creator {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Keyed by the R.layout id. Adding the same id twice keeps only the last creator.
     */
    private final Map<Integer, Creator> creators = new HashMap<>();
    /**
     * Keyed by the full root tag. For example, add(R.layout.loading, "loading", ...) stores
     * "layout/loading_0" here.
     */
    private final Map<String, Integer> layouts = new HashMap<>();

    public DataBinderMapperImpl() {
        // The order of the add calls does not matter, because both maps are keyed. Each layout
        // needs its own add call, or neither lookup will find it.
        add(R.layout.transfer_funds, "transfer_funds", TransferFundsBindingImpl::new);
        add(R.layout.transfer_funds_v2, "transfer_funds_v2", TransferFundsV2BindingImpl::new);
        add(R.layout.authorise_payment, "authorise_payment", AuthorisePaymentBinding2::new);
        add(R.layout.account_list_item, "account_list_item", AccountItemBinding::new);
        add(R.layout.tax_type_list_item, "tax_type_list_item", TaxTypeItemBinding::new);
        add(R.layout.tax_period_dialog, "tax_period_dialog", TaxPeriodDialogBinding::new);
        add(R.layout.activity_set_new_password, "activity_set_new_password", SetNewPasswordBinding2::new);
        // cards: the first manage-cards list's rows
        add(R.layout.manage_cards_item, "manage_cards_item", app.binding.SimpleViewModelBindingImpl::new);
        add(R.layout.card_item, "card_item", app.binding.CardItemBindingImpl::new);
        add(R.layout.manage_cards_digital_item, "manage_cards_digital_item", app.binding.ConditionalVisibilityBindingImpl::new);
        // more
        add(R.layout.contact_centre_item, "contact_centre_item", FeatureItemBinding::new);
        add(R.layout.profile_menu, "profile_menu", ProfileMenuBinding::new);
        add(R.layout.profile_menu_item, "profile_menu_item", FeatureItemBindingImpl::new);
        // reset
        add(R.layout.reset_password_temp_password, "reset_password_temp_password", app.binding.ResetPasswordTempPasswordBindingImpl2::new);
        add(R.layout.temp_password_loading, "temp_password_loading", app.binding.ResetPasswordTempPasswordBindingImpl::new);
        add(R.layout.temp_password_dialog, "temp_password_dialog", app.binding.ResetPasswordTempPasswordBinding3::new);
        // settings: the manage-devices delete dialog
        add(R.layout.loading, "loading", app.binding.LoadingOverlayBindingImpl::new);
        // quickaccess
        add(R.layout.quick_access_settings, "quick_access_settings", app.binding.QuickAccessBinding::new);
        // fingerprint
        add(R.layout.fingerprint_settings, "fingerprint_settings", app.binding.FingerprintSettingsBindingImpl::new);
        add(R.layout.enable_fingerprint, "enable_fingerprint", app.binding.FingerprintBindingImpl::new);
    }

    /**
     * Both maps are written together, so any tag that getLayoutId resolves also has a creator in
     * getDataBinder.
     */
    private void add(int layoutId, String name, Creator creator) {
        creators.put(layoutId, creator);
        layouts.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null when the layout id was never added here.
        Creator creator = creators.get(layoutId);
        return creator == null ? null : creator.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only layouts with a single root view are handled. For any other number of roots, the
        // result is null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the lookup. Both a null tag and an unknown tag give 0, which is never a
        // real resource id.
        Integer layoutId = tag == null ? null : layouts.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No variable names are kept here, so every BR id maps to null.
        return null;
    }
}
