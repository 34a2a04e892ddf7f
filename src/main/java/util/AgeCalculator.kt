package util

import java.util.Calendar

object AgeCalculator {
    /**
     * The age decade of a birth year, counting age the Korean way (this year minus the birth year,
     * plus one): 20 for an age of 20 to 29, 0 below 10.
     */
    fun toAgeDecade(birthYear: Int): Int {
        val age = Calendar.getInstance().get(Calendar.YEAR) - birthYear + 1
        return age / 10 * 10
    }
}
