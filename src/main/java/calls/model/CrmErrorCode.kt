/*
 * Carries an error's name, description and cause, any of which may be null.
 */
package calls.model

data class CrmErrorCode(
    val name: String?,
    val description: String?,
    val trace: Throwable?
) {
    override fun toString(): String {
        return "CRMErrorCode(name=$name, description=$description, trace=$trace)"
    }
}
