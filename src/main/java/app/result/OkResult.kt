/*
 * Wraps a success value. Equality requires exactly the OkResult class plus equal values, and a
 * null value hashes to 0.
 */
package app.result

class OkResult<out V>(val value: V) : Result<V, Nothing>() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass == OkResult::class.java -> {
            other as OkResult<*>
            value == other.value
        }
        else -> false
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = "Ok($value)"
}
