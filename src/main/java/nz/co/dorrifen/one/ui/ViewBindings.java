/*
 * Holds static view helpers: Glide image loading, styling of card list rows by item type, setting
 * an image resource, visibility toggling, and Boolean null handling and boxing. The two
 * row-styling methods apply the same mapping to two different enums.
 */
package nz.co.dorrifen.one.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.resources.ColorRes;
import app.resources.DimenResources;
import app.resources.DrawableRes;

import nz.co.dorrifen.one.manage_cards.list.CardItemType;
import nz.co.dorrifen.one.manage_cards.model.CardItemTypeV2;

public final class ViewBindings {

  public static void loadImage(ImageView imageView, String imageUrl,
      Drawable placeholder) {
    // Asset image URLs are parsed into a Uri and loaded as a drawable, while any other URL goes to
    // Glide as a plain string. Both paths cache everything on disk, skip the animation and show
    // the placeholder until loading finishes. A null imageUrl throws NullPointerException here.
    if (imageUrl.contains("android_asset/images/")) {
      Glide.with(imageView.getContext()).asDrawable().load(Uri.parse(imageUrl)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(imageView);
    } else {
      Glide.with(imageView.getContext()).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(imageView);
    }
  }

  public static void applyCardItemStyle(View view, CardItemType cardItemType) {
    switch (cardItemType) {
      case HEAD_SECTION:
        // getDimension returns pixels as a float; the cast truncates it, so 47.9 becomes 47.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)view.getContext().getResources().getDimension(DimenResources.sectionHeaderHeight)));
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), DrawableRes.sectionBackground));
      break;
      case NORMAL_CARD_ITEM:
        // The height is 2 raw pixels, not dp, so the divider stays two physical pixels on every
        // screen density.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), ColorRes.cardBackground));
      break;
      case SLAVE_CARD_ITEM:
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        // Same 2-pixel row as a normal card, but indented on the left by the slave-card margin.
        params.setMargins((int)view.getContext().getResources().getDimension(DimenResources.slaveCardLeftMargin), 0, 0, 0);
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), ColorRes.cardBackground));
      break;
      case HEAD_LIST:
      // Rows hidden here are made visible again by the other cases, which matters when a view is
      // later rebound to another type; the default case leaves the view untouched.
      case NONE:
        view.setVisibility(View.GONE);
      break;
      default:
      break;
    }
  }

  /**
   * Maps CardItemTypeV2 exactly as applyCardItemStyle maps CardItemType, so a change to one
   * mapping has to be mirrored in the other.
   */
  public static void applyCardItemStyleV2(View view, CardItemTypeV2 cardItemType) {
    switch (cardItemType) {
      case HEAD_SECTION:
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)view.getContext().getResources().getDimension(DimenResources.sectionHeaderHeight)));
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), DrawableRes.sectionBackground));
      break;
      case NORMAL_CARD_ITEM:
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), ColorRes.cardBackground));
      break;
      case SLAVE_CARD_ITEM:
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        params.setMargins((int)view.getContext().getResources().getDimension(DimenResources.slaveCardLeftMargin), 0, 0, 0);
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
        view.setBackground(ContextCompat.getDrawable(view.getContext(), ColorRes.cardBackground));
      break;
      case HEAD_LIST:
      case NONE:
        view.setVisibility(View.GONE);
      break;
      default:
      break;
    }
  }

  public static void setImageResourceId(ImageView imageView, int resourceId) {
    imageView.setImageResource(resourceId);
  }

  public static void setVisibleOrGone(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public static boolean isTrue(Boolean value) {
    // A null value counts as false, so callers never unbox null.
    return value != null && (boolean)value;
  }

  public static Boolean toBoxedBoolean(boolean value) {
    // Autoboxing returns the shared Boolean.TRUE or Boolean.FALSE instance.
    return value ? true : false;
  }
}
