/*
 * Binds a loading screen layout with a progress bar, an API error panel and a no-network panel,
 * each panel with its own button and text. Only the three-argument inflate is offered, so callers
 * always state a parent and whether to attach. The resulting root goes to bind, which resolves
 * seven children by ID and reuses the ConstraintLayout root as contentLayout.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoadThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aacApiError;

  @NonNull
  public final Button apiErrorButton;

  @NonNull
  public final TextView apiErrorText;

  @NonNull
  public final Button networkErrorButton;

  @NonNull
  public final TextView networkErrorText;

  @NonNull
  public final LinearLayout aacNoNetworkError;

  @NonNull
  public final ProgressBar aacProgressBar;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private LoadThemeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout apiError, @NonNull Button apiErrorButton, @NonNull TextView apiErrorText,
      @NonNull Button networkErrorButton, @NonNull TextView networkErrorText,
      @NonNull LinearLayout noNetworkErrorLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.aacApiError = apiError;
    this.apiErrorButton = apiErrorButton;
    this.apiErrorText = apiErrorText;
    this.networkErrorButton = networkErrorButton;
    this.networkErrorText = networkErrorText;
    this.aacNoNetworkError = noNetworkErrorLayout;
    this.aacProgressBar = progressBar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root, which bind casts; a parent,
    // when present, still supplies layout params. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aac_load_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadThemeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, and breaking out leaves id on the first
    // missing view. For example, if aac_networkError_text and aac_progressBar are both absent,
    // only aac_networkError_text is reported.
    missingId: {
      id = R.id.aac_apiError;
      LinearLayout apiError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (apiError == null) {
        break missingId;
      }

      id = R.id.aac_apiError_button;
      Button apiErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (apiErrorButton == null) {
        break missingId;
      }

      id = R.id.aac_apiError_text;
      TextView apiErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apiErrorText == null) {
        break missingId;
      }

      id = R.id.aac_networkError_button;
      Button networkErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorButton == null) {
        break missingId;
      }

      id = R.id.aac_networkError_text;
      TextView networkErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.aac_noNetworkError;
      LinearLayout noNetworkErrorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noNetworkErrorLayout == null) {
        break missingId;
      }

      id = R.id.aac_progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a wrong root type surfaces
      // here as ClassCastException. The cast view becomes both rootView and contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new LoadThemeFragmentBinding(contentLayout, apiError, apiErrorButton,
          apiErrorText, networkErrorButton, networkErrorText, noNetworkErrorLayout, progressBar,
          contentLayout);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id, which becomes
    // the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
