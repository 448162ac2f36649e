/*
 * Shows the splash screen and decides, from the stored terms-and-conditions answer, whether to
 * continue into the app. About one second after the view is created it asks SplashViewModel for
 * that answer. The observer set up in loadListeners turns each posted state into an action: it
 * navigates to the main screen when the terms are accepted and otherwise shows the terms dialog.
 * In that dialog, Yes asks the ViewModel to store acceptance and No closes the activity. Both
 * error states lead back to the dialog, so only an Accepted state moves the user on.
 */
package com.allevan.gooddriver.ui.splash

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController

import com.allevan.gooddriver.R
import com.allevan.gooddriver.databinding.FragmentSplashBinding
import com.allevan.gooddriver.ui.BaseFragment
import com.allevan.gooddriver.ui.splash.SplashViewModel.ViewState

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    private var _binding: FragmentSplashBinding? = null
    /**
     * Koin supplies the ViewModel scoped to this fragment, so it and its last state outlive a
     * recreated view.
     */
    val _viewModel: SplashViewModel by viewModel()

    /**
     * Non-null access to _binding; it throws if read before onCreateView has set it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadListeners()
        // The acceptance check runs 1000 ms after the view is created, so the splash stays visible
        // at least that long. A fragment detached by then (left or recreated) skips it.
        Handler().postDelayed({
            context?.let { _viewModel.areTermsAndConditionsAccepted(it) }
        }, 1000)
    }

    private fun loadListeners() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and a recreated
        // view receives the latest state again, which can reopen the dialog.
        _viewModel.viewState.observe(viewLifecycleOwner) {
            // InitState, set when the ViewModel is created and delivered first, falls to the empty
            // else branch and does nothing.
            when (it) {
                ViewState.ErrorGetting -> {
                    hideLoading()
                    showTermsAndConditions()
                }
                ViewState.Loading -> {
                    showLoading()
                }
                ViewState.NotAccepted -> {
                    hideLoading()
                    showTermsAndConditions()
                }
                ViewState.Accepted -> {
                    hideLoading()
                    findNavController().navigate(R.id.action_Splash_to_Main)
                }
                ViewState.ErrorAccepting -> {
                    hideLoading()
                    // Saving the acceptance failed, so the error is shown and the dialog is
                    // offered again to let the user retry.
                    showToastError(getString(R.string.error_generic))
                    showTermsAndConditions()
                }
                else -> {}
            }
        }
    }

    /**
     * Mostrar términos y condiciones.
     */
    private fun showTermsAndConditions() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.terms)
        builder.setPositiveButton(R.string.yes) { dialog, _ ->
            dialog.dismiss()
            // The outcome comes back through viewState as Accepted or ErrorAccepting.
            _viewModel.acceptTermsAndConditions(requireContext())
        }
        // Declining closes the hosting activity without storing any answer.
        builder.setNegativeButton(R.string.no) { _, _ ->
            activity?.finish()
        }
        builder.create().show()
    }

}
