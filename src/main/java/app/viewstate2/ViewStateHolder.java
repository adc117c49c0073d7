/*
 * Holds a screen's view state as LiveData fields, seeded once in the constructor from five inputs.
 * Several values are derived rather than passed. The label resource is chosen by the dark flag,
 * and collapsed is the inverse of enabled. showBack and visibilityResId depend on whether
 * headerResId equals ResourceIds.mainHeader. The getters return the mutable holders themselves, so
 * callers can change values later, and nothing keeps the derived fields in step with their
 * sources.
 */
package app.viewstate2;

import androidx.lifecycle.MutableLiveData;

import app.resources.DimenResources;
import app.resources.ResourceIds;

public class ViewStateHolder {
    private final MutableLiveData<Boolean> collapsed;
    private final MutableLiveData<Integer> expanded;
    private final MutableLiveData<Boolean> enabled;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<Integer> labelResId;
    private final MutableLiveData<Integer> headerResId;
    /**
     * Set in the constructor, but no getter returns it.
     */
    private final MutableLiveData<Integer> visibilityResId;
    private final MutableLiveData<Boolean> showBack;

    public ViewStateHolder(
            int expanded,
            int headerResId,
            boolean dark,
            boolean enabled,
            boolean loading
    ) {
        // MutableLiveData.setValue must run on the main thread, so this constructor must as well.
        this.expanded = new MutableLiveData();
        this.labelResId = new MutableLiveData();
        this.headerResId = new MutableLiveData();
        this.visibilityResId = new MutableLiveData();
        this.enabled = new MutableLiveData();
        this.collapsed = new MutableLiveData();
        this.showBack = new MutableLiveData();
        this.loading = new MutableLiveData();

        this.expanded.setValue(expanded);

        this.headerResId.setValue(headerResId);

        // The dark flag only chooses the label resource and is not stored anywhere.
        this.labelResId.setValue(dark
                ? ResourceIds.darkLabel
                : ResourceIds.lightLabel);

        this.enabled.setValue(enabled);
        // Starts as the opposite of enabled: enabled=true gives collapsed=false.
        this.collapsed.setValue(!enabled);

        // Example: passing ResourceIds.mainHeader gives showBack=false and
        // visibilityResId=DimenResources.mainHeaderDimen; any other header gives showBack=true and
        // visibilityResId=0.
        this.showBack.setValue(headerResId != ResourceIds.mainHeader);

        if (headerResId == ResourceIds.mainHeader) {
            this.visibilityResId.setValue(DimenResources.mainHeaderDimen);
        } else {
            this.visibilityResId.setValue(0);
        }

        this.loading.setValue(loading);
    }

    public MutableLiveData<Boolean> getCollapsed() {
        return collapsed;
    }

    public MutableLiveData<Integer> getHeaderResId() {
        return headerResId;
    }

    public MutableLiveData<Boolean> getShowBack() {
        return showBack;
    }

    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getLabelResId() {
        return labelResId;
    }

    public MutableLiveData<Integer> getExpanded() {
        return expanded;
    }
}
