/*
 * Plain trackers that hold their constructor strings, each with a fun interface Factory so that a
 * lambda or an assisted factory can build it.
 */
package analytics

class PageTracker(val data: String, val pageScreenType: String) {
    fun interface Factory {
        fun create(data: String, pageScreenType: String): PageTracker
    }
}

class DataModelTracker(val data: String) {
    fun interface Factory {
        fun create(data: String): DataModelTracker
    }
}

class LayoutTracker(val data: String) {
    fun interface Factory {
        fun create(data: String): LayoutTracker
    }
}
