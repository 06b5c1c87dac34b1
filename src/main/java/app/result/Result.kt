/*
 * A two-sided result type with extension readers that turn it into its value, its error or a
 * fallback.
 */
package app.result

sealed class Result<out V, out E>

/**
 * Returns null for an error and also for an Ok holding null, so null alone cannot tell them apart.
 */
fun <V, E> Result<V, E>.getOkOrNull(): V? = when (this) {
    is OkResult -> this.value
    is ErrResult -> null
}
fun <V, E> Result<V, E>.getErrorOrNull(): E? = when (this) {
    is OkResult -> null
    is ErrResult -> this.error
}

/**
 * The default is used only for an error; an Ok that holds null still returns null.
 */
fun <V, E> Result<V, E>.getOrDefault(defaultValue: V): V = when (this) {
    is OkResult -> this.value
    is ErrResult -> defaultValue
}
