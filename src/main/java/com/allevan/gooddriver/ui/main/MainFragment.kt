/*
 * Shows the user's saved evaluations and links to a new evaluation, the achievements screen and
 * each evaluation's detail. onViewCreated subscribes to the view model's state and list LiveData
 * before it wires the buttons. Each onResume asks MainViewModel to reload; it posts Loading, then
 * either the list or an error state. Every list it posts replaces the adapter, whose callbacks
 * open the detail screen or send a removal back to the view model, which reloads on success. The
 * binding is shared by all callbacks and exists only between onCreateView and onDestroyView.
 */
package com.allevan.gooddriver.ui.main

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.allevan.gooddriver.R
import com.allevan.gooddriver.databinding.FragmentMainBinding
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.ui.BaseFragment
import com.allevan.gooddriver.ui.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment(){
    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView; reading it outside that throws.
     */
    private val binding get() = _binding!!
    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment, so it outlives
     * view recreation.
     */
    val  _viewModel: MainViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The action bar is hidden only when the host is MainActivity; any other host is left
        // unchanged.
        if (activity is MainActivity) {
            (activity as MainActivity).showActionBar(false)
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop delivering at onDestroyView, before the
        // binding is nulled.
        loadListeners()

        binding.mainNewEvaluationButton.setOnClickListener {

            // Navigation to a new evaluation happens only after the user accepts the warning;
            // cancel only closes the dialog.
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.dont_touch_message)
            builder.setPositiveButton(R.string.accept) { dialog, _ ->
                dialog.dismiss()
                findNavController().navigate(R.id.action_Main_to_Evaluate)
            }
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        }

        binding.fab.setOnClickListener {
            findNavController().navigate(R.id.action_Main_to_Achievements)
        }

        // Forces the FAB icon to white whatever tint the theme would apply.
        binding.fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any binding access after this throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val layoutManager = LinearLayoutManager(context)
        binding.mainEvaluationsList.layoutManager = layoutManager
        // Reloading on every resume refreshes the list after returning from an evaluation or the
        // detail screen.
        _viewModel.getEvaluations(requireContext())
    }

    /**
     * Carga observers live data.
     */
    private fun loadListeners() {
        _viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // InitState is what the view model posts after a successful load, so it also ends
                // the loading indicator.
                MainViewModel.ViewState.InitState -> hideLoading()
                MainViewModel.ViewState.Loading -> showLoading()
                MainViewModel.ViewState.ErrorGetEvaluations -> {
                    hideLoading()
                    showToastError(getString(R.string.error_get_evaluations))
                }
                MainViewModel.ViewState.ErrorRemoveEvaluation -> {
                    hideLoading()
                    showToastError(getString(R.string.error_remove_evaluation))
                }
                else -> {
                }
            }
        }
        _viewModel.evaluations.observe(viewLifecycleOwner) {
            drawEvalutaions(it)
        }
    }

    /**
     * A null list leaves the current adapter and the list's visibility untouched.
     */
    private fun drawEvalutaions(evaluations: List<Model.Evaluation>?) {
        if (evaluations != null) {

            binding.mainEvaluationsList.visibility = View.VISIBLE
            val mAdapter = MyEvaluationsAdapter(requireContext(), evaluations, object : MyEvaluationsAdapter.OnItemClickListener {
                override fun onItemClick(evaluation: Model.Evaluation) {
                    // A null evaluation id throws here instead of navigating.
                    val action = MainFragmentDirections.actionMainToDetail(evaluation.id!!)
                    findNavController().navigate(action)
                }

                override fun removeEvalutaion(evaluation: Model.Evaluation) {
                    // The adapter's list is not edited; on success the view model reloads and a
                    // new adapter is built from the fresh list.
                    _viewModel.removeEvaluation(evaluation, requireContext())
                }

            })
            binding.mainEvaluationsList.adapter = mAdapter
        }
    }

}
