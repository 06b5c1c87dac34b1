/*
 * An interface with no members, implemented by KeyValueStoreImpl.
 */
package storage

interface KeyValueStore
