/*
 * Gives a feedback screen typed access to its toolbar, close button, drop shadow, title text,
 * three radio buttons, a RadioGroup, a component container and a done button. Callers either
 * inflate the layout, optionally attaching it to a parent, or bind an existing root. Both paths
 * end in bind, which resolves every child by ID and throws as soon as one is absent.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropShadow;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout aacFeedbackComponentContainer;

  @NonNull
  public final TextView aacFeedbackDoneButton;

  @NonNull
  public final MaterialRadioButton aacFeedbackNotRelevant;

  @NonNull
  public final RadioGroup options;

  @NonNull
  public final MaterialRadioButton aacFeedbackOther;

  @NonNull
  public final TextView aacFeedbackTitleText;

  @NonNull
  public final MaterialRadioButton aacFeedbackTooOften;

  @NonNull
  public final Toolbar toolbar;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropShadow,
      @NonNull ImageView closeButton, @NonNull LinearLayout componentContainer,
      @NonNull TextView doneButton, @NonNull MaterialRadioButton notRelevantButton,
      @NonNull RadioGroup options, @NonNull MaterialRadioButton otherButton,
      @NonNull TextView titleText, @NonNull MaterialRadioButton tooOftenButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.closeButton = closeButton;
    this.aacFeedbackComponentContainer = componentContainer;
    this.aacFeedbackDoneButton = doneButton;
    this.aacFeedbackNotRelevant = notRelevantButton;
    this.options = options;
    this.aacFeedbackOther = otherButton;
    this.aacFeedbackTitleText = titleText;
    this.aacFeedbackTooOften = tooOftenButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and its layout attributes that
   * depend on a parent are not turned into layout params.
   */
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the new layout root itself
    // rather than the parent. When a parent is given, it still supplies layout params. Attaching,
    // when requested, is done by addView, so passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.aac_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the new
    // view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view. When control leaves the
    // block, id holds that view's ID. For example, if both the done button and the toolbar are
    // absent, only aac_feedbackDoneButton is reported.
    missingId: {
      // aac_dropShadow is the same ID that MediaActivityBinding looks up, so both layouts carry a
      // view under that name.
      id = R.id.aac_dropShadow;
      ImageView dropShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_feedbackCloseButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.aac_feedbackComponentContainer;
      LinearLayout componentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (componentContainer == null) {
        break missingId;
      }

      id = R.id.aac_feedbackDoneButton;
      TextView doneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.aac_feedbackNotRelevant;
      MaterialRadioButton notRelevantButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (notRelevantButton == null) {
        break missingId;
      }

      id = R.id.aac_feedbackOptions;
      RadioGroup options = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.aac_feedbackOther;
      MaterialRadioButton otherButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.aac_feedbackTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.aac_feedbackTooOften;
      MaterialRadioButton tooOftenButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tooOftenButton == null) {
        break missingId;
      }

      id = R.id.aac_feedbackToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only once all ten children are found. A root that is not a LinearLayout
      // raises ClassCastException here instead of the missing-view error.
      return new FeedbackActivityBinding((LinearLayout) rootView, dropShadow, closeButton,
          componentContainer, doneButton, notRelevantButton, options, otherButton, titleText,
          tooOftenButton, toolbar);
    }
    // getResourceName returns the package:type/entry form, so the message names the absent ID in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
