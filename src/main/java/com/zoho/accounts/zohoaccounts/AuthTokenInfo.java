/*
 * Mutable holder for one token. It keeps the expiry time in epoch milliseconds, the scopes, the
 * type, the SSO token and a ticket.
 */
package com.zoho.accounts.zohoaccounts;

public final class AuthTokenInfo {
    public String token;
    public long validUpto;
    public String scopes;
    public String tokenType;
    public String ssoToken;
    public String ticket;

    public AuthTokenInfo() {}

    public AuthTokenInfo(long tUpto, String token, String scopes, String type, String ssoToken, String ticket) {
        this.token = token;
        this.validUpto = tUpto;
        this.scopes = scopes;
        this.tokenType = type;
        this.ssoToken = ssoToken;
        this.ticket = ticket;
    }

    /**
     * True only for type "AT" tokens within 60 s of validUpto. With validUpto = 1,000,000 and now
     * = 950,000, the threshold is 940,000, which is below 950,000, so the result is true.
     * tokenType must be non-null.
     */
    public final boolean isAboutToExpire() {
       Long exp =  (validUpto - (60 * 1000));
        return tokenType.equals("AT") && exp < System.currentTimeMillis();
    }

    @Override
    public final String toString() {
        return "Scopes='" + scopes + '\'' + "\n, Token='" + token + '\'' + "\n, Type='" + tokenType + '\'' + "\n, ValidUpto=" + validUpto;
    }
}
