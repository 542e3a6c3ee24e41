package app.data2

/** One row of the IAMOAuthTokens table: a user's token of one type ("AT", "RT", "CS"). */
class ClientSecretEntity {
    var zuid: String? = null
    var token: String? = null
    var scopes: String? = null
    var expiryTime: Long = 0
    var tokenType: String? = null
    var url: String? = null
}
