/*
 * Holds three request types, the config source, the job manager, app info and the I/O context as
 * public fields; the test compares these with the graph's own instances.
 */
package com.jaltevio.data.news.remote.request

import app.AppInfo
import appconfig.AppConfigDataSource
import coroutine.ExecutionContext
import jobs.TmJobManager

interface TopicRequestManageable

class TopicRequestManager(
    val topicRequest: TopicRequest,
    val latestNewsRequest: LatestNewsRequest,
    val puzzleRequest: PuzzleRequest,
    val appConfigDataSource: AppConfigDataSource,
    val tmJobManager: TmJobManager,
    val appInfo: AppInfo,
    val ioContext: ExecutionContext
) : TopicRequestManageable
