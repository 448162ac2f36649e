/*
 * Binds R.layout.fragment_main, a FrameLayout root with a floating action button, the evaluations
 * RecyclerView and a CardView for starting a new evaluation. bind finds the three in that order.
 * It then either wraps them with the root or throws a NullPointerException naming the first id it
 * could not find. inflate builds the tree and optionally attaches it before calling bind.
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.allevan.gooddriver.R;

/**
 * Holds the views of R.layout.fragment_main, written by hand as no build step
 * generates it.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView mainEvaluationsList;

  /**
   * Typed as CardView, as the layout declares it; its use as a button comes from the click
   * handling set on it.
   */
  @NonNull
  public final CardView mainNewEvaluationButton;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView mainEvaluationsList, @NonNull CardView mainNewEvaluationButton) {
    this.rootView = rootView;
    this.fab = fab;
    this.mainEvaluationsList = mainEvaluationsList;
    this.mainNewEvaluationButton = mainNewEvaluationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is a separate step so the root is added no
    // more than once here.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the id left after a break is the one that failed.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_evaluations_list;
      RecyclerView mainEvaluationsList = rootView.findViewById(id);
      if (mainEvaluationsList == null) {
        break missingId;
      }

      id = R.id.main_new_evaluation_button;
      CardView mainNewEvaluationButton = rootView.findViewById(id);
      if (mainNewEvaluationButton == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or it throws ClassCastException.
      return new FragmentMainBinding((FrameLayout) rootView, fab, mainEvaluationsList,
          mainNewEvaluationButton);
    }
    // The message gives the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
