// Stand-in for a minified logger of outside code, kept under its minified name: b logs an error,
// o a warning, through android.util.Log.
package ms

import android.util.Log

object a {
    private const val TAG = "ms"

    fun b(message: String?) {
        Log.e(TAG, message.toString())
    }

    fun o(message: String?) {
        Log.w(TAG, message.toString())
    }
}
