package app.result

sealed class Result<out V, out E>
