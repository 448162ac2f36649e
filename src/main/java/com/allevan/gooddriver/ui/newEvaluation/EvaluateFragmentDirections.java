/*
 * Builds the one navigation request that leaves the evaluate screen: an ActionEvaluateToDetail
 * carrying evaluationId, which getArguments packs into a Bundle under "evaluationId" for
 * R.id.action_Evaluate_to_Detail. It mirrors the detail action in MainFragmentDirections but has
 * its own action id, and equals tells the two apart by class.
 */
package com.allevan.gooddriver.ui.newEvaluation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.allevan.gooddriver.R;

import java.util.HashMap;

public class EvaluateFragmentDirections {
    private EvaluateFragmentDirections() {
    }

    @NonNull
    public static ActionEvaluateToDetail actionEvaluateToDetail(int evaluationId) {
        // The constructor is private, so this factory is the only way to create the action.
        return new ActionEvaluateToDetail(evaluationId);
    }

    public static class ActionEvaluateToDetail implements NavDirections {
        /**
         * Always holds evaluationId: the constructor puts it and the only setter overwrites it, so
         * getEvaluationId can unbox without a null check.
         */
        private final HashMap arguments = new HashMap();

        private ActionEvaluateToDetail(int evaluationId) {
            this.arguments.put("evaluationId", evaluationId);
        }

        @NonNull
        public ActionEvaluateToDetail setEvaluationId(int evaluationId) {
            this.arguments.put("evaluationId", evaluationId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true given how the map is filled, so the Bundle holds exactly one int.
            if (arguments.containsKey("evaluationId")) {
                int evaluationId = (int) arguments.get("evaluationId");
                __result.putInt("evaluationId", evaluationId);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_Evaluate_to_Detail;
        }

        @SuppressWarnings("unchecked")
        public int getEvaluationId() {
            return (int) arguments.get("evaluationId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEvaluateToDetail that = (ActionEvaluateToDetail) object;
            if (arguments.containsKey("evaluationId") != that.arguments.containsKey("evaluationId")) {
                return false;
            }
            if (getEvaluationId() != that.getEvaluationId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For example, evaluationId 12 gives 31 * 1 + 12 = 43 before the action id is folded
            // in the same way.
            result = 31 * result + getEvaluationId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEvaluateToDetail(actionId=" + getActionId() + "){"
                    + "evaluationId=" + getEvaluationId()
                    + "}";
        }
    }
}
