/*
 * Binds a card row to a CardItemViewModel: name, card number, optional status label, click handler
 * and enabled state. setViewModel, called directly or through setVariable with id 1, stores the
 * model, sets dirty bit 0x1, notifies the property change and requests a rebind. executeBindings
 * then copies the model's current values into the views. Nothing is observed, so later changes
 * inside the model show only after another setViewModel or invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.CardItemViewModel;

/**
 * The implementation of {@link SimpleViewModelBinding}: a card row's name, number and status, and
 * its tap opening the card's details.
 */
public class SimpleViewModelBindingImpl extends SimpleViewModelBinding {

    /**
     * -1 sets every bit, so a binding checked before its first executeBindings reports pending
     * work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView numberView;
    @NonNull
    private final TextView statusView;

    public SimpleViewModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four tagged views into an array, and the private
        // constructor takes them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SimpleViewModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[0]);
        // The tags were needed only for mapBindings to find these views; they are cleared once the
        // views are held.
        this.root.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.numberView = (TextView) bindings[2];
        this.numberView.setTag(null);
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which returns early until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing it in, so a pending 0x1 bit is replaced; the flags
            // stay nonzero either way, which is all hasPendingBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 1) {
            setViewModel((CardItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CardItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final CardItemViewModel model = viewModel;
        if (model == null) {
            return;
        }
        nameView.setText(model.getName());
        numberView.setText(model.getCardNumber());
        Integer status = model.getStatusRes();
        // A null statusRes shows empty text; otherwise the string resource is looked up through
        // the root's resources.
        statusView.setText(status == null ? "" : root.getResources().getString(status));
        // The listener captures this model, so a rebind with another model replaces it.
        root.setOnClickListener(view -> model.onClick());
        // A disabled root does not perform its click, so rows the model marks disabled ignore
        // taps.
        root.setEnabled(!model.isDisabled());
    }
}
