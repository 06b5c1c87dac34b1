/*
 * Implements the platform's activity lifecycle callbacks by appending one string per event to a
 * single list that is never cleared, for every activity in the app.
 */
package chartbeat

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Records each lifecycle event as "event ActivityName", in order. */
class AnalyticsLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    val events = mutableListOf<String>()

    private fun record(event: String, activity: Activity) {
        // simpleName gives only the class name, so creating ArticleWrapperActivity records
        // "created ArticleWrapperActivity"; an anonymous class has an empty simple name.
        events += "$event ${activity.javaClass.simpleName}"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = record("created", activity)

    override fun onActivityStarted(activity: Activity) = record("started", activity)

    override fun onActivityResumed(activity: Activity) = record("resumed", activity)

    override fun onActivityPaused(activity: Activity) = record("paused", activity)

    override fun onActivityStopped(activity: Activity) = record("stopped", activity)

    /**
     * Recorded like any other event, so an entry appears whenever the platform saves state; the
     * app test's expected sequence has none.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = record("saveInstanceState", activity)

    override fun onActivityDestroyed(activity: Activity) = record("destroyed", activity)
}
