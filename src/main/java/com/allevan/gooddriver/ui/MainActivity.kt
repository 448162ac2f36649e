/*
 * Hosts the navigation graph under the toolbar's action bar and runs the coarse-location
 * permission flow for other screens. A caller passes a LocationPermisionsInterface to
 * checkLocationPermissions, which stores it in a field. If the permission is already held, the
 * caller is told at once. Otherwise the system dialog is shown and onRequestPermissionsResult
 * reports back. On a grant, that handler calls checkLocationPermissions again with null, so the
 * listener stored by the earlier call receives the grant. showActionBar and getMainView let other
 * screens change the toolbar and reach the root view.
 */
package com.allevan.gooddriver.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.allevan.gooddriver.R
import com.allevan.gooddriver.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private var _binding: ActivityMainBinding? = null
    /**
     * Holds the last non-null listener given to checkLocationPermissions. It stays across calls
     * and is not cleared in this class.
     */
    private var mLocationPermisionsInterface: LocationPermisionsInterface? = null

    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The graph's start destination is the only top level destination.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Falls back to the activity's own up handling when the nav controller has nowhere to go
        // up to.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * One flag turns the up arrow and home button on or off together, and the toolbar is made
     * visible in both cases.
     */
    fun showActionBar(homeEnabled: Boolean) {
        binding.toolbar.visibility = View.VISIBLE
        supportActionBar?.setHomeButtonEnabled(homeEnabled)
        supportActionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
        supportActionBar?.setDisplayShowHomeEnabled(homeEnabled)
    }

    fun getMainView(): View{
        return binding.root
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for the request code sent by checkLocationPermissions are handled. Results
        // for other codes are ignored here.
        if (requestCode == MY_PERMISSIONS_REQUEST_COARSE) {
            if(permissions.isNotEmpty()){
                if (permissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Passing null keeps the stored listener, so the second check finds the
                    // permission held and calls onPermisionsGranted.
                    checkLocationPermissions(null)
                } else {
                    // A denial, or a result whose first permission is a different one, goes to the
                    // stored listener if there is one.
                    mLocationPermisionsInterface?.onPermisionsRegected()
                }
            }
        }
    }

    fun checkLocationPermissions(locationPermisionsInterface: LocationPermisionsInterface?) {
        locationPermisionsInterface?.let {
            mLocationPermisionsInterface = it
        }
        if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    MY_PERMISSIONS_REQUEST_COARSE)
        } else {
            mLocationPermisionsInterface?.onPermisionsGranted()
        }

    }
    interface LocationPermisionsInterface {
        fun onPermisionsGranted()
        fun onPermisionsRegected()
    }

    companion object {
        private const val MY_PERMISSIONS_REQUEST_COARSE = 243
    }
}
