/*
 * Assembles the request managers for articles and topics. Both get the same ExecutionContext,
 * passed in as ioContext, and the same AppConfigDataSource. The topic manager combines topic,
 * latest-news and puzzle requests with the job manager and AppInfo, and is exposed only through
 * the TopicRequestManageable interface.
 */
package app.news.di

import com.jaltevio.data.news.remote.request.ArticleRequest
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.data.news.remote.request.LatestNewsRequest
import com.jaltevio.data.news.remote.request.PuzzleRequest
import com.jaltevio.data.news.remote.request.TopicRequest
import com.jaltevio.data.news.remote.request.TopicRequestManageable
import com.jaltevio.data.news.remote.request.TopicRequestManager

import app.AppInfo
import appconfig.AppConfigDataSource
import coroutine.ExecutionContext
import jobs.TmJobManager

object RequestModule {

    fun provideArticleRequestManager(
        articleRequest: ArticleRequest,
        ioContext: ExecutionContext,
        appConfigDataSource: AppConfigDataSource
    ): ArticleRequestManager {
        // Builds the nested Impl class; callers see only the ArticleRequestManager type.
        return ArticleRequestManager.Impl(articleRequest, ioContext, appConfigDataSource)
    }

    fun provideTopicRequestManager(
        topicRequest: TopicRequest,
        latestNewsRequest: LatestNewsRequest,
        puzzleRequest: PuzzleRequest,
        tmJobManager: TmJobManager,
        appConfigDataSource: AppConfigDataSource,
        appInfo: AppInfo,
        ioContext: ExecutionContext
    ): TopicRequestManageable {
        // The constructor expects appConfigDataSource before tmJobManager, which is the reverse of
        // this function's parameter order. Keep the argument positions when editing.
        return TopicRequestManager(
            topicRequest,
            latestNewsRequest,
            puzzleRequest,
            appConfigDataSource,
            tmJobManager,
            appInfo,
            ioContext
        )
    }
}
