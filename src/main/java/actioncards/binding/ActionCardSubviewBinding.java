/*
 * Holds typed references to the nine required child views of the action card subview layout, under
 * a ConstraintLayout root. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an existing root to bind. Both paths end in bind, which looks each view up by id in a fixed
 * order and builds the binding only when all of them are found. A missing view stops the lookup
 * and surfaces as a NullPointerException naming that id.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import com.torradex.actioncards.feed.ui.views.AACToastActionView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardSubviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView aacDropShadow;

  @NonNull
  public final FrameLayout backArrow;

  @NonNull
  public final ImageView backArrowIcon;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final AACToastActionView aacSubviewErrorBanner;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ActionCardSubviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull ImageView dropShadow,
      @NonNull FrameLayout backArrow, @NonNull ImageView backArrowIcon,
      @NonNull ScrollView content, @NonNull AACToastActionView errorBanner,
      @NonNull LinearLayout titleBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.aacDropShadow = dropShadow;
    this.backArrow = backArrow;
    this.backArrowIcon = backArrowIcon;
    this.content = content;
    this.aacSubviewErrorBanner = errorBanner;
    this.titleBar = titleBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCardSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching in one
    // step, but the returned View stays the layout root rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aac_action_card_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardSubviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. If several views are absent, only the first in
    // this order is reported: app bar, toolbar, shadow, back arrow, icon, content, banner, title
    // bar, title.
    missingId: {
      id = R.id.aac_actionCardSubviewAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.aac_actionCardSubviewToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.aac_dropShadow;
      ImageView dropShadow = ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_subviewBackArrow;
      FrameLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.aac_subviewBackArrowIcon;
      ImageView backArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIcon == null) {
        break missingId;
      }

      id = R.id.aac_subviewContent;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.aac_subviewErrorBanner;
      AACToastActionView errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = R.id.aac_subviewTitleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.aac_subviewToolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, otherwise a ClassCastException follows.
      return new ActionCardSubviewBinding((ConstraintLayout) rootView, appBar, toolbar, dropShadow,
          backArrow, backArrowIcon, content, errorBanner, titleBar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
