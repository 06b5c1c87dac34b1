/*
 * Declares the analytics interfaces the graph binds; only article views and the paywall's shown,
 * closed and clicked events have calls.
 */
package analytics

interface AdvertisingAnalytics

interface AnalyticsTracker

interface ChartbeatAnalytics

interface CombinedAnalytics

interface ConsentAnalytics

interface EventTracker

interface MarfeelAnalyticsRepository

interface NavigationAnalytics

interface SessionAnalytics

interface UserAnalytics

interface VideoAnalytics

interface ArticlesAnalytics {
    fun trackArticleViewed()
}

interface MeteredPaywallAnalyticsRepository {
    fun trackPaywallShown()

    fun trackPaywallClosed()

    fun trackPaywallClicked(action: String)
}
