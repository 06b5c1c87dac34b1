/*
 * A launch helper that returns the Job, so cancelling either that Job or the scope cancels the
 * block.
 */
package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Starts the block on ioContext and runs it on mainContext, where the store is touched. */
fun launchWithContexts(
    scope: CoroutineScope,
    mainContext: CoroutineContext,
    ioContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launch(ioContext) {
    // withContext suspends until the block finishes, so the Job completes only after the block has
    // run on mainContext.
    withContext(mainContext, block)
}
