/*
 * Holds the account id and domain given to the analytics providers, and reads each back through a
 * getter.
 */
package analytics

class AnalyticsConfig(private val chartbeatAccountId: String, private val chartbeatDomain: String) {
    fun chartbeatAccountId(): String = chartbeatAccountId

    fun chartbeatDomain(): String = chartbeatDomain
}
