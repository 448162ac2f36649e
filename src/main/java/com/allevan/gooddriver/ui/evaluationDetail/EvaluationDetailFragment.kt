/*
 * Shows the detail of one evaluation whose id arrives as a navigation argument. Observers on the
 * view model's state and evaluation are registered in onViewCreated, and each onResume then asks
 * the view model to load the evaluation. A loading state shows the spinner, an error shows a toast
 * and leaves the screen, and a received evaluation fills the image, title, text and three
 * formatted scores.
 */
package com.allevan.gooddriver.ui.evaluationDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.allevan.gooddriver.R
import com.allevan.gooddriver.databinding.FragmentTagDetalleBinding
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.ui.BaseFragment
import java.text.DecimalFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class EvaluationDetailFragment : BaseFragment() {

    val _viewModel: EvaluationDetailViewModel by viewModel()

    /**
     * Supplies evaluationId, which onResume passes to the view model on every load.
     */
    val args : EvaluationDetailFragmentArgs by navArgs()

    private var _binding: FragmentTagDetalleBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTagDetalleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadListeners()

    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the evaluation; the
        // observers are already registered in onViewCreated by then.
        _viewModel.searchEvaluation(requireContext(), args.evaluationId)
    }

    fun loadListeners(){
        // Si existe la evaluación, pintaríamos los datos
        _viewModel.viewState.observe(viewLifecycleOwner){viewState->
            when(viewState){
                EvaluationDetailViewModel.ViewState.ErrorGetEvaluation -> {
                    showToastError(getString(R.string.error_get_evaluation))
                    // Leaves the detail screen after the error toast, since there is nothing to
                    // show.
                    activity?.onBackPressed()
                }
                EvaluationDetailViewModel.ViewState.InitState -> hideLoading()
                EvaluationDetailViewModel.ViewState.Loading -> showLoading()
            }
        }
        // Each posted evaluation redraws the whole screen with fresh resources and text.
        _viewModel.evaluation.observe(viewLifecycleOwner){evaluation->
            drawEvaluation(evaluation)
        }
    }

    private fun drawEvaluation(evaluation : Model.Evaluation){

            // Image, body and title are all picked by the view model from the integer part of the
            // overall calification.
            binding.fragmentTagDetailImage.setImageBitmap(_viewModel.getImage(requireContext(),evaluation))

            binding.fragmentTagDetailText.text = _viewModel.getBody(requireContext(),evaluation)

            binding.fragmentTagDetailTitle.text = _viewModel.getTitle(requireContext(),evaluation)

            //Pintem la puntuació general
            val df = DecimalFormat()
            // Formats in the default locale with at most two decimals, so 7.456 appears as 7.46
            // (or 7,46 in a locale using a comma), and 8.0 appears as 8.
            df.setMaximumFractionDigits(2)
            binding.fragmentTagDetailCalification.text = df.format(evaluation.calification)
            binding.fragmentTagDetailCalificationStavility.text = df.format(evaluation.stavility_calification)
            binding.fragmentTagDetailCalificationAggressiveness.text = df.format(evaluation.aggressiveness_calification)

    }

}
