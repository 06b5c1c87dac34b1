package coroutine

import kotlinx.coroutines.CoroutineDispatcher

/** The context that requests run on. */
class ExecutionContext(val dispatcher: CoroutineDispatcher)
