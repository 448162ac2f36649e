/*
 * Gives typed, non-null access to the card and four text views of the row_my_tags layout. inflate
 * creates the layout and calls bind, which finds the five views in a fixed order and either
 * returns a binding or throws with the resource name of the first absent id.
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allevan.gooddriver.R;

/**
 * The private constructor is reached only from bind, and only after all five lookups succeed.
 */
public final class RowMyTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView rowMyTag;

  @NonNull
  public final TextView rowMyTagCalification;

  @NonNull
  public final TextView rowMyTagDate;

  @NonNull
  public final TextView rowMyTagText;

  @NonNull
  public final TextView rowMyTagTime;

  private RowMyTagsBinding(@NonNull LinearLayout rootView, @NonNull CardView rowMyTag,
      @NonNull TextView rowMyTagCalification, @NonNull TextView rowMyTagDate,
      @NonNull TextView rowMyTagText, @NonNull TextView rowMyTagTime) {
    this.rootView = rootView;
    this.rowMyTag = rowMyTag;
    this.rowMyTagCalification = rowMyTagCalification;
    this.rowMyTagDate = rowMyTagDate;
    this.rowMyTagText = rowMyTagText;
    this.rowMyTagTime = rowMyTagTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never inflated straight into parent, so root is always the layout root passed to
    // bind. Attaching happens on the next lines only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.row_my_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when id names a
    // view that findViewById did not find in rootView or its children.
    missingId: {
      id = R.id.row_my_tag;
      CardView rowMyTag = rootView.findViewById(id);
      if (rowMyTag == null) {
        break missingId;
      }

      id = R.id.row_my_tag_calification;
      TextView rowMyTagCalification = rootView.findViewById(id);
      if (rowMyTagCalification == null) {
        break missingId;
      }

      id = R.id.row_my_tag_date;
      TextView rowMyTagDate = rootView.findViewById(id);
      if (rowMyTagDate == null) {
        break missingId;
      }

      id = R.id.row_my_tag_text;
      TextView rowMyTagText = rootView.findViewById(id);
      if (rowMyTagText == null) {
        break missingId;
      }

      id = R.id.row_my_tag_time;
      TextView rowMyTagTime = rootView.findViewById(id);
      if (rowMyTagTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RowMyTagsBinding((LinearLayout) rootView, rowMyTag, rowMyTagCalification, rowMyTagDate,
          rowMyTagText, rowMyTagTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
