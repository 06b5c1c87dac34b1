/*
 * Maps article and paywall analytics calls onto named events of FirebaseAnalyticsRepository, and
 * sends each event at the moment it is tracked.
 */
package tracking

import android.os.Bundle

import analytics.ArticlesAnalytics
import analytics.MeteredPaywallAnalyticsRepository

class ArticlesAnalyticsImpl(private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : ArticlesAnalytics {
    /**
     * Logs with no parameters through the interface's default null Bundle.
     */
    override fun trackArticleViewed() = firebaseAnalyticsRepository.logEvent("article_viewed")
}

class MeteredPaywallAnalyticsRepositoryImpl(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository
) : MeteredPaywallAnalyticsRepository {
    override fun trackPaywallShown() = firebaseAnalyticsRepository.logEvent("paywall_shown")

    override fun trackPaywallClosed() = firebaseAnalyticsRepository.logEvent("paywall_closed")

    /**
     * The click action is the event's only parameter, so action "subscribe" logs paywall_clicked
     * with action set to subscribe.
     */
    override fun trackPaywallClicked(action: String) =
        firebaseAnalyticsRepository.logEvent("paywall_clicked", Bundle().apply { putString("action", action) })
}
