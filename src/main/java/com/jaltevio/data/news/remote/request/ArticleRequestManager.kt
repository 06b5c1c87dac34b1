/*
 * Impl only holds the request, the I/O execution context and the config source it is built with;
 * the test reads ioContext back to compare it with the graph's.
 */
package com.jaltevio.data.news.remote.request

import appconfig.AppConfigDataSource
import coroutine.ExecutionContext

interface ArticleRequestManager {
    class Impl(
        val articleRequest: ArticleRequest,
        val ioContext: ExecutionContext,
        val appConfigDataSource: AppConfigDataSource
    ) : ArticleRequestManager
}
