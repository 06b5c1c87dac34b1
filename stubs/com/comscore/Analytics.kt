// Stand-in for the Comscore SDK, which is not served here: it keeps its publisher configurations
// and records those present when tracking started.
package com.comscore

import android.content.Context

object Analytics {
    private val configuration = Configuration()

    var startedClients: List<PublisherConfiguration>? = null
        private set

    fun getConfiguration(): Configuration = configuration

    /**
     * This only records the clients, whereas Comscore's start begins measurement.
     */
    fun start(context: Context) {
        startedClients = configuration.clients.toList()
    }

    class Configuration {
        val clients = mutableListOf<PublisherConfiguration>()

        fun addClient(client: PublisherConfiguration) {
            clients += client
        }
    }
}
