// Stand-in for a minified outside class, kept under its name: MVIKotlin's CoroutineExecutor, to which
// it hands on. v is the scope, s dispatches, w publishes; t executes an action, u an intent.
package h1

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class i<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    mainContext: CoroutineContext
) : CoroutineExecutor<Intent, Action, State, Message, Label>(mainContext) {

    fun v(): CoroutineScope = scope

    fun s(message: Message) = dispatch(message)

    fun w(label: Label) = publish(label)

    open fun t(action: Action, getState: () -> State) {}

    open fun u(intent: Intent, getState: () -> State) {}

    override fun executeAction(action: Action) = t(action) { state() }

    override fun executeIntent(intent: Intent) = u(intent) { state() }
}
