/*
 * A repository with no members, built from a Context, NewsApi and TimeFormatting.
 */
package newsdata

import android.content.Context

import com.jaltevio.data.news.remote.NewsApi

import time.TimeFormatting

class NewsRepository(context: Context, newsApi: NewsApi, timeFormatting: TimeFormatting)
