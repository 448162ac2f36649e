/*
 * Declares how Koin builds each screen's view model, each taking one dependency that get()
 * resolves by type from the loaded modules.
 */
package com.allevan.gooddriver.commons

import com.allevan.gooddriver.ui.achievements.AchievementsViewModel
import com.allevan.gooddriver.ui.evaluationDetail.EvaluationDetailViewModel
import com.allevan.gooddriver.ui.main.MainViewModel
import com.allevan.gooddriver.ui.newEvaluation.EvaluateViewModel
import com.allevan.gooddriver.ui.splash.SplashViewModel
import org.koin.dsl.module

/**
 * UI 인젝션
 * */
val uiModule = module {
  // factory creates a new instance on every request instead of sharing one.
  factory { SplashViewModel(get()) }

  factory { MainViewModel(get()) }

  factory { EvaluateViewModel(get()) }

  factory { EvaluationDetailViewModel(get()) }

  factory { AchievementsViewModel(get()) }
}
