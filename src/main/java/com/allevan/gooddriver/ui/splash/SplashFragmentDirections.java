/*
 * Holds the single navigation action from the splash screen to the main screen, exposed as a
 * static factory.
 */
package com.allevan.gooddriver.ui.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.allevan.gooddriver.R;

public class SplashFragmentDirections {
    private SplashFragmentDirections() {
    }

    public static NavDirections actionSplashToMain() {
        return new ActionOnlyNavDirections(R.id.action_Splash_to_Main);
    }
}
