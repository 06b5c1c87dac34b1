/*
 * Defines the requests and outcomes that pass between the article screen's delegates through a
 * process-wide bus: a delegate posts, and every current collector of requests receives the post.
 */
package articlerequest

import com.jaltevio.article.ui.wrapper.WrapperSideEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import app.result.Result
import newsdata.Article

sealed class ArticleRequest {
    data class ArticleResultReceived(val articleResult: Result<Article, Throwable>) : ArticleRequest()

    data class Event(val sideEffect: WrapperSideEffect) : ArticleRequest()

    data class ArticleRequested(val deepLinkUrl: String, val articleId: String) : ArticleRequest()

    data class DeepLinkRequested(val deepLinkUrl: String) : ArticleRequest()

    data class Refresh(val shouldRefresh: Boolean) : ArticleRequest()
}

/** Carries article requests and their outcomes to every screen that collects them. */
object ArticleRequestBus {
    /**
     * The flow has no replay, so a post reaches only collectors already collecting and is dropped
     * when there are none; the 64 extra slots let tryEmit buffer for slow collectors.
     */
    private val mutableRequests = MutableSharedFlow<ArticleRequest>(extraBufferCapacity = 64)

    val requests: SharedFlow<ArticleRequest> = mutableRequests

    fun post(request: ArticleRequest) {
        mutableRequests.tryEmit(request)
    }
}
