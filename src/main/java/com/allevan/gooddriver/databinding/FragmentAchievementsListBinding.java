/*
 * Binds R.layout.fragment_achievements_list, a FrameLayout root with one RecyclerView. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind finds the list by id and
 * returns a binding over it and the root, or throws a NullPointerException that names the id it
 * could not find.
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.gooddriver.R;

/**
 * Holds the views of R.layout.fragment_achievements_list, written by hand as no build step
 * generates it.
 */
public final class FragmentAchievementsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentAchievementsList;

  private FragmentAchievementsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentAchievementsList) {
    this.rootView = rootView;
    this.fragmentAchievementsList = fragmentAchievementsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_achievements_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsListBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup, so breaking out leaves it on the view that is missing.
    missingId: {
      id = R.id.fragment_achievements_list;
      RecyclerView fragmentAchievementsList = rootView.findViewById(id);
      if (fragmentAchievementsList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentAchievementsListBinding((FrameLayout) rootView, fragmentAchievementsList);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
