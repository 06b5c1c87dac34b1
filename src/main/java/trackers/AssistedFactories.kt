/*
 * Factories that build DataModelTracker and LayoutTracker from a single string.
 */
package trackers

import analytics.DataModelTracker
import analytics.LayoutTracker

class DataModelTrackerAssistedFactory {
    fun create(data: String) = DataModelTracker(data)
}

class LayoutTrackerAssistedFactory {
    fun create(data: String) = LayoutTracker(data)
}
