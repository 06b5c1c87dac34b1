/*
 * Provides the news data store, the Moshi instance and the news repository.
 */
package app.news.di

import android.content.Context

import com.jaltevio.data.news.remote.NewsApi
import com.squareup.moshi.Moshi

import newsdata.NewsDataStore
import newsdata.NewsRepository
import serialization.AdapterFactory
import time.TimeFormatting

object NewsModule {

    fun provideNewsDataStore(): NewsDataStore {
        return NewsDataStore()
    }

    fun provideMoshi(): Moshi {
        // AdapterFactory is registered on the builder before build, so the returned Moshi uses its
        // adapters. Each call creates a new Moshi.
        return Moshi.Builder().add(AdapterFactory()).build()
    }

    fun provideNewsRepository(
        context: Context,
        newsApi: NewsApi,
        timeFormatting: TimeFormatting
    ): NewsRepository {
        // The repository receives the context, API and time formatting directly.
        return NewsRepository(context, newsApi, timeFormatting)
    }
}
