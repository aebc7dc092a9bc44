/*
 * 0x99 is 153 of 255, about 60 percent opacity.
 */
package app.scrim

object ScrimColors {
    /** Alpha of the drawer scrim colour 0x99000000. */
    const val SCRIM_ALPHA = 0x99
}
