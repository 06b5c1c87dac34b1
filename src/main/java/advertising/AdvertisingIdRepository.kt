/*
 * Fetches the advertising id anew on each call, blocking while it does, and may return null.
 */
package advertising

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdRepository(private val context: Context) {
    fun advertisingId(): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id
}
