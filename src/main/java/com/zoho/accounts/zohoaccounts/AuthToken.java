/*
 * Immutable token result with a status and the remaining lifetime in milliseconds. It can be built
 * from a bare status or derived from an AuthTokenInfo. The status is OK only when a token string
 * is present.
 */
package com.zoho.accounts.zohoaccounts;

public final class AuthToken {
    public final String token;
    public final AuthErrorCode status;
    public final long expiresIn;
    public String ssoToken;

    /**
     * Error-only result: token is null, expiresIn is -1 and ssoToken stays null.
     */
    public AuthToken (AuthErrorCode status)
    {
        this(null, status, 0);
    }
    public AuthToken(String token, AuthErrorCode status, int s) {
        this.token = token;
        this.expiresIn = -1;
        this.status = status;
    }

    public AuthToken(AuthTokenInfo tokenInfo) {
        token = tokenInfo.token;
        // Remaining lifetime relative to now. It is negative if validUpto has already passed.
        expiresIn = tokenInfo.validUpto - System.currentTimeMillis();
        this.ssoToken = tokenInfo.ssoToken;
        status = token != null ? AuthErrorCode.OK : AuthErrorCode.invalid_authtoken;
    }

    /**
     * aBoolean must be non-null because it is unboxed. When it is true, the lifetime is cut by
     * 420,000 ms: for example, 600,000 ms left becomes 180,000. ssoToken is taken from
     * refresh_token, not from tokenInfo.
     */
    public AuthToken(AuthTokenInfo tokenInfo, Boolean aBoolean, String refresh_token) {
        token = tokenInfo.token;
       Long expTime = (tokenInfo.validUpto - System.currentTimeMillis());
       // Optionally report the token as expiring seven minutes early
       expiresIn = aBoolean? expTime - (7*60*1000): expTime;
        this.ssoToken = refresh_token;
        status = token != null ? AuthErrorCode.OK : AuthErrorCode.invalid_authtoken;
    }

    /** The token and status under the names some callers use. */
    public final String getA() {
        return token;
    }

    public final AuthErrorCode getC() {
        return status;
    }

    @Override
    public final String toString() {
        return "token='" + token +
                ", expiresIn=" + expiresIn +
                ", status=" + status;    }
}
