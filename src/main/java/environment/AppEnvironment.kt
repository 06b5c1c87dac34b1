/*
 * Tests the FLAG_DEBUGGABLE bit of the app's flags; infix and binds tighter than !=, so the masked
 * value is what gets compared with zero.
 */
package environment

import android.content.Context
import android.content.pm.ApplicationInfo

object AppEnvironment {
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
