/*
 * Koin module that binds each repository interface to one shared instance, created when it is
 * first requested.
 */
package com.allevan.gooddriver.repository.di

import com.allevan.gooddriver.repository.ucRepo.AchievementsRepo
import com.allevan.gooddriver.repository.ucRepo.IAchievementsRepo
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo
import com.allevan.gooddriver.repository.ucRepo.PreferencesRepo

import org.koin.dsl.module

val repoModule = module {
    single<IPreferencesRepo> { PreferencesRepo() }
    single<IAchievementsRepo> { AchievementsRepo() }
}
