package age

/**
 * Turns an age into its age group: the decade it falls in (25 gives 20, 9 gives 0).
 */
object AgeConverter {
    fun ageGroup(age: Int): Int = age / 10 * 10

    /**
     * The age group as text, e.g. "30" for 34.
     */
    fun ageString(age: Int): String = ageGroup(age).toString()
}
