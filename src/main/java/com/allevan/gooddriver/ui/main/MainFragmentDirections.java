/*
 * Builds the navigation requests that leave the main screen. Two actions carry no arguments and
 * return ActionOnlyNavDirections for their action id. The detail action returns an
 * ActionMainToDetail holding evaluationId, whose getArguments puts it in a Bundle under the key
 * "evaluationId", the same key EvaluationDetailFragmentArgs.fromBundle requires.
 */
package com.allevan.gooddriver.ui.main;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.allevan.gooddriver.R;

import java.util.HashMap;

public class MainFragmentDirections {
    /**
     * Not instantiable; callers use only the static factories.
     */
    private MainFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMainToEvaluate() {
        return new ActionOnlyNavDirections(R.id.action_Main_to_Evaluate);
    }

    @NonNull
    public static ActionMainToDetail actionMainToDetail(int evaluationId) {
        // Each call returns a new object, so setEvaluationId on it does not affect other requests.
        return new ActionMainToDetail(evaluationId);
    }

    @NonNull
    public static NavDirections actionMainToAchievements() {
        return new ActionOnlyNavDirections(R.id.action_Main_to_Achievements);
    }

    public static class ActionMainToDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToDetail(int evaluationId) {
            this.arguments.put("evaluationId", evaluationId);
        }

        @NonNull
        public ActionMainToDetail setEvaluationId(int evaluationId) {
            // Replaces the stored value and returns this so the call can be chained before
            // navigating.
            this.arguments.put("evaluationId", evaluationId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle per call, so changes made to the result do not reach the stored
            // map.
            Bundle __result = new Bundle();
            if (arguments.containsKey("evaluationId")) {
                int evaluationId = (int) arguments.get("evaluationId");
                __result.putInt("evaluationId", evaluationId);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_Main_to_Detail;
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
            ActionMainToDetail that = (ActionMainToDetail) object;
            if (arguments.containsKey("evaluationId") != that.arguments.containsKey("evaluationId")) {
                return false;
            }
            if (getEvaluationId() != that.getEvaluationId()) {
                return false;
            }
            // Both sides return the same constant here, so this check never fails for two
            // ActionMainToDetail objects.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For example, evaluationId 5 gives 31 * 1 + 5 = 36, then 36 * 31 plus the action id;
            // large values wrap around in int arithmetic without error.
            result = 31 * result + getEvaluationId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToDetail(actionId=" + getActionId() + "){"
                    + "evaluationId=" + getEvaluationId()
                    + "}";
        }
    }
}
