/*
 * Drives one driving-evaluation screen. Once location permission is granted and a six-step
 * countdown ends, it starts sensor readings in EvaluateViewModel and posts a Runnable that redraws
 * the timer every 300 ms until the configured maximum time. The finish button appears after the
 * minimum time. Pressing it, reaching the maximum time or the fragment stopping each stop the
 * readings, and stopping is what makes the view model save the evaluation. Observed view-model
 * data then drives the UI: distances recolour and resize the two radar circles, view state shows
 * or hides loading, and a saved evaluation leads to its detail screen.
 */
package com.allevan.gooddriver.ui.newEvaluation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.allevan.gooddriver.R
import com.allevan.gooddriver.components.Countdown
import com.allevan.gooddriver.databinding.FragmentEvaluateBinding
import com.allevan.gooddriver.ui.BaseFragment
import com.allevan.gooddriver.ui.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class EvaluateFragment : BaseFragment() {

    private var _binding: FragmentEvaluateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!

    val _viewModel: EvaluateViewModel by viewModel()

    /**
     * Both limits come from integer resources in onViewCreated and are compared directly against
     * elapsed milliseconds in timedTask.
     */
    private var maxTimeEvaluation: Int = 0
    private var minTimeEvaluation: Int = 0

    var handler: Handler? = null
    /**
     * Start time set when the countdown ends; timedTask dereferences it, so it must be set before
     * the task is first posted.
     */
    var init: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEvaluateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maxTimeEvaluation = resources.getInteger(R.integer.max_tiempo_evaluacion)
        minTimeEvaluation = resources.getInteger(R.integer.min_tiempo_evaluacion)

        binding.fragmentEvaluateTimerSensor.setInitialData(
            maxTimeEvaluation,
            minTimeEvaluation
        )
        binding.fragmentEvaluateFinishButton.setOnClickListener {
            evaluarResultado()
        }
        loadListeners()
    }

    override fun onResume() {
        // Runs on every resume, so each return to the screen goes through the permission check and
        // the countdown again.
        startRadarSensors()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        _viewModel.stopAccelerometerReadings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer goes with the screen.
        handler?.removeCallbacks(timedTask)
    }

    private fun loadListeners() {
        _viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                EvaluateViewModel.ViewState.Loading -> showLoading()
                EvaluateViewModel.ViewState.ErrorSave -> {
                    hideLoading()
                    showToastError(getString(R.string.error_generic))
                    activity?.onBackPressed()
                }
                EvaluateViewModel.ViewState.InitState ->  hideLoading()
            }
        }
        // Fires after the view model has stored the evaluation; the stored id is required for the
        // detail route.
        _viewModel.savedEvaluation.observe(viewLifecycleOwner) { evaluation ->
            val id = evaluation.id!!

            val action =
                EvaluateFragmentDirections.actionEvaluateToDetail(id)
            findNavController().navigate(action)
        }
        _viewModel.distance.observe(viewLifecycleOwner) { distances ->
            if (distances == null) {
                return@observe
            }
            // Circles are redrawn only once a limit has been posted. A distance above the limit
            // turns its circle red, and the size factor is distance divided by limit, times two:
            // with a limit of 100, a distance of 50 gives 1.0 and green, while 150 gives 3.0 and
            // red.
            _viewModel.limit.value?.let { limit ->
                val color1 =
                    if (distances[0] > limit) R.drawable.red_transparent_circle else R.drawable.green_circle
                val color2 =
                    if (distances[1] > limit) R.drawable.red_transparent_circle else R.drawable.green_circle
                val p1 = (distances[0] / limit * 2.0).toFloat()
                val p2 = (distances[1] / limit * 2.0).toFloat()
                binding.fragmentEvaluateTimerSensor.redraw(
                    color1,
                    color2,
                    p1,
                    p2
                )
            }
        }
    }
    private fun startRadarSensors() {
        checkLocationPermissions(object : MainActivity.LocationPermisionsInterface {
            override fun onPermisionsRegected() {
                showToastError(getString(R.string.permissions_regected))
                requireActivity().onBackPressed()
            }

            override fun onPermisionsGranted() {
                binding.fragmentEvaluateCountdown.visibility = View.VISIBLE
                binding.fragmentEvaluateCountdown.startCountDown(
                    6,
                    object : Countdown.CountdownListener {
                        override fun onCountdownEnds() {
                            _viewModel.startAccelerometerReadings(requireContext())
                            init = System.currentTimeMillis()
                            binding.fragmentEvaluateCountdown.visibility = View.GONE
                            binding.fragmentEvaluateTimerSensor.visibility = View.VISIBLE
                            // Created inside the countdown callback on the main thread, so
                            // timedTask runs on the main looper and can touch views.
                            handler = Handler()
                            handler!!.post(timedTask)
                        }
                    })
            }
        })
    }

    /**
     * Stopping readings triggers the save in the view model; navigation then follows from the
     * savedEvaluation observer.
     */
    private fun evaluarResultado() {
        binding.fragmentEvaluateFinishButton.visibility = View.GONE
        _viewModel.stopAccelerometerReadings()
    }

    // Redraws the timer every 300 ms until the maximum evaluation time is reached or the view is
    // destroyed
    val timedTask: Runnable = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            val timePassedMilis = now - init!!
            // Reaching the maximum ends the evaluation without reposting, so the polling loop
            // stops here.
            if (timePassedMilis >= maxTimeEvaluation) {
                evaluarResultado()
            } else {
                binding.fragmentEvaluateTimerSensor.redrawTimer(timePassedMilis)
                if (timePassedMilis > minTimeEvaluation) {
                    binding.fragmentEvaluateFinishButton.visibility = View.VISIBLE
                }
                // Each tick schedules the next one, so the loop runs only while this branch keeps
                // being taken.
                handler!!.postDelayed(this, 300)
            }
        }
    }
}
