package util

/**
 * Emptiness checks for any value: null, an empty text and an empty collection are empty; any
 * other object is not.
 */
object StringUtils {
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        else -> false
    }

    fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)
}
