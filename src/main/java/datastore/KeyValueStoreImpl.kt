/*
 * A KeyValueStore with no members, built from a Context that it does not keep.
 */
package datastore

import android.content.Context

import storage.KeyValueStore

class KeyValueStoreImpl(context: Context) : KeyValueStore
