/*
 * Owns the single AppGraph, which activities reach through the graph property.
 */
package app

import android.app.Application

/** Builds the object graph once, which starts analytics, and registers the lifecycle callbacks once. */
class NewsApplication : Application() {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        // The graph must exist before the registration below, because the callbacks come from it.
        graph = AppGraph(this)
        registerActivityLifecycleCallbacks(graph.activityLifecycleCallbacks)
    }
}
