/*
 * Builds the app's whole object graph by hand, calling each provider once and keeping its result
 * in a val: fixed configuration first, then analytics, trackers, config, networking and news data.
 * Kotlin runs property initializers from top to bottom, so a val may only use vals declared above
 * it. A line moved below one of its users would pass null into that user's provider. One
 * OkHttpClient, one Moshi and one ExecutionContext are shared by everything that takes them.
 */
package app

import android.app.Application

import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.data.news.remote.request.ArticleRequest
import com.jaltevio.data.news.remote.request.LatestNewsRequest
import com.jaltevio.data.news.remote.request.PuzzleRequest
import com.jaltevio.data.news.remote.request.TopicRequest
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import advertising.AdvertisingIdRepository
import amplitude.AmplitudeAnalyticsService
import analytics.AnalyticsConfig
import app.analytics.di.AmplitudeModule
import app.analytics.di.AnalyticsModule
import app.analytics.di.FactoryBindings
import app.news.di.ConfigModule
import app.news.di.InstagramApiModule
import app.news.di.MantisApiModule
import app.news.di.NewsModule
import app.news.di.RequestModule
import appconfig.AppConfigDataSource
import chartbeat.ChartbeatManager
import config.FlavorConfig
import coroutine.ExecutionContext
import login.LoginRepository
import pagetracking.PageTrackerAssistedFactory
import pagetracking.ScreenTrackerAssistedFactory
import subscription.SubscriptionRepository
import time.TimeFormatting
import tracking.ArticlesAnalyticsImpl
import tracking.MeteredPaywallAnalyticsRepositoryImpl
import trackers.DataModelTrackerAssistedFactory
import trackers.LayoutTrackerAssistedFactory
import usecase.GetArticlesListWithAdapterHandleUseCase

/**
 * Every provider of the modules called once, each instance kept and handed on, as a DI container would.
 */
class AppGraph(application: Application) {
    /**
     * The second value is the publication id; the test expects the app config URL built from it to
     * carry that id as a path segment.
     */
    val flavorConfig = FlavorConfig("News", "news")
    val analyticsConfig = AnalyticsConfig("10001", "news.publisher.example")
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so this one keeps its slash;
     * the test checks that rule for the mantis provider.
     */
    val appInfo = AppInfo("https://api.prod.mantis.publisher.example/")
    val advertisingIdRepository = AdvertisingIdRepository(application)
    val loginRepository = LoginRepository()
    val subscriptionRepository = SubscriptionRepository()
    val chartbeatManager = ChartbeatManager()

    /**
     * Almost every analytics provider below takes this repository, so it must be built before
     * them.
     */
    val firebaseAnalyticsRepository = AnalyticsModule.provideFirebaseAnalyticsRepository(application, analyticsConfig, flavorConfig, advertisingIdRepository, loginRepository)
    /**
     * NewsApplication registers this same instance, and the test casts it to
     * AnalyticsLifecycleCallbacks to read what it recorded.
     */
    val activityLifecycleCallbacks = AnalyticsModule.provideActivityLifecycleCallbacks()
    val marfeelAnalyticsRepository = AnalyticsModule.provideMarfeelAnalyticsRepository(application, analyticsConfig)
    val analyticsTracker = AnalyticsModule.provideAnalyticsTracker(firebaseAnalyticsRepository, chartbeatManager, marfeelAnalyticsRepository, flavorConfig)
    val advertisingAnalytics = AnalyticsModule.provideAdvertisingAnalytics(firebaseAnalyticsRepository, chartbeatManager, advertisingIdRepository, subscriptionRepository, marfeelAnalyticsRepository)
    val chartbeatAnalytics = AnalyticsModule.provideChartbeatAnalytics(firebaseAnalyticsRepository, chartbeatManager)
    val userAnalytics = AnalyticsModule.provideUserAnalytics(firebaseAnalyticsRepository)
    val navigationAnalytics = AnalyticsModule.provideNavigationAnalytics(firebaseAnalyticsRepository)
    val eventTracker = AnalyticsModule.provideEventTracker(firebaseAnalyticsRepository)
    val sessionAnalytics = AnalyticsModule.provideSessionAnalytics(firebaseAnalyticsRepository)
    val consentAnalytics = AnalyticsModule.provideConsentAnalytics(firebaseAnalyticsRepository)
    val videoAnalytics = AnalyticsModule.provideVideoAnalytics(firebaseAnalyticsRepository)
    val combinedAnalytics = AnalyticsModule.provideCombinedAnalytics(firebaseAnalyticsRepository, chartbeatManager, marfeelAnalyticsRepository)
    val articlesAnalytics = ArticlesAnalyticsImpl(firebaseAnalyticsRepository)
    val meteredPaywallAnalyticsRepository = MeteredPaywallAnalyticsRepositoryImpl(firebaseAnalyticsRepository)
    /**
     * The test expects this instance to have no plugin, because the app is not debuggable when the
     * graph is built.
     */
    val amplitudeAnalytics = AmplitudeModule.provideAmplitudeAnalytics(application, AmplitudeAnalyticsService())
    /**
     * Each adapter wraps an assisted factory and hands its arguments on in the same order, which
     * the test checks.
     */
    val pageTrackerFactory = FactoryBindings.providePageFactoryAdapter(PageTrackerAssistedFactory())
    val screenTrackerFactory = FactoryBindings.provideScreenFactoryAdapter(ScreenTrackerAssistedFactory())
    val dataModelTrackerFactory = FactoryBindings.provideDataModelFactoryAdapter(DataModelTrackerAssistedFactory())
    val layoutTrackerFactory = FactoryBindings.provideLayoutFactoryAdapter(LayoutTrackerAssistedFactory())
    val appConfigDataSource = AppConfigDataSource(ConfigModule.provideAppConfigUrl(flavorConfig))
    val keyValueStore = ConfigModule.provideKeyValueStore(application)
    val tmJobManager = ConfigModule.provideTmJobManager(application)
    /**
     * A single client serves all three APIs, so they share its connection pool and threads.
     */
    val okHttpClient = OkHttpClient()
    val moshi = NewsModule.provideMoshi()
    val instagramApi = InstagramApiModule.provideInstagramApi(okHttpClient, moshi)
    val mantisApi = MantisApiModule.provideMantisApi(okHttpClient, appInfo)
    val articleAdDataUrl = MantisApiModule.provideArticleAdDataUrl()
    /**
     * Uses the shared client and Moshi for conversion; the base URL ends in a slash, as Retrofit
     * requires.
     */
    val newsApi: NewsApi = Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl("https://api.prod.articles.publisher.example/")
        .build()
        .create(NewsApi::class.java)
    /**
     * The one in-memory store: the use case here and the article screen's delegates all read this
     * instance, so a feed stored in it reaches all of them.
     */
    val newsDataStore = NewsModule.provideNewsDataStore()
    val newsRepository = NewsModule.provideNewsRepository(application, newsApi, TimeFormatting())
    val getArticlesListWithAdapterHandleUseCase = GetArticlesListWithAdapterHandleUseCase(newsDataStore)
    /**
     * Wraps Dispatchers.IO and is shared by both request managers and by the article screen's
     * executor, which uses it as its background dispatcher.
     */
    val executionContext = ExecutionContext(Dispatchers.IO)
    val articleRequestManager = RequestModule.provideArticleRequestManager(ArticleRequest(), executionContext, appConfigDataSource)
    /**
     * The provider takes tmJobManager before appConfigDataSource, the reverse of
     * TopicRequestManager's constructor; the test checks that each field still gets the graph's
     * instance.
     */
    val topicRequestManager = RequestModule.provideTopicRequestManager(TopicRequest(), LatestNewsRequest(), PuzzleRequest(), tmJobManager, appConfigDataSource, appInfo, executionContext)
}
