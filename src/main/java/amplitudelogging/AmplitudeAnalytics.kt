/*
 * AmplitudeAnalyticsImpl only gathers DebugPlugin instances in a public list, in the order they
 * were added and with duplicates kept; the app tests read that list.
 */
package amplitudelogging

import amplitude.AmplitudeAnalyticsService

interface AmplitudeAnalytics

class AmplitudeAnalyticsImpl(amplitudeAnalyticsService: AmplitudeAnalyticsService) : AmplitudeAnalytics {
    val plugins = mutableListOf<DebugPlugin>()

    fun addPlugin(plugin: DebugPlugin) {
        plugins += plugin
    }
}

class DebugPlugin
