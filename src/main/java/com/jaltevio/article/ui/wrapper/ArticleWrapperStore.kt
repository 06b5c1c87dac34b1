/*
 * Declares the article wrapper store's contract: the intents the screen sends, the state the
 * reducer copies and the labels the screen receives. The activity sets mode, articleId, feedKey
 * and feedType once from the extras. Every other field starts empty, zero, null or false and
 * changes only through reducer messages.
 */
package com.jaltevio.article.ui.wrapper

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperIntent
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperLabel
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore.ArticleWrapperState

import newsdata.Article

interface ArticleWrapperStore : Store<ArticleWrapperIntent, ArticleWrapperState, ArticleWrapperLabel> {

    enum class ArticleMode { SINGLE, FEED }

    sealed class ArticleWrapperIntent {
        data object Reload : ArticleWrapperIntent()
        data class SelectArticle(val position: Int) : ArticleWrapperIntent()
        /**
         * Carries the article itself and the theme flag, the same pair that handleArticleUi takes.
         */
        data class OpenArticle(val articleUi: Article, val isDarkTheme: Boolean) : ArticleWrapperIntent()
        data class OpenDeepLink(val deepLinkUrl: String) : ArticleWrapperIntent()
        data object PaywallShown : ArticleWrapperIntent()
        data object PaywallClosed : ArticleWrapperIntent()
        data class PaywallClicked(val action: String) : ArticleWrapperIntent()
        data object ArticleViewed : ArticleWrapperIntent()
    }

    /**
     * feedKey and feedType are never null: a missing extra becomes an empty string, while
     * articleId stays null when its extra is missing.
     */
    data class ArticleWrapperState(
        val mode: ArticleMode,
        val articleId: String?,
        val feedKey: String,
        val feedType: String,
        val articles: List<Article> = emptyList(),
        val feedScroll: Int = 0,
        val articleUi: Article? = null,
        val currentArticle: Article? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false
    )

    sealed class ArticleWrapperLabel {
        data object Refresh : ArticleWrapperLabel()
        data object CloseArticle : ArticleWrapperLabel()
        data object ShowError : ArticleWrapperLabel()
        data class OpenUrl(val url: String) : ArticleWrapperLabel()
        data class ShareArticle(val title: String, val url: String) : ArticleWrapperLabel()
        data object ShowPaywall : ArticleWrapperLabel()
        data object HidePaywall : ArticleWrapperLabel()
        data class ShowMessage(val message: String) : ArticleWrapperLabel()
        data object ShowLoading : ArticleWrapperLabel()
        data class ShowArticle(val article: Article) : ArticleWrapperLabel()
    }
}
