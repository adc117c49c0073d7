/*
 * Wraps the feed layout whose root view is a RecyclerView and exposes that list as a typed field.
 * inflate creates the view and hands it to bind, which casts the root instead of searching for
 * children.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself the RecyclerView, so rootView and recyclerView always hold the same
 * object. There is no parentless inflate here.
 */
public final class ActionCardFeedSingleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActionCardFeedSingleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardFeedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // and leaves the add to the next step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aac_action_card_feed_layout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardFeedSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActionCardFeedSingleBinding((RecyclerView) rootView, recyclerView);
  }
}
