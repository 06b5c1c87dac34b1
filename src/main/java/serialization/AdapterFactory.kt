package serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Handles Kotlin classes by handing on to moshi-kotlin's reflective factory. */
class AdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
