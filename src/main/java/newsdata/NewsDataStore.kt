/*
 * Holds feeds in a MutableStateFlow whose immutable map is replaced as a whole on every write.
 */
package newsdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

data class Article(val id: String, val title: String, val url: String)

data class Feed(val articles: List<Article>, val feedScroll: Int)

/** The app's in-memory feeds, each under its key and type with its stored scroll. */
class NewsDataStore {
    private val feeds = MutableStateFlow<Map<Pair<String, String>, Feed>>(emptyMap())

    fun storeFeed(feedKey: String, feedType: String, articles: List<Article>, feedScroll: Int = 0) {
        // update retries if another write lands first, and storing an existing key and type
        // replaces that feed in its original position.
        feeds.update { it + ((feedKey to feedType) to Feed(articles, feedScroll)) }
    }

    /** The feed, or null while there is none, again on each change of the store. */
    fun feed(feedKey: String, feedType: String): Flow<Feed?> = feeds.map { it[feedKey to feedType] }

    fun article(idOrUrl: String): Article? =
        feeds.value.values.flatMap { it.articles }.firstOrNull { it.id == idOrUrl || it.url == idOrUrl }
}
