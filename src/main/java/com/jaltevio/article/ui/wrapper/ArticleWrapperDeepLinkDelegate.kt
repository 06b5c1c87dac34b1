/*
 * Matches a link against the id and the URL of every stored article, so a link equal to either one
 * finds the article; the request then carries the stored id, not whatever the link held.
 */
package com.jaltevio.article.ui.wrapper

import articlerequest.ArticleRequest
import articlerequest.ArticleRequestBus
import kotlinx.coroutines.CoroutineScope

import newsdata.NewsDataStore

interface ArticleWrapperDeepLinkDelegate {
    fun handleDeepLink(publish: Publish, deepLinkUrl: String, articleId: String?, scope: CoroutineScope)
}

/** A deep link to a stored article requests it on the bus; any other link is opened. */
class ArticleWrapperDeepLinkDelegateImpl(private val newsDataStore: NewsDataStore) : ArticleWrapperDeepLinkDelegate {
    override fun handleDeepLink(publish: Publish, deepLinkUrl: String, articleId: String?, scope: CoroutineScope) {
        val article = newsDataStore.article(deepLinkUrl)
        if (article != null) {
            ArticleRequestBus.post(ArticleRequest.ArticleRequested(deepLinkUrl, article.id))
        } else {
            publish(WrapperSideEffect.OpenUrl(deepLinkUrl))
        }
    }
}
