/*
 * Makes a toolbar from the fragment's own view the host activity's support action bar, with an
 * optional back arrow, and routes its home item to the activity's onBackPressed. The host must
 * implement ActivityCallbacks, checked at attach. onViewCreated configures the toolbar from the
 * subclass hooks, and onResume refreshes its title. With toolbarResId 0, toolbar stays null and
 * the activity's action bar is hidden.
 */
package nz.co.dorrifen.one.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.resources.DrawableRes;
import app.resources.ResourceIdsExtra;
import app.resources.ViewIds;

import nz.co.dorrifen.one.ui.widget.DorrifenToolbar;

abstract public class ToolbarFragment<ActivityCallback> extends BaseFragment<ActivityCallback> {

    public static interface ActivityCallbacks {
        void onBackPressed();
        ActionBar getSupportActionBar();
        void setSupportActionBar(Toolbar toolbar);
    }

    protected DorrifenToolbar toolbar;
    protected abstract int toolbarResId();
    protected abstract boolean showToolbarBack();
    protected abstract String getTitle();
    protected ActivityCallbacks activityCallbacks;

    public void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            // getActivity() is already set during onAttach; a host without ActivityCallbacks is
            // reported as an IllegalStateException naming the interface.
            activityCallbacks = (ActivityCallbacks) getActivity();
        } catch (final ClassCastException e) {
            throw new IllegalStateException("Activity must implement " + ActivityCallbacks.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed, and only while back is interactable; other items go to
        // the superclass.
        if (item.getItemId() == android.R.id.home && isToolbarBackInteractable()) {
            activityCallbacks.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Governs both home clicks and whether onViewCreated enables the home button.
     */
    protected boolean isToolbarBackInteractable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toolbar != null) {
            // Reapplied on each resume, so a changed title shows when the screen returns.
            toolbar.setTitle(getTitle());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (toolbarResId() != 0) {
            // The layout must contain this id; a null result fails on the next line.
            toolbar = view.findViewById(toolbarResId());
            toolbar.setTitleTextAppearance(getActivity(), ResourceIdsExtra.toolbarTitleTextAppearance);

            // Must come before getSupportActionBar, so the returned action bar wraps this toolbar.
            activityCallbacks.setSupportActionBar(toolbar);

            ActionBar actionBar = activityCallbacks.getSupportActionBar();
            if (actionBar != null && showToolbarBack()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(isToolbarBackInteractable());
                actionBar.setHomeAsUpIndicator(toolbarBackIndicator());

                // Subclasses may re-id this view afterwards, as BaseViewFragment does for its
                // hamburger.
                toolbar.getNavigationIconView().setId(ViewIds.toolbarBackButton);
            }

        } else if (activityCallbacks.getSupportActionBar() != null){
            // no toolbar of our own, so hide the action bar
            activityCallbacks.getSupportActionBar().hide();
        }
    }

    /**
     * Drawable used as the up indicator; BaseViewFragment swaps in a hamburger icon.
     */
    protected int toolbarBackIndicator() {
        return DrawableRes.backIcon;
    }
}
