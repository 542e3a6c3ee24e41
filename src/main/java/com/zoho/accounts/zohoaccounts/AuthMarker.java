/*
 * Marker interface with no members.
 */
package com.zoho.accounts.zohoaccounts;

public interface AuthMarker {
}
