/*
 * Binds the multi-feed layout, whose root is a SwipeRefreshLayout holding a RecyclerView. bind
 * finds the RecyclerView by ID and throws NullPointerException naming that ID if it is absent.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * rootView and swipeRefresh hold the same SwipeRefreshLayout, so getRoot and swipeRefresh return
 * the same object.
 */
public final class ActionCardFeedMultiBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView feed;

  public final SwipeRefreshLayout swipeRefresh;

  private ActionCardFeedMultiBinding(
      SwipeRefreshLayout rootView,
      RecyclerView feed,
      SwipeRefreshLayout swipeRefresh
  ) {
    this.rootView = rootView;
    this.feed = feed;
    this.swipeRefresh = swipeRefresh;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ActionCardFeedMultiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when attachToParent is true, while parent still
    // provides layout parameters. Only this three-argument form exists here, so callers always
    // pass a parent argument, which may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.aac_action_card_feed_layout_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionCardFeedMultiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aac_actionCardFeed;
      RecyclerView feed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      // The root cast to SwipeRefreshLayout; it throws ClassCastException if the layout root has
      // another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ActionCardFeedMultiBinding((SwipeRefreshLayout) rootView, feed, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
