/*
 * Binds the action card feed layout to typed view references. inflate builds the view tree from
 * the layout resource. bind walks that tree, looks up each required child by ID and throws as soon
 * as one is absent. The root is a ConstraintLayout that also serves as feedContainer, and three
 * children are sub-layouts wrapped in their own binding classes. Callers get one object whose
 * final public fields expose every view, and getRoot returns the top of the tree.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import com.torradex.actioncards.feed.ui.views.AACToastActionView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Each view it looks up has
 * been checked for null before construction.
 */
public final class ActionCardFeedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout frame;

  /**
   * This is the same object as rootView: bind casts the root itself rather than looking up a
   * child, so changes made through feedContainer act on the whole layout.
   */
  public final ConstraintLayout feedContainer;

  public final Toolbar toolbar;

  public final ImageView customAction;

  public final AACToastActionView infoToast;

  public final TextView toolbarTitle;

  public final ImageView dropShadow;

  /**
   * emptyResult, emptyResultOnboarding and noInternetFirstLoad wrap sub-layouts that are found by
   * ID and bound by their own binding classes. Their inner views are reached through those
   * bindings, not through this class.
   */
  public final EmptyResultBinding emptyResult;

  public final EmptyResultOnboardingBinding emptyResultOnboarding;

  public final AACToastActionView noInternetBanner;

  public final ErrorOverlayBinding noInternetFirstLoad;

  public final ProgressBar progressBar;

  private ActionCardFeedBinding(
      ConstraintLayout rootView,
      AppBarLayout appBar,
      FrameLayout frame,
      ConstraintLayout feedContainer,
      Toolbar toolbar,
      ImageView customAction,
      AACToastActionView infoToast,
      TextView toolbarTitle,
      ImageView dropShadow,
      EmptyResultBinding emptyResult,
      EmptyResultOnboardingBinding emptyResultOnboarding,
      AACToastActionView noInternetBanner,
      ErrorOverlayBinding noInternetFirstLoad,
      ProgressBar progressBar
  ) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frame = frame;
    this.feedContainer = feedContainer;
    this.toolbar = toolbar;
    this.customAction = customAction;
    this.infoToast = infoToast;
    this.toolbarTitle = toolbarTitle;
    this.dropShadow = dropShadow;
    this.emptyResult = emptyResult;
    this.emptyResultOnboarding = emptyResultOnboarding;
    this.noInternetBanner = noInternetBanner;
    this.noInternetFirstLoad = noInternetFirstLoad;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionCardFeedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the explicit addView below does the attaching. A null parent with
    // attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.aac_action_card_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already added to parent.
    return bind(root);
  }

  public static ActionCardFeedBinding bind(View rootView) {
    // id is set before each lookup, so on any break out of the block it holds the ID of the view
    // that was not found. Lookups run in this order, so the first missing view is the one
    // reported.
    int id;
    missingId: {
      id = R.id.aac_actionCardFeedAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.aac_actionCardFeedFrame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // This is the root itself, not a child. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout, before the toolbar lookup runs.
      ConstraintLayout feedContainer = (ConstraintLayout) rootView;

      id = R.id.aac_actionCardFeedToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.aac_cardFeedCustomAction;
      ImageView customAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customAction == null) {
        break missingId;
      }

      id = R.id.aac_cardFeedInfoToast;
      AACToastActionView infoToast = (AACToastActionView) ViewBindings.findChildViewById(rootView, id);
      if (infoToast == null) {
        break missingId;
      }

      id = R.id.aac_cardFeedToolBarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.aac_dropShadow;
      ImageView dropShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_ll_empty_result;
      View emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }
      // The sub-layout is bound as soon as it is found, so this runs before the later lookups have
      // been checked.
      EmptyResultBinding binding_emptyResult = EmptyResultBinding.bind(emptyResult);

      id = R.id.aac_ll_empty_result_onboarding;
      View emptyResultOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultOnboarding == null) {
        break missingId;
      }
      EmptyResultOnboardingBinding binding_emptyResultOnboarding = EmptyResultOnboardingBinding.bind(emptyResultOnboarding);

      id = R.id.aac_noInternetBanner;
      AACToastActionView noInternetBanner = (AACToastActionView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetBanner == null) {
        break missingId;
      }

      id = R.id.aac_NoInternetFirstLoadMessage;
      View noInternetFirstLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInternetFirstLoad == null) {
        break missingId;
      }
      ErrorOverlayBinding binding_noInternetFirstLoad = ErrorOverlayBinding.bind(noInternetFirstLoad);

      id = R.id.aac_progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActionCardFeedBinding((ConstraintLayout) rootView, appBar, frame, feedContainer,
          toolbar, customAction, infoToast, toolbarTitle, dropShadow, binding_emptyResult,
          binding_emptyResultOnboarding, noInternetBanner, binding_noInternetFirstLoad,
          progressBar);
    }
    // Reached only through a break. It turns the failing ID into its full resource name for the
    // message; for example, a missing toolbar reports a name ending in
    // id/aac_actionCardFeedToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
