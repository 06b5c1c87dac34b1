/*
 * A job manager interface with no members and an implementation built from a Context.
 */
package jobs

import android.content.Context

interface TmJobManager

class TmJobManagerImpl(context: Context) : TmJobManager
