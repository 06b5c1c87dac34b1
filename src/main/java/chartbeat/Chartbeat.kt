/*
 * An accountId and domain pair, and a manager with no members that the analytics providers take.
 */
package chartbeat

data class ChartbeatConfig(val accountId: String, val domain: String)

class ChartbeatManager
