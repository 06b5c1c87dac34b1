/*
 * Builds the Retrofit client for InstagramApi on the shared OkHttpClient, decoding JSON with the
 * supplied Moshi.
 */
package app.news.di

import com.jaltevio.data.news.remote.InstagramApi
import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object InstagramApiModule {

    private fun createRetrofitBuilder(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://graph.facebook.com/")
    }

    fun provideInstagramApi(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): InstagramApi {
        // Each call builds a new Retrofit and API proxy.
        return createRetrofitBuilder(okHttpClient, moshi)
            .build()
            .create(InstagramApi::class.java)
    }
}
