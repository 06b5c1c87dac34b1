/*
 * Wraps a failure value. Equality requires exactly the ErrResult class plus equal errors, and a
 * null error hashes to 0.
 */
package app.result

class ErrResult<out E>(val error: E) : Result<Nothing, E>() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass == ErrResult::class.java -> {
            other as ErrResult<*>
            error == other.error
        }
        else -> false
    }
    override fun hashCode(): Int = error?.hashCode() ?: 0
    override fun toString(): String = "Err($error)" }
