/*
 * Gives the article wrapper's executor its handlers: each turns an incoming request, result or
 * event into side effects through publish and into WrapperMessage values through dispatch. An
 * article request is looked up in NewsDataStore, and its outcome goes back onto ArticleRequestBus
 * as a Result instead of being returned.
 */
package com.jaltevio.article.ui.wrapper

import articlerequest.ArticleRequest
import articlerequest.ArticleRequestBus
import kotlinx.coroutines.CoroutineScope

import app.result.ErrResult
import app.result.OkResult
import app.result.Result
import newsdata.Article
import newsdata.NewsDataStore

/**
 * Both callbacks come from the caller: Publish carries side effects and Dispatch carries
 * WrapperMessage values.
 */
typealias Publish = (WrapperSideEffect) -> Unit
typealias Dispatch = (WrapperMessage) -> Unit

interface ArticleWrapperDelegate {
    fun handleWrapperDelegate(publish: Publish)

    fun setLoading(loading: Boolean)

    fun handleArticleResult(publish: Publish, dispatch: Dispatch, articleResult: Result<Article, Throwable>)

    fun handleEvent(publish: Publish, event: ArticleRequest.Event, scope: CoroutineScope)

    fun handleArticleRequest(publish: Publish, dispatch: Dispatch, deepLinkUrl: String, articleId: String, scope: CoroutineScope)

    fun handleArticleUi(publish: Publish, articleUi: Article, isDarkTheme: Boolean, scope: CoroutineScope)
}

class ArticleWrapperDelegateImpl(private val newsDataStore: NewsDataStore) : ArticleWrapperDelegate {
    /**
     * Null until handleWrapperDelegate stores one; only setLoading reads it, and the other
     * handlers use the publish they are passed.
     */
    private var publish: Publish? = null

    override fun handleWrapperDelegate(publish: Publish) {
        this.publish = publish
    }

    override fun setLoading(loading: Boolean) {
        // Publishes ShowLoading only for true and only after a publish has been stored; false
        // publishes nothing.
        if (loading) publish?.invoke(WrapperSideEffect.ShowLoading)
    }

    override fun handleArticleResult(publish: Publish, dispatch: Dispatch, articleResult: Result<Article, Throwable>) {
        // On success the same article is both dispatched as Wrapped and published as ShowArticle;
        // an error publishes ShowError alone, and its throwable goes no further.
        when (articleResult) {
            is OkResult -> {
                dispatch(WrapperMessage.Wrapped(articleResult.value))
                publish(WrapperSideEffect.ShowArticle(articleResult.value))
            }
            is ErrResult -> publish(WrapperSideEffect.ShowError)
        }
    }

    override fun handleEvent(publish: Publish, event: ArticleRequest.Event, scope: CoroutineScope) = publish(event.sideEffect)

    // The outcome goes out on the bus as ArticleResultReceived, to be handled like any other.
    override fun handleArticleRequest(publish: Publish, dispatch: Dispatch, deepLinkUrl: String, articleId: String, scope: CoroutineScope) {
        val article = newsDataStore.article(articleId)
        // A missing article becomes an ErrResult holding a NoSuchElementException instead of a
        // thrown exception; id 42 gives "No article 42".
        val result = if (article != null) OkResult(article) else ErrResult(NoSuchElementException("No article $articleId"))
        ArticleRequestBus.post(ArticleRequest.ArticleResultReceived(result))
    }

    override fun handleArticleUi(publish: Publish, articleUi: Article, isDarkTheme: Boolean, scope: CoroutineScope) =
        publish(WrapperSideEffect.ShowArticle(articleUi))
}
