/*
 * Supplies configuration-level dependencies: the app config URL for the current flavor's
 * publication, a key-value store and a job manager. The store and job manager are built on the
 * given context.
 */
package app.news.di

import android.content.Context

import config.FlavorConfig
import datastore.KeyValueStoreImpl
import jobs.TmJobManager
import jobs.TmJobManagerImpl
import storage.KeyValueStore

object ConfigModule {

    fun provideAppConfigUrl(flavorConfig: FlavorConfig): String {
        // replace swaps every occurrence of the placeholder token, so publicationId "abc" yields a
        // path ending in publications/abc/app.
        return "https://api.prod.config.publisher.example/v2/publications/publication_id/app".replace("publication_id", flavorConfig.publicationId())
    }

    fun provideKeyValueStore(context: Context): KeyValueStore {
        return KeyValueStoreImpl(context)
    }

    fun provideTmJobManager(context: Context): TmJobManager {
        return TmJobManagerImpl(context)
    }
}
