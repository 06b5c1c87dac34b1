/*
 * Robolectric tests that check the graph's wiring: analytics start-up, lifecycle recording, the
 * debug plugin, the order in which tracker factories pass arguments, derived URLs, Moshi decoding
 * and the instances shared with the request managers.
 */
package app

import amplitude.AmplitudeAnalyticsService
import amplitudelogging.AmplitudeAnalyticsImpl
import android.content.pm.ApplicationInfo
import app.analytics.di.AmplitudeModule
import app.news.di.MantisApiModule
import chartbeat.AnalyticsLifecycleCallbacks
import com.comscore.Analytics
import com.jaltevio.article.ui.wrapper.ArticleWrapperActivity
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.data.news.remote.request.TopicRequestManager
import newsdata.Article
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.ApplicationSdk

/** The app as its manifest starts it, and the modules as its graph calls them. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A getter, so each read fetches the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NewsApplication

    @Test
    fun appStartsFromItsManifestWithAnalyticsGoing() {
        // Reads the publisherId of the last client that Analytics recorded as started; a null
        // anywhere in that chain fails the assertion.
        assertEquals("YOUR_COMSCORE_PUBLISHER_ID", Analytics.startedClients?.last()?.publisherId)
        assertSame(app, ApplicationSdk.application)

        // setup creates, starts and resumes the activity, and the later calls pause, stop and
        // destroy it; the expected list has no saveInstanceState entry.
        Robolectric.buildActivity(ArticleWrapperActivity::class.java).setup().pause().stop().destroy()
        assertEquals(
            listOf("created", "started", "resumed", "paused", "stopped", "destroyed").map { "$it ArticleWrapperActivity" },
            (app.graph.activityLifecycleCallbacks as AnalyticsLifecycleCallbacks).events
        )
    }

    @Test
    fun debugPluginIsAddedOnlyInADebuggableApp() {
        fun plugins() = (AmplitudeModule.provideAmplitudeAnalytics(app, AmplitudeAnalyticsService()) as AmplitudeAnalyticsImpl).plugins
        // The graph's instance was built while the app was not debuggable, so it has no plugin;
        // setting the flag and then providing a fresh instance gives one.
        assertEquals(0, (app.graph.amplitudeAnalytics as AmplitudeAnalyticsImpl).plugins.size)
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertEquals(1, plugins().size)
    }

    @Test
    fun factoryAdaptersHandTheirArgumentsOnInOrder() {
        val page = app.graph.pageTrackerFactory.create("home", "section")
        val screen = app.graph.screenTrackerFactory.create("home", "section")
        assertEquals(listOf("home", "section", "home", "section"), listOf(page.data, page.pageScreenType, screen.data, screen.pageScreenType))
        // Pairs the results of the two single-argument factories and expects "a" and "b" back
        // unchanged.
        assertEquals("a" to "b", app.graph.dataModelTrackerFactory.create("a").data to app.graph.layoutTrackerFactory.create("b").data)
    }

    @Test
    fun configUrlCarriesThePublicationId() {
        assertEquals("https://api.prod.config.publisher.example/v2/publications/news/app", app.graph.appConfigDataSource.url)
    }

    @Test
    fun mantisRefusesABaseUrlWithAPathAndNoTrailingSlash() {
        assertThrows(IllegalArgumentException::class.java) {
            // A base URL that has a path but no trailing slash must throw
            // IllegalArgumentException.
            MantisApiModule.provideMantisApi(OkHttpClient(), AppInfo("https://mantis.publisher.example/v1"))
        }
    }

    @Test
    fun moshiReadsKotlinClasses() {
        // Article is a plain Kotlin data class, so decoding it needs Kotlin support in the graph's
        // Moshi.
        assertEquals(Article("1", "One", "u"), app.graph.moshi.adapter(Article::class.java).fromJson("""{"id":"1","title":"One","url":"u"}"""))
    }

    @Test
    fun requestManagersGetTheGraphsInstancesInConstructorOrder() {
        val graph = app.graph
        val topic = graph.topicRequestManager as TopicRequestManager
        assertSame(graph.executionContext, (graph.articleRequestManager as ArticleRequestManager.Impl).ioContext)
        // List equality compares by position using equals, which for these plain classes is
        // identity, so each field must hold the graph's own instance.
        assertEquals(listOf(graph.appConfigDataSource, graph.tmJobManager, graph.executionContext), listOf(topic.appConfigDataSource, topic.tmJobManager, topic.ioContext))
    }
}
