/*
 * Coordinates the article wrapper screen by turning intents, actions and article bus requests into
 * ArticlePartialState values and ArticleWrapperLabel values. From construction on, it collects
 * ArticleRequestBus.requests and routes each request kind to handler methods supplied through
 * class delegation. It passes publishWrapperSideEffect and dispatchWrapperMessage to those
 * handlers as callbacks, so their output comes back here as labels and partial states. Feed
 * loading keeps one collection job in articleLoadJob and cancels the earlier one before starting
 * the next. Paywall and article-viewed intents go straight to the analytics repositories.
 */
package com.jaltevio.article.ui.wrapper

import analytics.ArticlesAnalytics
import analytics.MeteredPaywallAnalyticsRepository
import articlerequest.ArticleRequest
import articlerequest.ArticleRequestBus
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleMode
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperIntent
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperLabel
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperState
import config.FlavorConfig
import h1.i
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import usecase.ArticleResult
import usecase.GetArticlesListWithAdapterHandleUseCase
import util.launchWithContexts

class ArticleWrapperExecutor(
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    articleWrapperDelegate: ArticleWrapperDelegate,
    articleWrapperDeepLinkDelegate: ArticleWrapperDeepLinkDelegate,
    private val flavorConfig: FlavorConfig,
    private val meteredPaywallAnalyticsRepository: MeteredPaywallAnalyticsRepository,
    private val getArticlesListWithAdapterHandleUseCase: GetArticlesListWithAdapterHandleUseCase,
    private val articlesAnalytics: ArticlesAnalytics
) : i<ArticleWrapperIntent, ArticleWrapperAction, ArticleWrapperState, ArticlePartialState, ArticleWrapperLabel>(
    mainContext
), ArticleWrapperDelegate by articleWrapperDelegate,
    ArticleWrapperDeepLinkDelegate by articleWrapperDeepLinkDelegate {

    /**
     * Holds the collection of the latest feed flow so the next loadArticles call can cancel it; it
     * is null until the first feed load.
     */
    private var articleLoadJob: Job? = null

    init {
        // The subscription starts in the constructor, so bus requests are handled without any
        // intent or action arriving first.
        listenToArticleRequest()
    }

    private fun listenToArticleRequest() {
        // collect suspends for as long as the bus emits, so this coroutine keeps running and
        // handles one request at a time in the order they arrive.
        v().launch {
            ArticleRequestBus.requests.collect { event ->
                when (event) {
                    is ArticleRequest.ArticleResultReceived -> {
                        handleArticleResult(
                            { arg -> publishWrapperSideEffect(arg) }, { arg -> dispatchWrapperMessage(arg) },
                            event.articleResult
                        )
                        // The loading flag is cleared only after a result or an event;
                        // ArticleRequested and DeepLinkRequested leave it unchanged, so a flag set
                        // to true by loadSingleArticle stays on until a result or event arrives.
                        setLoading(false)
                    }

                    is ArticleRequest.Event -> {
                        handleEvent({ arg -> publishWrapperSideEffect(arg) }, event, v())
                        setLoading(false)
                    }

                    is ArticleRequest.ArticleRequested -> handleArticleRequest(
                        { arg -> publishWrapperSideEffect(arg) }, { arg -> dispatchWrapperMessage(arg) },
                        event.deepLinkUrl,
                        event.articleId,
                        v()
                    )

                    is ArticleRequest.DeepLinkRequested -> handleDeepLink({ arg -> publishWrapperSideEffect(arg) }, event.deepLinkUrl, null, v())

                    is ArticleRequest.Refresh -> if (event.shouldRefresh) {
                        // A Refresh request with shouldRefresh set to false is ignored.
                        requestRefresh()
                    }
                }
            }
        }
    }

    /**
     * getState is read again on each emission, so every result is compared against the latest
     * state and not against a snapshot taken when loading started.
     */
    private fun loadArticles(getState: () -> ArticleWrapperState) {
        s(ArticlePartialState.Loading)
        // Cancelling first stops results of an older feed request from landing after a newer
        // request has started.
        articleLoadJob?.cancel()
        articleLoadJob =
            getArticlesListWithAdapterHandleUseCase(getState().feedKey, getState().feedType)
                .onEach { articleResult ->
                    when (articleResult) {
                        is ArticleResult.Success -> {
                            val oldArticles = getState().articles
                            val articles = articleResult.articles

                            val feedScroll = getState().feedScroll
                            val storedFeedScroll = articleResult.feedScroll

                            // The list and the scroll are compared with equals. If the list is
                            // unchanged and the scroll goes from 0 to 5, Data is still sent with
                            // scroll 5. If both are unchanged, nothing is sent.
                            val articlesChanged = oldArticles != articles
                            val scrollChanged = feedScroll != storedFeedScroll

                            if (articlesChanged || scrollChanged) {
                                s(ArticlePartialState.Data(articles, storedFeedScroll))
                            }
                        }

                        is ArticleResult.Error -> {
                            // articleResult.error?.message is null when either the error or its
                            // message is null; Failed is sent in both cases.
                            ms.a.b(articleResult.error?.message)
                            s(ArticlePartialState.Failed)
                        }

                    }
                }.launchIn(v())
    }

    private fun requestRefresh() {
        w(ArticleWrapperLabel.Refresh)
    }

    private fun loadSingleArticle(articleId: String?) {
        // A null id becomes an empty string, and the deep link URL is always empty on this path.
        setLoading(true)
        handleArticleRequest({ arg -> publishWrapperSideEffect(arg) }, { arg -> dispatchWrapperMessage(arg) }, "", articleId ?: "", v())
    }

    /**
     * Each WrapperMessage variant maps to the matching partial state; launching makes the state
     * update run after this call returns.
     */
    internal fun dispatchWrapperMessage(wrapper: WrapperMessage) {
        val articleMessage = when (wrapper) {
            is WrapperMessage.Extras -> ArticlePartialState.Extras(wrapper.articleUi)
            is WrapperMessage.Wrapped -> ArticlePartialState.Wrapped(wrapper.article)
        }
        v().launch {
            s(articleMessage)
        }
    }

    override fun t(action: ArticleWrapperAction, getState: () -> ArticleWrapperState) {
        when (action) {
            is ArticleWrapperAction.LoadArticles -> {
                handleWrapperDelegate({ arg -> publishWrapperSideEffect(arg) })
                loadArticles(getState)
            }
            is ArticleWrapperAction.LoadFromExtras -> {
                handleWrapperDelegate { arg -> publishWrapperSideEffect(arg) }
                val state = getState()
                // An article already in state stops extras from loading it a second time.
                if(state.currentArticle != null) return
                if (state.articleId != null) {
                    launchWithContexts(v(), mainContext, ioContext) {
                        loadSingleArticle(state.articleId)
                    }
                } else {
                    // With neither a current article nor an id, nothing is loaded and only this
                    // message is reported.
                    ms.a.o("Received null extras!")
                }
            }
        }
    }

    override fun u(intent: ArticleWrapperIntent, getState: () -> ArticleWrapperState) {
        when (intent) {
            ArticleWrapperIntent.Reload -> {
                // In SINGLE mode only the one article is requested again, otherwise the whole feed
                // is reloaded; a null articleId still triggers a request with an empty id.
                if (getState().mode == ArticleMode.SINGLE) {
                    loadSingleArticle(getState().articleId)
                } else {
                    loadArticles(getState)
                }
            }

            is ArticleWrapperIntent.SelectArticle -> {
                s(ArticlePartialState.Selected(intent.position))
            }

            is ArticleWrapperIntent.OpenArticle -> {
                // The opened article is put into state as Extras before handleArticleUi runs.
                s(ArticlePartialState.Extras(intent.articleUi))
                handleArticleUi({ arg -> publishWrapperSideEffect(arg) }, intent.articleUi, intent.isDarkTheme, v())
            }

            is ArticleWrapperIntent.OpenDeepLink -> {
                handleDeepLink({ arg -> publishWrapperSideEffect(arg) }, intent.deepLinkUrl, null, v())
            }

            ArticleWrapperIntent.PaywallShown -> meteredPaywallAnalyticsRepository.trackPaywallShown()

            ArticleWrapperIntent.PaywallClosed -> meteredPaywallAnalyticsRepository.trackPaywallClosed()

            is ArticleWrapperIntent.PaywallClicked -> meteredPaywallAnalyticsRepository.trackPaywallClicked(intent.action)

            ArticleWrapperIntent.ArticleViewed -> {
                articlesAnalytics.trackArticleViewed()
            }
        }
    }

    /**
     * Because the when is used as an expression it must be exhaustive, so each WrapperSideEffect
     * variant maps to its same-named label with its payload fields copied over.
     */
    internal fun publishWrapperSideEffect(wrapper: WrapperSideEffect) {
        w(
            when (wrapper) {
                WrapperSideEffect.CloseArticle -> ArticleWrapperLabel.CloseArticle
                WrapperSideEffect.ShowError -> ArticleWrapperLabel.ShowError
                is WrapperSideEffect.OpenUrl -> ArticleWrapperLabel.OpenUrl(wrapper.url)
                is WrapperSideEffect.ShareArticle -> ArticleWrapperLabel.ShareArticle(wrapper.title, wrapper.url)
                WrapperSideEffect.ShowPaywall -> ArticleWrapperLabel.ShowPaywall
                WrapperSideEffect.HidePaywall -> ArticleWrapperLabel.HidePaywall
                is WrapperSideEffect.ShowMessage -> ArticleWrapperLabel.ShowMessage(wrapper.message)
                WrapperSideEffect.ShowLoading -> ArticleWrapperLabel.ShowLoading
                is WrapperSideEffect.ShowArticle -> ArticleWrapperLabel.ShowArticle(wrapper.article)
            }
        )
    }
}
