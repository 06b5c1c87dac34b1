/*
 * Applies each ArticlePartialState by copying the state with only the fields that message owns, so
 * mode, articleId, feedKey and feedType keep the values set at creation.
 */
package com.jaltevio.article.ui.wrapper

import com.arkivanov.mvikotlin.core.store.Reducer
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperState

object ArticleWrapperReducer : Reducer<ArticleWrapperState, ArticlePartialState> {
    override fun ArticleWrapperState.reduce(msg: ArticlePartialState): ArticleWrapperState = when (msg) {
        // Loading sets only the flag, so articles already in the state stay there while a load
        // runs.
        ArticlePartialState.Loading -> copy(isLoading = true)
        is ArticlePartialState.Data -> copy(articles = msg.articles, feedScroll = msg.feedScroll, isLoading = false)
        ArticlePartialState.Failed -> copy(isLoading = false, isError = true)
        is ArticlePartialState.Extras -> copy(articleUi = msg.articleUi)
        is ArticlePartialState.Wrapped -> copy(currentArticle = msg.article)
        is ArticlePartialState.Selected -> copy(feedScroll = msg.position)
    }
}
