/*
 * Gives typed, non-null access to the views of the row_achievement layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up seven child views by id in a fixed
 * order, then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. The object only holds these references and keeps no other state.
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.allevan.gooddriver.R;

/**
 * An instance can exist only after bind has found every view, so callers never need a null check
 * on its fields.
 */
public final class RowAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView mainNewEvaluationButton;

  @NonNull
  public final ImageView rowAchievementApproved;

  @NonNull
  public final View rowAchievementCourtine;

  @NonNull
  public final ImageView rowAchievementMedal;

  @NonNull
  public final TextView rowAchievementNumber;

  @NonNull
  public final TextView rowAchievementText;

  private RowAchievementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull CardView mainNewEvaluationButton, @NonNull ImageView rowAchievementApproved,
      @NonNull View rowAchievementCourtine, @NonNull ImageView rowAchievementMedal,
      @NonNull TextView rowAchievementNumber, @NonNull TextView rowAchievementText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.mainNewEvaluationButton = mainNewEvaluationButton;
    this.rowAchievementApproved = rowAchievementApproved;
    this.rowAchievementCourtine = rowAchievementCourtine;
    this.rowAchievementMedal = rowAchievementMedal;
    this.rowAchievementNumber = rowAchievementNumber;
    this.rowAchievementText = rowAchievementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no container to be
    // resolved against and yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view equal to the layout root, which
    // bind needs. The parent, when given, still supplies layout params, and the view is attached
    // only afterwards.
    View root = inflater.inflate(R.layout.row_achievement, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAchievementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the id
    // that failed; only a full run of all seven lookups reaches the return.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_new_evaluation_button;
      CardView mainNewEvaluationButton = rootView.findViewById(id);
      if (mainNewEvaluationButton == null) {
        break missingId;
      }

      id = R.id.row_achievement_approved;
      ImageView rowAchievementApproved = rootView.findViewById(id);
      if (rowAchievementApproved == null) {
        break missingId;
      }

      id = R.id.row_achievement_courtine;
      View rowAchievementCourtine = rootView.findViewById(id);
      if (rowAchievementCourtine == null) {
        break missingId;
      }

      id = R.id.row_achievement_medal;
      ImageView rowAchievementMedal = rootView.findViewById(id);
      if (rowAchievementMedal == null) {
        break missingId;
      }

      id = R.id.row_achievement_number;
      TextView rowAchievementNumber = rootView.findViewById(id);
      if (rowAchievementNumber == null) {
        break missingId;
      }

      id = R.id.row_achievement_text;
      TextView rowAchievementText = rootView.findViewById(id);
      if (rowAchievementText == null) {
        break missingId;
      }

      return new RowAchievementBinding((LinearLayout) rootView, linearLayout, mainNewEvaluationButton,
          rowAchievementApproved, rowAchievementCourtine, rowAchievementMedal, rowAchievementNumber,
          rowAchievementText);
    }
    // For example, if the text view is absent, id is R.id.row_achievement_text and the message
    // ends with a name of the form package:id/row_achievement_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
