/*
 * Holds the site name and the publication id; the publication id goes into the app config URL.
 */
package config

class FlavorConfig(private val siteName: String, private val publicationId: String) {
    fun siteName(): String = siteName

    fun publicationId(): String = publicationId
}
