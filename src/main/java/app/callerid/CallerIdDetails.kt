/*
 * Holds what is shown for an identified caller: a primary value, an image value, a record id and a
 * module name come from the constructor, while the other display fields are fixed. Equality,
 * hashing and the string form cover all ten properties. Two instances match only when every one of
 * them matches, including the two AccessTokenManager objects each instance creates for itself.
 */
package app.callerid

class CallerIdDetails(
    val primaryFieldValue: String?,
    recordImageValue: Char?,
    val recordId: String?,
    val moduleName: String?,
) {
    /**
     * This field, secondaryFieldIcon, recordStatus and layoutId are vals set to null and never
     * assigned, so they read null on every instance and add 0 to the hash.
     */
    val secondaryFieldValue: String? = null
    val secondaryFieldIcon: Int? = null
    /**
     * The constructor takes a Char, but the property is typed Any?, so equals and hashCode rely on
     * the boxed character's own equality and hash.
     */
    val recordImageValue: Any? = recordImageValue
    val recordStatus: String? = null
    val layoutId: String? = null
    val footerDetails: AccessTokenManager = AccessTokenManager()
    val lastCallDetails: AccessTokenManager = AccessTokenManager()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallerIdDetails) return false
        if (primaryFieldValue != other.primaryFieldValue) return false
        if (secondaryFieldValue != other.secondaryFieldValue) return false
        if (secondaryFieldIcon != other.secondaryFieldIcon) return false
        if (recordImageValue != other.recordImageValue) return false
        if (recordId != other.recordId) return false
        if (moduleName != other.moduleName) return false
        if (recordStatus != other.recordStatus) return false
        if (layoutId != other.layoutId) return false
        if (footerDetails != other.footerDetails) return false
        if (lastCallDetails != other.lastCallDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryFieldValue?.hashCode() ?: 0
        result = 31 * result + (secondaryFieldValue?.hashCode() ?: 0)
        result = 31 * result + (secondaryFieldIcon?.hashCode() ?: 0)
        result = 31 * result + (recordImageValue?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (moduleName?.hashCode() ?: 0)
        result = 31 * result + (recordStatus?.hashCode() ?: 0)
        result = 31 * result + (layoutId?.hashCode() ?: 0)
        result = 31 * result + footerDetails.hashCode()
        result = 31 * result + lastCallDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallerIdDetails(primaryFieldValue=$primaryFieldValue, secondaryFieldValue=$secondaryFieldValue, secondaryFieldIcon=$secondaryFieldIcon, recordImageValue=$recordImageValue, recordId=$recordId, moduleName=$moduleName, recordStatus=$recordStatus, layoutId=$layoutId, footerDetails=$footerDetails, lastCallDetails=$lastCallDetails)"
    }
}
