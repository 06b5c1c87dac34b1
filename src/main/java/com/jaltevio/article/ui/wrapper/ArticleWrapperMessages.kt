/*
 * Declares the article wrapper's messages: the bootstrap actions, the partial states the reducer
 * applies, the messages the delegates dispatch and the side effects they publish.
 */
package com.jaltevio.article.ui.wrapper

import newsdata.Article

sealed class ArticleWrapperAction {
    data object LoadArticles : ArticleWrapperAction()
    data object LoadFromExtras : ArticleWrapperAction()
}

sealed class ArticlePartialState {
    data object Loading : ArticlePartialState()
    data class Data(val articles: List<Article>, val feedScroll: Int) : ArticlePartialState()
    data object Failed : ArticlePartialState()
    data class Extras(val articleUi: Article) : ArticlePartialState()
    data class Wrapped(val article: Article) : ArticlePartialState()
    /**
     * The reducer stores position as feedScroll, replacing any scroll that Data set.
     */
    data class Selected(val position: Int) : ArticlePartialState()
}

/**
 * Extras and Wrapped match the ArticlePartialState cases of the same names, field for field.
 */
sealed class WrapperMessage {
    data class Extras(val articleUi: Article) : WrapperMessage()
    data class Wrapped(val article: Article) : WrapperMessage()
}

/**
 * Matches ArticleWrapperLabel case for case, except Refresh, which exists only as a label.
 */
sealed class WrapperSideEffect {
    data object CloseArticle : WrapperSideEffect()
    data object ShowError : WrapperSideEffect()
    data class OpenUrl(val url: String) : WrapperSideEffect()
    data class ShareArticle(val title: String, val url: String) : WrapperSideEffect()
    data object ShowPaywall : WrapperSideEffect()
    data object HidePaywall : WrapperSideEffect()
    data class ShowMessage(val message: String) : WrapperSideEffect()
    data object ShowLoading : WrapperSideEffect()
    data class ShowArticle(val article: Article) : WrapperSideEffect()
}
