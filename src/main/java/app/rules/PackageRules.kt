/*
 * An insertion-ordered map, so code that walks it sees the rules in the order they were added.
 */
package app.rules

/**
 * Trusted third-party apps for AppUtils.findThirdPartyIntent: package-name regex -> signature MD5.
 * The first commit does not hold the entries (hidden like the intent action there), so none are known.
 */
object PackageRules {
    val rules: MutableMap<String, String> = LinkedHashMap()
}
