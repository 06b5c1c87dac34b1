/*
 * Holds the app config URL, which the graph builds from the publication id.
 */
package appconfig

class AppConfigDataSource(val url: String)
