/*
 * Shows the achievements in a vertical RecyclerView and asks AchievementsViewModel to reload them
 * each time the screen resumes. View-state changes show or hide the loading indicator, and an
 * error state also shows a generic error toast. Each list the ViewModel emits replaces the
 * RecyclerView's adapter with a new AchievementsAdapter.
 */
package com.allevan.gooddriver.ui.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.allevan.gooddriver.R
import com.allevan.gooddriver.databinding.FragmentAchievementsListBinding
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AchievementsListFragment : BaseFragment() {

    private var _binding: FragmentAchievementsListBinding? = null
    private val binding get() = _binding!!
    /**
     * Comes from Koin's viewModel delegate, so it is scoped to this fragment.
     */
    val _viewModel: AchievementsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAchievementsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadListeners()
        val manager = LinearLayoutManager(context)
        binding.fragmentAchievementsList.layoutManager = manager
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the list is fetched again
        // each time.
        _viewModel.getAchievements(requireContext())
    }

    private fun loadListeners() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and do not pile up
        // when the view is recreated.
        _viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                AchievementsViewModel.ViewState.InitState -> hideLoading()
                AchievementsViewModel.ViewState.Loading -> showLoading()
                AchievementsViewModel.ViewState.ErrorGetAchievements -> {
                    hideLoading()
                    showToastError(getString(R.string.error_generic))
                }
                else -> {

                }
            }
        }
        _viewModel.achievements.observe(viewLifecycleOwner) {
            drawList(it)
        }
    }

    private fun drawList(achievements: List<Model.Achievement>) {
        // A new adapter is built for every emitted list instead of updating the existing one.
        val adapter = AchievementsAdapter(requireContext(), achievements)
        binding.fragmentAchievementsList.adapter = adapter
    }
}
