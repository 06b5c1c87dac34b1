// Stand-in for Google Play services' advertising id client: there are no Play services here, so
// it answers no id.
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    class Info(val id: String?)

    /**
     * This always gives a null id, on any thread, whereas Google's call throws when made on the
     * main thread.
     */
    fun getAdvertisingIdInfo(context: Context) = Info(null)
}
