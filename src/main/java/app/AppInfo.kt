/*
 * Holds the mantis base URL that the graph passes to the API modules.
 */
package app

class AppInfo(private val mantisBaseUrl: String) {
    fun mantisBaseUrl(): String = mantisBaseUrl
}
