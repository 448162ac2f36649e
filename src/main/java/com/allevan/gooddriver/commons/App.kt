/*
 * Starts Koin once when the application is created, giving it the Android context and registering
 * the UI and repository modules together.
 */
package com.allevan.gooddriver.commons

import android.app.Application
import com.allevan.gooddriver.repository.di.repoModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App: Application() {
  override fun onCreate() {
    super.onCreate()
    startKoin {
      androidContext(this@App)
      modules(listOf(uiModule, repoModule))
    }
  }
}
