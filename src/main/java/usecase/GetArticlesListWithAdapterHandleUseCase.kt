/*
 * Maps each emission of a feed's Flow to a Success or an Error, so the results follow every change
 * to the store.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import newsdata.Article
import newsdata.NewsDataStore

sealed class ArticleResult {
    data class Success(val articles: List<Article>, val feedScroll: Int) : ArticleResult()

    data class Error(val error: Throwable?) : ArticleResult()
}

class GetArticlesListWithAdapterHandleUseCase(private val newsDataStore: NewsDataStore) {
    operator fun invoke(feedKey: String, feedType: String): Flow<ArticleResult> =
        newsDataStore.feed(feedKey, feedType).map { feed ->
            if (feed == null) {
                // Key "home" and type "latest" give "No feed home of type latest"; the flow keeps
                // running, so a feed stored later turns into a Success.
                ArticleResult.Error(NoSuchElementException("No feed $feedKey of type $feedType"))
            } else {
                ArticleResult.Success(feed.articles, feed.feedScroll)
            }
        }
}
