/*
 * Wraps a Locale so that equality, hashing and text all go through its BCP 47 language tag.
 */
package unnamed

import java.util.Locale

class LocaleTag(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleTag) {
            return false
        }
        return this === other || locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
