/*
 * Builds the article wrapper's MVIKotlin store in onCreate from the application graph and the
 * intent extras, records every label it emits, and disposes of it in onDestroy. The extras choose
 * the mode and the bootstrap action. The executor takes its collaborators from the shared graph,
 * and ArticleWrapperReducer applies the store's messages.
 */
package com.jaltevio.article.ui.wrapper

import android.app.Activity
import android.os.Bundle

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleMode
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperIntent
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperLabel
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperState
import kotlinx.coroutines.Dispatchers

import app.NewsApplication

/** The article wrapper screen: its store, built from the graph and the extras, and the labels it received. */
class ArticleWrapperActivity : Activity() {
    lateinit var store: ArticleWrapperStore
        private set
    val labels = mutableListOf<ArticleWrapperLabel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = (application as NewsApplication).graph
        val articleId = intent.getStringExtra("articleId")
        // A mode extra must be an exact ArticleMode name, otherwise valueOf throws
        // IllegalArgumentException. With no mode extra, an articleId chooses SINGLE and its
        // absence chooses FEED, which is what happens when the test launches with no extras.
        val mode = intent.getStringExtra("mode")?.let { ArticleMode.valueOf(it) }
            ?: if (articleId != null) ArticleMode.SINGLE else ArticleMode.FEED
        val state = ArticleWrapperState(
            mode, articleId, intent.getStringExtra("feedKey").orEmpty(), intent.getStringExtra("feedType").orEmpty()
        )
        // SINGLE bootstraps with LoadFromExtras and FEED with LoadArticles. With no extras at all
        // the state is FEED, with a null articleId and empty feedKey and feedType.
        val action = if (mode == ArticleMode.SINGLE) ArticleWrapperAction.LoadFromExtras else ArticleWrapperAction.LoadArticles
        store = object : ArticleWrapperStore, Store<ArticleWrapperIntent, ArticleWrapperState, ArticleWrapperLabel> by
            DefaultStoreFactory().create(
                name = "ArticleWrapperStore",
                autoInit = false,
                initialState = state,
                bootstrapper = SimpleBootstrapper(action),
                executorFactory = {
                    ArticleWrapperExecutor(
                        Dispatchers.Main, graph.executionContext.dispatcher, ArticleWrapperDelegateImpl(graph.newsDataStore),
                        ArticleWrapperDeepLinkDelegateImpl(graph.newsDataStore), graph.flavorConfig,
                        graph.meteredPaywallAnalyticsRepository, graph.getArticlesListWithAdapterHandleUseCase, graph.articlesAnalytics
                    )
                },
                reducer = ArticleWrapperReducer
            ) {}
        // Labels are not replayed and autoInit is false, so subscribing before init also catches
        // labels sent while the bootstrapper runs.
        store.labels(observer { labels += it })
        store.init()
    }

    override fun onDestroy() {
        store.dispose()
        super.onDestroy()
    }
}
