/*
 * Holds the progress bar, title and body text views of a loading layout and inflates that layout
 * through the data binding library. The three-argument inflate passes the library's default
 * binding component to the four-argument form. That form inflates LayoutIds.loading and casts the
 * resulting binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LoadingBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView bodyText;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public static LoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the layout's binding is a LoadingBinding. Otherwise Java throws
    // ClassCastException.
    return (LoadingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.loading, root, attachToRoot, component);
  }
}
