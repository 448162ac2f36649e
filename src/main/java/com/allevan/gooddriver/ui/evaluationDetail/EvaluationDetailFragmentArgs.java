/*
 * Holds the evaluationId argument of the evaluation-detail screen and converts it to and from a
 * Bundle. fromBundle requires the key and copies its int into a map; toBundle writes it back under
 * the same key. Builder seeds or copies a map, and build copies that map into a new instance.
 * equals, hashCode and toString all read the value through getEvaluationId.
 */
package com.allevan.gooddriver.ui.evaluationDetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EvaluationDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; evaluationId is stored as an Integer and unboxed by
   * a cast when read.
   */
  private final HashMap arguments = new HashMap();

  private EvaluationDetailFragmentArgs() {
  }

  private EvaluationDetailFragmentArgs(HashMap argumentsMap) {
    // Copying means later setEvaluationId calls on the Builder do not change an instance already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EvaluationDetailFragmentArgs fromBundle(Bundle bundle) {
    EvaluationDetailFragmentArgs __result = new EvaluationDetailFragmentArgs();
    // Lets the Bundle unparcel its contents with this app's class loader.
    bundle.setClassLoader(EvaluationDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("evaluationId")) {
      int evaluationId;
      evaluationId = bundle.getInt("evaluationId");
      __result.arguments.put("evaluationId", evaluationId);
    } else {
      throw new IllegalArgumentException("Required argument \"evaluationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getEvaluationId() {
    // Each way of creating an instance puts evaluationId, so this cast never unboxes a missing
    // value.
    return (int) arguments.get("evaluationId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("evaluationId")) {
      int evaluationId;
      evaluationId = (int) arguments.get("evaluationId");
      __result.putInt("evaluationId", evaluationId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EvaluationDetailFragmentArgs that = (EvaluationDetailFragmentArgs) object;
    if (arguments.containsKey("evaluationId") != that.arguments.containsKey("evaluationId")) {
      return false;
    }
    if (getEvaluationId() != that.getEvaluationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, evaluationId 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getEvaluationId();
    return result;
  }

  @Override
  public String toString() {
    return "EvaluationDetailFragmentArgs{"
        + "evaluationId=" + getEvaluationId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of original's map, so edits through this Builder leave original
     * unchanged.
     */
    public Builder(EvaluationDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int evaluationId) {
      this.arguments.put("evaluationId", evaluationId);
    }

    @NonNull
    public EvaluationDetailFragmentArgs build() {
      EvaluationDetailFragmentArgs result = new EvaluationDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEvaluationId(int evaluationId) {
      this.arguments.put("evaluationId", evaluationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getEvaluationId() {
      return (int) arguments.get("evaluationId");
    }
  }
}
