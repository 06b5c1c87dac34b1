/*
 * Holds provider functions that build the app's analytics objects, each returning a new instance
 * per call. Most trackers wrap a FirebaseAnalyticsRepository, and some also take the
 * ChartbeatManager and MarfeelAnalyticsRepository. Building the Firebase repository is not
 * side-effect free: it first starts comScore and initializes ApplicationSdk, so those start-ups
 * happen whenever that provider runs. Config values such as the site name and advertising id are
 * read once at construction time and handed over as plain results.
 */
package app.analytics.di

import android.app.Application
import android.content.Context

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.analytics.FirebaseAnalytics

import advertising.AdvertisingIdRepository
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
import chartbeat.AnalyticsLifecycleCallbacks
import chartbeat.ChartbeatConfig
import chartbeat.ChartbeatManager
import config.FlavorConfig
import login.LoginRepository
import sdk.ApplicationSdk
import subscription.SubscriptionRepository
import tracking.AdvertisingAnalyticsImpl
import tracking.AnalyticsTrackerImpl
import tracking.ChartbeatAnalyticsImpl
import tracking.CombinedAnalyticsImpl
import tracking.ConsentAnalyticsImpl
import tracking.EventTrackerImpl
import tracking.FirebaseAnalyticsRepository
import tracking.FirebaseAnalyticsRepositoryImpl
import tracking.MarfeelAnalyticsRepositoryImpl
import tracking.NavigationAnalyticsImpl
import tracking.SessionAnalyticsImpl
import tracking.UserAnalyticsImpl
import tracking.VideoAnalyticsImpl

object AnalyticsModule {

    /**
     * Registers a publisher client on comScore's shared configuration and only then calls start,
     * so the client is already configured when comScore begins with the given context.
     */
    private fun startComscore(context: Context) {
        val publisherConfig = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .build()
        val configuration = Analytics.getConfiguration()
        configuration.addClient(publisherConfig)
        Analytics.start(context)
    }

    private fun initApplicationSdk(context: Context) {
        // The context must really be an Application at runtime; an Activity or other Context here
        // makes the cast throw ClassCastException.
        ApplicationSdk.initialize(context as Application)
    }

    /**
     * The returned callbacks receive activity events only after the caller registers them with
     * Application.registerActivityLifecycleCallbacks.
     */
    fun provideActivityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return AnalyticsLifecycleCallbacks()
    }

    fun provideAnalyticsTracker(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager,
        marfeelAnalyticsRepository: MarfeelAnalyticsRepository,
        flavorConfig: FlavorConfig
    ): AnalyticsTracker {
        // siteName() is evaluated once here, so the tracker keeps that result rather than the
        // FlavorConfig itself.
        return AnalyticsTrackerImpl(
            firebaseAnalyticsRepository,
            chartbeatManager,
            marfeelAnalyticsRepository,
            flavorConfig.siteName()
        )
    }

    fun provideAdvertisingAnalytics(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager,
        advertisingIdRepository: AdvertisingIdRepository,
        subscriptionRepository: SubscriptionRepository,
        marfeelAnalyticsRepository: MarfeelAnalyticsRepository
    ): AdvertisingAnalytics {
        // advertisingId() is called once while this provider runs, and its result is passed
        // instead of the repository. The subscription repository, by contrast, is passed whole.
        return AdvertisingAnalyticsImpl(
            firebaseAnalyticsRepository,
            chartbeatManager,
            advertisingIdRepository.advertisingId(),
            subscriptionRepository,
            marfeelAnalyticsRepository
        )
    }

    fun provideChartbeatAnalytics(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager
    ): ChartbeatAnalytics {
        return ChartbeatAnalyticsImpl(firebaseAnalyticsRepository, chartbeatManager)
    }

    /**
     * Start-up order is comScore, then ApplicationSdk, then the Firebase instance. Every call
     * repeats the first two steps, so this provider is meant to run once per process.
     */
    fun provideFirebaseAnalyticsRepository(
        context: Context,
        analyticsConfig: AnalyticsConfig,
        flavorConfig: FlavorConfig,
        advertisingIdRepository: AdvertisingIdRepository,
        loginRepository: LoginRepository
    ): FirebaseAnalyticsRepository {
        // Initialize ComScore
        startComscore(context)

        // Initialize the application SDK
        initApplicationSdk(context)

        // Chartbeat account id and domain come from AnalyticsConfig and are bundled here. They go
        // to the Firebase repository, not to a Chartbeat object.
        val chartbeatConfig = ChartbeatConfig(
            analyticsConfig.chartbeatAccountId(),
            analyticsConfig.chartbeatDomain()
        )

        // Create the FirebaseAnalytics instance
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // Return the Firebase analytics repository implementation
        return FirebaseAnalyticsRepositoryImpl(
            chartbeatConfig,
            firebaseAnalytics,
            flavorConfig,
            advertisingIdRepository,
            loginRepository
        )
    }

    /**
     * This and the following single-argument providers each wrap the same
     * FirebaseAnalyticsRepository in a new, feature-specific implementation.
     */
    fun provideUserAnalytics(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): UserAnalytics {
        return UserAnalyticsImpl(firebaseAnalyticsRepository)
    }

    fun provideMarfeelAnalyticsRepository(
        context: Context,
        analyticsConfig: AnalyticsConfig
    ): MarfeelAnalyticsRepository {
        // The Marfeel repository gets the context and the whole AnalyticsConfig and reads whatever
        // settings it needs itself.
        return MarfeelAnalyticsRepositoryImpl(context, analyticsConfig)
    }

    fun provideNavigationAnalytics(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): NavigationAnalytics {
        return NavigationAnalyticsImpl(firebaseAnalyticsRepository)
    }

    fun provideEventTracker(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): EventTracker {
        return EventTrackerImpl(firebaseAnalyticsRepository)
    }

    fun provideSessionAnalytics(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): SessionAnalytics {
        return SessionAnalyticsImpl(firebaseAnalyticsRepository)
    }

    fun provideConsentAnalytics(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): ConsentAnalytics {
        return ConsentAnalyticsImpl(firebaseAnalyticsRepository)
    }

    fun provideVideoAnalytics(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): VideoAnalytics {
        return VideoAnalyticsImpl(firebaseAnalyticsRepository)
    }

    fun provideCombinedAnalytics(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager,
        marfeelAnalyticsRepository: MarfeelAnalyticsRepository
    ): CombinedAnalytics {
        // Takes the same three backends as the tracker built by provideAnalyticsTracker, but
        // without a site name.
        return CombinedAnalyticsImpl(
            firebaseAnalyticsRepository,
            chartbeatManager,
            marfeelAnalyticsRepository
        )
    }
}
