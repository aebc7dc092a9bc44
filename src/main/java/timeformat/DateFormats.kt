/*
 * Each call builds a new formatter for two-digit, 24-hour hour labels.
 */
package timeformat

import java.time.format.DateTimeFormatter

object DateFormats {
    /** Hour label of the weather lists, e.g. "06:00"; AssetUtils.isNightTime reads this form. */
    fun hourFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
}
