/*
 * ScreenTracker mirrors PageTracker, and the two assisted factories build each one from the same
 * two strings, in the order given.
 */
package pagetracking

import analytics.PageTracker

class ScreenTracker(val data: String, val pageScreenType: String) {
    fun interface Factory {
        fun create(data: String, pageScreenType: String): ScreenTracker
    }
}

class PageTrackerAssistedFactory {
    fun create(data: String, pageScreenType: String) = PageTracker(data, pageScreenType)
}

class ScreenTrackerAssistedFactory {
    fun create(data: String, pageScreenType: String) = ScreenTracker(data, pageScreenType)
}
