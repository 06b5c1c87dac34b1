/*
 * Builds the Amplitude analytics object by wrapping the given service in AmplitudeAnalyticsImpl. A
 * DebugPlugin is attached only for debuggable builds, and callers get it back typed as the
 * AmplitudeAnalytics interface.
 */
package app.analytics.di

import android.content.Context

import amplitude.AmplitudeAnalyticsService
import amplitudelogging.AmplitudeAnalytics
import amplitudelogging.AmplitudeAnalyticsImpl
import amplitudelogging.DebugPlugin
import environment.AppEnvironment

object AmplitudeModule {

    fun provideAmplitudeAnalytics(
        context: Context,
        amplitudeAnalyticsService: AmplitudeAnalyticsService
    ): AmplitudeAnalytics {

        val amplitudeAnalytics: AmplitudeAnalyticsImpl = AmplitudeAnalyticsImpl(amplitudeAnalyticsService)

        // The extra plugin is only added when the context check passes
        if (AppEnvironment.isDebuggable(context)) {
            amplitudeAnalytics.addPlugin(DebugPlugin())
        }
        return amplitudeAnalytics
    }

}
