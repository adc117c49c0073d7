/*
 * Fills one device row from a ManageDevicesListItem: icon, title, last-used and registered labels,
 * plus a delete button. inflate builds the view, and the constructor looks up each child and wires
 * the delete button once. setItem stores the item, marks the binding dirty and binds straight
 * away, so executeBindings always reads the item from the latest setItem. The delete listener
 * reads the item field at tap time. A recycled row therefore reports its current item, and a tap
 * before the first setItem or after setItem(null) does nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesListItem;

/**
 * Binds one registered device (layout manage_devices_item): its icon, title, last-used and
 * registered labels, and the delete button that reports the item's key.
 */
public class ManageDevicesItemBinding extends ViewDataBinding {
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView lastUsed;
    @NonNull
    private final TextView registered;
    @NonNull
    public final View deleteButton;
    @Nullable
    private ManageDevicesListItem item;
    /**
     * Starts true so hasPendingBindings reports work before the first bind; executeBindings clears
     * it and invalidateAll sets it again.
     */
    private boolean dirty = true;

    private ManageDevicesItemBinding(View root) {
        // Zero local fields: no LiveData or observable is registered, so the views change only
        // through setItem or invalidateAll.
        super(null, root, 0);
        icon = root.findViewById(R.id.device_icon);
        title = root.findViewById(R.id.device_title);
        lastUsed = root.findViewById(R.id.device_last_used);
        registered = root.findViewById(R.id.device_registered);
        deleteButton = root.findViewById(R.id.device_delete);
        deleteButton.setOnClickListener(view -> {
            if (item != null) {
                item.onDeleteClicked();
            }
        });
        // Tags the root with this binding so the data binding library can find the binding from
        // the view.
        setRootTag(root);
    }

    @NonNull
    public static ManageDevicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ManageDevicesItemBinding(inflater.inflate(R.layout.manage_devices_item, parent, attachToParent));
    }

    public void setItem(@Nullable ManageDevicesListItem item) {
        this.item = item;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With a null item the views keep whatever the previous item wrote; only the dirty flag is
        // cleared.
        if (item == null) {
            return;
        }
        Integer iconId = item.getDeviceType().getIcon();
        // A device type without an icon clears the image, so a recycled row does not keep the
        // previous device's icon.
        if (iconId != null) {
            icon.setImageResource(iconId);
        } else {
            icon.setImageDrawable(null);
        }
        title.setText(item.getTitleLabel());
        lastUsed.setText(item.getLastUsedLabel());
        registered.setText(item.getRegisteredLabel());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
