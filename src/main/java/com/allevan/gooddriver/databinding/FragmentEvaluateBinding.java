/*
 * Binds R.layout.fragment_evaluate, a LinearLayout root holding the app's Countdown and
 * TimerSensor views and a finish Button. bind looks the three up in a fixed order and stops at the
 * first that is absent. Its message therefore names one missing id even when several are absent.
 * inflate creates the views and optionally attaches them before handing the root to bind.
 */
package com.allevan.gooddriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allevan.gooddriver.R;
import com.allevan.gooddriver.components.Countdown;
import com.allevan.gooddriver.components.TimerSensor;

/**
 * Holds the views of R.layout.fragment_evaluate, written by hand as no build step
 * generates it.
 */
public final class FragmentEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Countdown fragmentEvaluateCountdown;

  @NonNull
  public final Button fragmentEvaluateFinishButton;

  @NonNull
  public final TimerSensor fragmentEvaluateTimerSensor;

  private FragmentEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull Countdown fragmentEvaluateCountdown, @NonNull Button fragmentEvaluateFinishButton,
      @NonNull TimerSensor fragmentEvaluateTimerSensor) {
    this.rootView = rootView;
    this.fragmentEvaluateCountdown = fragmentEvaluateCountdown;
    this.fragmentEvaluateFinishButton = fragmentEvaluateFinishButton;
    this.fragmentEvaluateTimerSensor = fragmentEvaluateTimerSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it;
    // the next step adds it once when asked.
    View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that was not found;
    // the order is countdown, finish button, timer sensor.
    missingId: {
      id = R.id.fragment_evaluate_countdown;
      // The generic findViewById result is cast at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      Countdown fragmentEvaluateCountdown = rootView.findViewById(id);
      if (fragmentEvaluateCountdown == null) {
        break missingId;
      }

      id = R.id.fragment_evaluate_finish_button;
      Button fragmentEvaluateFinishButton = rootView.findViewById(id);
      if (fragmentEvaluateFinishButton == null) {
        break missingId;
      }

      id = R.id.fragment_evaluate_timer_sensor;
      TimerSensor fragmentEvaluateTimerSensor = rootView.findViewById(id);
      if (fragmentEvaluateTimerSensor == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new FragmentEvaluateBinding((LinearLayout) rootView, fragmentEvaluateCountdown,
          fragmentEvaluateFinishButton, fragmentEvaluateTimerSensor);
    }
    // The first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
