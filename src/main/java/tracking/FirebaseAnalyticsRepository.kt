/*
 * Wraps FirebaseAnalytics.logEvent behind an interface whose default null Bundle lets callers log
 * events without parameters.
 */
package tracking

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import advertising.AdvertisingIdRepository
import chartbeat.ChartbeatConfig
import config.FlavorConfig
import login.LoginRepository

interface FirebaseAnalyticsRepository {
    fun logEvent(name: String, params: Bundle? = null)
}

/**
 * Keeps only firebaseAnalytics; the config, flavor, advertising and login arguments are taken but
 * not stored.
 */
class FirebaseAnalyticsRepositoryImpl(
    chartbeatConfig: ChartbeatConfig,
    private val firebaseAnalytics: FirebaseAnalytics,
    flavorConfig: FlavorConfig,
    advertisingIdRepository: AdvertisingIdRepository,
    loginRepository: LoginRepository
) : FirebaseAnalyticsRepository {
    override fun logEvent(name: String, params: Bundle?) {
        firebaseAnalytics.logEvent(name, params)
    }
}
