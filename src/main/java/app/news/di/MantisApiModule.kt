/*
 * Builds MantisApi with Retrofit and Gson, using a base URL taken from AppInfo. It also provides
 * the fixed article ad data URL.
 */
package app.news.di

import com.jaltevio.data.news.remote.MantisApi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import app.AppInfo

object MantisApiModule {

    private fun createRetrofitBuilder(client: OkHttpClient, baseUrl: String): Retrofit.Builder {
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
    }

    fun provideMantisApi(okHttpClient: OkHttpClient, appInfo: AppInfo): MantisApi {
        // mantisBaseUrl() must end with "/" or Retrofit's baseUrl throws IllegalArgumentException.
        return createRetrofitBuilder(okHttpClient, appInfo.mantisBaseUrl()).build().create(MantisApi::class.java)
    }

    fun provideArticleAdDataUrl(): String {
        return "https://api.prod.articles.publisher.example/v1/article-ad-data"
    }
}
