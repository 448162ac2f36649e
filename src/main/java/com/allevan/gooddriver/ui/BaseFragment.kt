package com.allevan.gooddriver.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.allevan.gooddriver.R

/**
 * Base of the app's fragments: the loading indicator and error toasts, and the location
 * permission, which MainActivity asks for.
 */
open class BaseFragment : Fragment() {

    fun showLoading() {
        setLoadingVisibility(View.VISIBLE)
    }

    fun hideLoading() {
        setLoadingVisibility(View.GONE)
    }

    private fun setLoadingVisibility(visibility: Int) {
        val loading = (activity as? MainActivity)?.getMainView()?.findViewById<View>(R.id.loading)
        loading?.visibility = visibility
    }

    fun showToastError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun checkLocationPermissions(listener: MainActivity.LocationPermisionsInterface) {
        (activity as MainActivity).checkLocationPermissions(listener)
    }
}
