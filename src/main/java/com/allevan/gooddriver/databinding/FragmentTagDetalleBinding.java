/*
 * Binds R.layout.fragment_tag_detalle, a ScrollView root holding an image and five TextViews:
 * title, text and three grades (overall, aggressiveness and "stavility"). bind looks the six
 * children up in a fixed order. The first missing one ends the search and its id is named in the
 * thrown NullPointerException, so a layout missing several views reports them one at a time. In
 * the detail test, a stored evaluation of 7.456 stability and 8.0 aggressiveness fills the three
 * grade fields with "7.73", "7.46" and "8".
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allevan.gooddriver.R;

/**
 * Holds the views of R.layout.fragment_tag_detalle, written by hand as no build step
 * generates it.
 */
public final class FragmentTagDetalleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The overall grade; in the tests it is the mean of the two grades below, rounded to two places.
   */
  @NonNull
  public final TextView fragmentTagDetailCalification;

  @NonNull
  public final TextView fragmentTagDetailCalificationAggressiveness;

  @NonNull
  public final TextView fragmentTagDetailCalificationStavility;

  @NonNull
  public final ImageView fragmentTagDetailImage;

  @NonNull
  public final TextView fragmentTagDetailText;

  @NonNull
  public final TextView fragmentTagDetailTitle;

  /**
   * The constructor is private, so a binding only comes from bind after all six lookups have
   * succeeded.
   */
  private FragmentTagDetalleBinding(@NonNull ScrollView rootView,
      @NonNull TextView fragmentTagDetailCalification,
      @NonNull TextView fragmentTagDetailCalificationAggressiveness,
      @NonNull TextView fragmentTagDetailCalificationStavility,
      @NonNull ImageView fragmentTagDetailImage, @NonNull TextView fragmentTagDetailText,
      @NonNull TextView fragmentTagDetailTitle) {
    this.rootView = rootView;
    this.fragmentTagDetailCalification = fragmentTagDetailCalification;
    this.fragmentTagDetailCalificationAggressiveness = fragmentTagDetailCalificationAggressiveness;
    this.fragmentTagDetailCalificationStavility = fragmentTagDetailCalificationStavility;
    this.fragmentTagDetailImage = fragmentTagDetailImage;
    this.fragmentTagDetailText = fragmentTagDetailText;
    this.fragmentTagDetailTitle = fragmentTagDetailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tag_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagDetalleBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so after a break id names the child that was not
    // found. The order is overall grade, aggressiveness, stavility, image, text, title.
    missingId: {
      id = R.id.fragment_tag_detail_calification;
      TextView fragmentTagDetailCalification = rootView.findViewById(id);
      if (fragmentTagDetailCalification == null) {
        break missingId;
      }

      id = R.id.fragment_tag_detail_calification_aggressiveness;
      TextView fragmentTagDetailCalificationAggressiveness = rootView.findViewById(id);
      if (fragmentTagDetailCalificationAggressiveness == null) {
        break missingId;
      }

      id = R.id.fragment_tag_detail_calification_stavility;
      TextView fragmentTagDetailCalificationStavility = rootView.findViewById(id);
      if (fragmentTagDetailCalificationStavility == null) {
        break missingId;
      }

      id = R.id.fragment_tag_detail_image;
      // Unlike the others this child is an ImageView, and the cast at this assignment throws
      // ClassCastException if the view found is not one.
      ImageView fragmentTagDetailImage = rootView.findViewById(id);
      if (fragmentTagDetailImage == null) {
        break missingId;
      }

      id = R.id.fragment_tag_detail_text;
      TextView fragmentTagDetailText = rootView.findViewById(id);
      if (fragmentTagDetailText == null) {
        break missingId;
      }

      id = R.id.fragment_tag_detail_title;
      TextView fragmentTagDetailTitle = rootView.findViewById(id);
      if (fragmentTagDetailTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast needs a ScrollView root.
      return new FragmentTagDetalleBinding((ScrollView) rootView, fragmentTagDetailCalification,
          fragmentTagDetailCalificationAggressiveness, fragmentTagDetailCalificationStavility,
          fragmentTagDetailImage, fragmentTagDetailText, fragmentTagDetailTitle);
    }
    // The message carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
