package numeric

/** Reads typed numbers back: the grouping commas go, so "1,234.5" parses as 1234.5. */
object NumberInput {
    fun normalize(text: String?): String = text?.replace(",", "")?.trim() ?: ""
}
