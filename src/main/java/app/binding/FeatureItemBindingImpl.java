/*
 * Binds one FeatureModel to a feature row: its name goes to the title text, its icon resource to
 * the action icon, and its indicator flag to the divider's visibility. A FeatureVisitor presenter
 * handles clicks on the container. Neither value is observed, so the row changes only when
 * setViewModel, setPresenter or invalidateAll sets a dirty bit. The click path reads both fields
 * at click time and calls presenter.visit(viewModel).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.features.FeatureVisitor;
import app.resources.ViewIds;
import nz.co.dorrifen.one.features.FeatureModel;
import nz.co.dorrifen.one.ui.ViewBindings;

/**
 * The implementation of the {@link ContentBinding} class for a single feature item.
 */
public class FeatureItemBindingImpl extends ContentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The divider and arrow views are found by id into slots 5 and 6; the other slots come
        // from tagged views in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feature_divider, 5);
        sViewsWithIds.put(ViewIds.feature_arrow, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback;
    /**
     * Dirty bits: 0x1 presenter set, 0x2 view model set and 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FeatureItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                7, sIncludes, sViewsWithIds));
    }

    private FeatureItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[6],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2]
                );
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        // Listeners
        mCallback = new ClickListener(this, 1);
        // Invalidate all bindings.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    /**
     * @return {@code true} if there is a pending binding, Otherwise false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 10 sets the presenter and 5 sets the view model; any other id returns false.
        if (10 == variableId) {
            setPresenter((FeatureVisitor) variable);
        } else if (5 == variableId) {
            setViewModel((FeatureModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeatureModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable FeatureVisitor Presenter) {
        // The presenter feeds no view in executeBindings; setting it only matters for the next
        // click.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final FeatureModel ViewModel = viewModel;
        // 0x6 is view model set or full invalidation. A presenter-only change (0x1) leaves both
        // view branches below idle.
        final long viewModelRaw = (dirtyFlags & 0x6L);
        String iconIdValue = null;
        Integer iconIdValue_chkResult = null;
        int iconIdValueAndroidIdValue = 0;
        boolean ViewModelDebug = false;

        if (viewModelRaw != 0L) {


            // read ViewModel.icon
            iconIdValue_chkResult = (ViewModel != null) ? ViewModel.getIcon() : null;
            // A null model or a null icon unboxes to 0, so setImageResource receives 0.
            iconIdValueAndroidIdValue = safeUnbox(iconIdValue_chkResult);

            // read ViewModel.name
            if (ViewModel != null) {
                iconIdValue = ViewModel.getName();
            } else {
                iconIdValue = null;
            }

            // read ViewModel.isIndicatorVisible()
            if (ViewModel != null) {
                ViewModelDebug = ViewModel.isIndicatorVisible();
            }

        } else {
            iconIdValueAndroidIdValue = 0;
            ViewModelDebug = false;
            iconIdValue_chkResult = null;
        }

        if (viewModelRaw != 0L) {

            // A null model leaves the indicator flag false and the name null, so the divider
            // visibility is set from false and the title gets null text.
            ViewBindings.setVisibleOrGone(divider, ViewModelDebug);
            TextViewBindingAdapter.setText(titleText, iconIdValue);
            actionIcon.setImageResource(iconIdValueAndroidIdValue);
        }

        // The click listener is attached only on a full invalidation, which the constructor
        // triggers, so it is set once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            container.setOnClickListener(mCallback);
        }

    }

    @Override
    public final void onClick(int sourceId, @NonNull View callbackArg_0) {

        // Both fields are read at click time, so the latest presenter and model are used. A null
        // presenter makes the click a no-op, while a null model is still passed to visit.
        final FeatureVisitor genericPresenter = presenter;

        final FeatureModel genericViewModel = viewModel;



        if (genericPresenter != null) {
            genericPresenter.visit(genericViewModel);
        }
    }
}
