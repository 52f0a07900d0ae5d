package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Reads and writes the app's JSON with one shared Jackson mapper. A malformed text throws from
 * fromJson; callers catch it.
 */
class JsonUtils private constructor() {
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** null for a null or empty text. */
    fun <T> fromJson(json: String?, typeReference: TypeReference<T>): T? {
        if (json.isNullOrEmpty()) return null
        return mapper.readValue(json, typeReference)
    }

    fun toJson(value: Any?): String? = mapper.writeValueAsString(value)

    companion object {
        private val shared = JsonUtils()

        fun getInstance(): JsonUtils = shared
    }
}
