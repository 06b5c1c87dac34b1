/*
 * Analytics implementations that take their collaborators as plain constructor parameters and
 * store none of them as properties, so beyond their interface types they add no behaviour. Every
 * one except MarfeelAnalyticsRepositoryImpl takes the FirebaseAnalyticsRepository. The tracker,
 * advertising, Chartbeat and combined classes also take the ChartbeatManager. The tracker,
 * advertising and combined classes take the MarfeelAnalyticsRepository as well.
 */
package tracking

import android.content.Context

import analytics.AdvertisingAnalytics
import analytics.AnalyticsConfig
import analytics.AnalyticsTracker
import analytics.ChartbeatAnalytics
import analytics.CombinedAnalytics
import analytics.ConsentAnalytics
import analytics.EventTracker
import analytics.MarfeelAnalyticsRepository
import analytics.NavigationAnalytics
import analytics.SessionAnalytics
import analytics.UserAnalytics
import analytics.VideoAnalytics
import chartbeat.ChartbeatManager
import subscription.SubscriptionRepository

class AnalyticsTrackerImpl(
    firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    chartbeatManager: ChartbeatManager,
    marfeelAnalyticsRepository: MarfeelAnalyticsRepository,
    siteName: String
) : AnalyticsTracker

/**
 * advertisingId is a nullable String, the same type that AdvertisingIdRepository.advertisingId
 * returns.
 */
class AdvertisingAnalyticsImpl(
    firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    chartbeatManager: ChartbeatManager,
    advertisingId: String?,
    subscriptionRepository: SubscriptionRepository,
    marfeelAnalyticsRepository: MarfeelAnalyticsRepository
) : AdvertisingAnalytics

class ChartbeatAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository, chartbeatManager: ChartbeatManager) :
    ChartbeatAnalytics

class CombinedAnalyticsImpl(
    firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    chartbeatManager: ChartbeatManager,
    marfeelAnalyticsRepository: MarfeelAnalyticsRepository
) : CombinedAnalytics

/**
 * The only class here built from a Context and AnalyticsConfig instead of other repositories.
 */
class MarfeelAnalyticsRepositoryImpl(context: Context, analyticsConfig: AnalyticsConfig) : MarfeelAnalyticsRepository

class UserAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : UserAnalytics

class NavigationAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : NavigationAnalytics

class EventTrackerImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : EventTracker

class SessionAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : SessionAnalytics

class ConsentAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : ConsentAnalytics

class VideoAnalyticsImpl(firebaseAnalyticsRepository: FirebaseAnalyticsRepository) : VideoAnalytics
