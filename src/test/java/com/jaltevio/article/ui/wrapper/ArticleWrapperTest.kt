/*
 * Drives ArticleWrapperActivity under Robolectric against the app graph's data store and the
 * shared ArticleRequestBus. It checks the screen's store state, the labels it keeps, the messages
 * of the ms logger and the events collected by the Firebase stub. Each test stores a feed,
 * launches through launch, then pumps the main looper with settle until a condition holds, since
 * loading and bus delivery finish later. Only one activity lives at a time: launch destroys the
 * previous one and close destroys the last.
 */
package com.jaltevio.article.ui.wrapper

import android.content.Intent
import android.os.Looper
import app.NewsApplication
import articlerequest.ArticleRequest
import articlerequest.ArticleRequestBus
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperIntent
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperLabel
import newsdata.Article
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ArticleWrapperTest {
    private val one = Article("1", "One", "https://news.publisher.example/1")
    private val two = Article("2", "Two", "https://news.publisher.example/2")
    /**
     * The urls of one and two double as deep links in the bus tests; other matches no stored
     * article, so it is expected back as an OpenUrl label.
     */
    private val other = "https://elsewhere.example/"
    private val app get() = RuntimeEnvironment.getApplication() as NewsApplication
    /**
     * The live activity is kept here so that the next launch, and close, can destroy it.
     */
    private var controller: ActivityController<ArticleWrapperActivity>? = null

    /**
     * Starts the screen with string extras and waits in settle until done holds for it; with the
     * default done it returns after the first looper pass.
     */
    private fun launch(vararg extras: Pair<String, String>, done: (ArticleWrapperActivity) -> Boolean = { true }): ArticleWrapperActivity {
        // Destroying the previous screen first means a test that launches twice only ever checks
        // the newest activity.
        controller?.destroy()
        val intent = Intent(app, ArticleWrapperActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        controller = Robolectric.buildActivity(ArticleWrapperActivity::class.java, intent).setup()
        return controller!!.get().also { settle { done(it) } }
    }

    /**
     * Polls for up to 400 rounds. Each round runs everything queued on the main looper and stops
     * as soon as done is true; otherwise it sleeps 5 ms so work off the main thread can post back.
     * After about 2 s of sleeping it fails with "not done".
     */
    private fun settle(done: () -> Boolean = { true }) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("not done")
    }

    private fun feed(): ArticleWrapperActivity {
        // The trailing 3 is expected to come back as the state's feedScroll, as the first test
        // asserts.
        app.graph.newsDataStore.storeFeed("top", "news", listOf(one, two), 3)
        return launch("feedKey" to "top", "feedType" to "news") { it.store.state.articles.isNotEmpty() }
    }

    /**
     * ShadowLog captures android.util.Log calls, and ms is the tag the ms.a logger writes under,
     * so this matches its exact messages.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("ms").any { it.msg == message }

    @After
    fun close() {
        controller?.destroy()
    }

    @Test
    fun feedLoadsFollowsChangesAndFailsWhenMissing() {
        val screen = feed()
        assertEquals(3 to false, screen.store.state.run { feedScroll to isLoading })
        // Storing again under the same key and type is expected to replace the shown articles
        // without a relaunch.
        app.graph.newsDataStore.storeFeed("top", "news", listOf(two), 3)
        settle { screen.store.state.articles == listOf(two) }

        // An unknown feed key is expected to end in isError, with loading cleared.
        val missing = launch("feedKey" to "none") { it.store.state.isError }
        assertEquals(false, missing.store.state.isLoading)
        // No feedType extra was given, so the logged message ends with an empty type after "of
        // type ".
        assertEquals(true, logged("No feed none of type "))
    }

    @Test
    fun singleArticleLoadsByIdOrShowsError() {
        app.graph.newsDataStore.storeFeed("top", "news", listOf(one, two))
        val screen = launch("articleId" to "2") { it.store.state.currentArticle == two }
        // A single-article launch is expected to publish ShowLoading, then ShowArticle with the
        // article found by id among the stored feeds.
        assertEquals(listOf(ArticleWrapperLabel.ShowLoading, ArticleWrapperLabel.ShowArticle(two)), screen.labels)

        // Id 9 is in no stored feed, so after ShowLoading the second label is ShowError.
        assertEquals(ArticleWrapperLabel.ShowError, launch("articleId" to "9") { it.labels.size == 2 }.labels[1])
        // SINGLE mode without an articleId publishes no labels and logs the null-extras message
        // checked next.
        assertEquals(0, launch("mode" to "SINGLE").labels.size)
        assertEquals(true, logged("Received null extras!"))
    }

    @Test
    fun reloadFetchesTheArticleOrTheFeedAgain() {
        app.graph.newsDataStore.storeFeed("top", "news", listOf(one))
        val single = launch("articleId" to "1") { it.labels.size == 2 }
        single.store.accept(ArticleWrapperIntent.Reload)
        // Reload in single-article mode repeats the pair of labels, taking the count from 2 to 4.
        settle { single.labels.size == 4 }

        val screen = feed()
        screen.store.accept(ArticleWrapperIntent.Reload)
        // This is only one looper pass, and no new feed has been stored yet, so the reload is
        // still loading.
        settle()
        assertEquals(true, screen.store.state.isLoading)
        // Storing the feed ends the reload, and the shown list follows the new content.
        app.graph.newsDataStore.storeFeed("top", "news", listOf(one))
        settle { screen.store.state.articles == listOf(one) && !screen.store.state.isLoading }
    }

    @Test
    fun busRequestsReachTheScreen() {
        val screen = feed()
        // A request with an empty first argument and id 2 is expected to pick that article from
        // the loaded feed.
        ArticleRequestBus.post(ArticleRequest.ArticleRequested("", "2"))
        settle { screen.store.state.currentArticle == two }
        ArticleRequestBus.post(ArticleRequest.DeepLinkRequested(one.url))
        settle { screen.store.state.currentArticle == one }
        // These add only labels. The unknown link becomes OpenUrl and the paywall event becomes
        // ShowPaywall, while the two Refresh requests yield one Refresh label between them.
        listOf(
            ArticleRequest.DeepLinkRequested(other), ArticleRequest.Event(WrapperSideEffect.ShowPaywall),
            ArticleRequest.Refresh(false), ArticleRequest.Refresh(true)
        ).forEach(ArticleRequestBus::post)
        settle()
        // The feed launch itself published nothing, so the list starts with the first bus result.
        assertEquals(
            listOf(
                ArticleWrapperLabel.ShowArticle(two), ArticleWrapperLabel.ShowArticle(one), ArticleWrapperLabel.OpenUrl(other),
                ArticleWrapperLabel.ShowPaywall, ArticleWrapperLabel.Refresh
            ),
            screen.labels
        )
    }

    @Test
    fun intentsUpdateStatePublishLabelsAndReachFirebase() {
        val screen = feed()
        listOf(
            ArticleWrapperIntent.SelectArticle(1), ArticleWrapperIntent.OpenArticle(two, false),
            ArticleWrapperIntent.OpenDeepLink(other), ArticleWrapperIntent.OpenDeepLink(one.url),
            ArticleWrapperIntent.PaywallShown, ArticleWrapperIntent.PaywallClosed,
            ArticleWrapperIntent.PaywallClicked("subscribe"), ArticleWrapperIntent.ArticleViewed
        ).forEach(screen.store::accept)
        // Waits for the last state change, which is the deep link to one's url.
        settle { screen.store.state.currentArticle == one }
        // SelectArticle(1) moved feedScroll to 1 and OpenArticle set articleUi to two, while
        // currentArticle ended as one because of the deep link.
        assertEquals(1 to two, screen.store.state.run { feedScroll to articleUi })
        assertEquals(
            listOf(ArticleWrapperLabel.ShowArticle(two), ArticleWrapperLabel.OpenUrl(other), ArticleWrapperLabel.ShowArticle(one)),
            screen.labels
        )
        // The stub keeps every event in one instance, so only the last four are compared, in the
        // order the intents above were sent.
        val events = FirebaseAnalytics.getInstance(app).events.takeLast(4)
        assertEquals(listOf("paywall_shown", "paywall_closed", "paywall_clicked", "article_viewed"), events.map { it.first })
        // PaywallClicked's argument is expected under the bundle key action.
        assertEquals("subscribe", events[2].second?.getString("action"))
    }
}
