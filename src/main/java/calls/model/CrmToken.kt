/*
 * Pairs a possibly null token with a possibly null error code.
 */
package calls.model

data class CrmToken(
    val token: String?,
    val errorCode: CrmErrorCode?,
) {
    override fun toString(): String {
        return "CRMToken(token=$token, errorCode=$errorCode)"
    }

}
