/*
 * Nests a ToolbarFragment's content inside a shared base layout and customises its toolbar with a
 * back or hamburger icon and contextual buttons. ToolbarFragment.onViewCreated sets up the toolbar
 * first. This class may then relabel the navigation icon and replace its click handling.
 * addContextualButton relies on that toolbar already existing.
 */
package nz.co.dorrifen.one.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.view.ViewUtils;

import nz.co.dorrifen.one.model.event.ToggleMenuEvent;

/**
 * Extension to {@link ToolbarFragment} to support quick elements like Contextual Button
 *
 */
abstract public class BaseViewFragment<T> extends ToolbarFragment<T> {

    public abstract String getBackStackRef();

    private boolean hideLoadingOnResume;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass's own view from super.onCreateView is placed inside baseChildContainer, and
        // the base layout is returned as the root.
        View result =  inflater.inflate(LayoutIds.fragmentBaseView, container, false);

        if (result != null) {
            ViewGroup baseChildContainer = result.findViewById(ViewIds.baseChildContainer);
            baseChildContainer.addView(super.onCreateView(inflater, container, savedInstanceState));
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // One-shot: the flag is cleared before hiding, so only the next resume hides the loading
        // bar.
        if (hideLoadingOnResume) {
            hideLoadingOnResume = false;
            hideLoading();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbar != null) {
            if (showHamburgerAsMenuIcon()) {
                // Runs after super has given this icon the toolbarBackButton id, so the hamburger
                // id replaces it.
                toolbar.getNavigationIconView().setId(ViewIds.hamburgerMenuButton);
                toolbar.setNavigationOnClickListener(new ViewUtils.ViewClickListener() {
                    @Override
                    public void onViewClicked(@NonNull final View view) {
                        // Re-checked at click time; a ContainerFragment that is started and
                        // registered on the event bus handles the posted ToggleMenuEvent.
                        if (showHamburgerAsMenuIcon()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleMenuEvent());
                        }
                    }
                });
            }
        }
    }

    /**
     * Call only after onViewCreated, once toolbar is set. This overload gives the view the
     * contextualButton id and applies the padding to the whole toolbar; the one-argument form
     * keeps the view's id and zeroes the padding.
     */
    protected void addContextualButton(View view,int left,int top, int right, int bottom) {
        view.setId(ViewIds.contextualButton);
        ViewGroup container = toolbar.findViewById(ViewIds.toolbarContextualContainer);
        container.addView(view);
        toolbar.setPadding(left,top,right,bottom);
    }

    protected void addContextualButton(View view) {
        ViewGroup container = toolbar.findViewById(ViewIds.toolbarContextualContainer);
        container.addView(view);
        toolbar.setPadding(0,0,0,0);
    }

    protected boolean showHamburgerAsMenuIcon() {
        return false;
    }

    @Override
    protected int toolbarBackIndicator() {
        return showHamburgerAsMenuIcon() ? DrawableRes.hamburgerIcon : DrawableRes.backIcon;
    }

    @Override
    protected boolean showToolbarBack() {
        // Always true, so ToolbarFragment enables the up button and indicator whenever an action
        // bar exists.
        return true;
    }

    @Override
    protected int toolbarResId() {
        return ViewIds.toolbar;
    }
}
