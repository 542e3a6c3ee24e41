/*
 * Lists the sign-in results, success included as OK, so one type carries every outcome. Each
 * constant holds a description and an exception that can both be changed. Enum constants are
 * single shared instances, so a value set through one call site is seen by every later reader of
 * that constant, anywhere in the process.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * The sign-in errors. Each constant carries a description and the exception last reported with
 * it (c and u are the same two values under the names some callers use).
 */
public enum AuthErrorCode {
    OK("Success"),
    NETWORK_ERROR("Network error"),
    SSL_ERROR("SSL error"),
    UNAUTHORISED_DEVICE("Unauthorised device"),
    UNAUTHORISED_USER("Unauthorised user"),
    app_signature_failed("App signature verification failed"),
    authorization_failed("Authorization failed"),
    chrome_tab_dismissed("Sign-in tab dismissed"),
    close_account("Account closed"),
    general_error("General error"),
    iam_network_response_error("Network response error"),
    illegal_State_Exception("Illegal state"),
    inactive_refreshtoken("Inactive refresh token"),
    invalid_authtoken("Invalid auth token"),
    invalid_client("Invalid client"),
    invalid_client_secret("Invalid client secret"),
    invalid_json_response("Invalid JSON response"),
    invalid_login_url("Invalid login URL"),
    invalid_mobile_code("Invalid mobile code"),
    no_user("No user"),
    null_pointer_exception("Null pointer"),
    rooted_device("Rooted device"),
    unconfirmed_user("Unconfirmed user"),
    user_cancelled("User cancelled"),
    user_cancelled_dc_selection("User cancelled data centre selection"),
    user_change_dc("User changed data centre"),
    user_feedback("User feedback");

    private String description;
    /**
     * Starts null and is only set through setException or setU.
     */
    private Throwable exception;

    AuthErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Replaces the text for every later use of this constant, not only for the error being
     * reported now.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * The throwable stays until it is replaced, so a later reader may see one left from an earlier
     * report of the same constant.
     */
    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public String getC() {
        return description;
    }

    public void setC(String description) {
        this.description = description;
    }

    public Throwable getU() {
        return exception;
    }

    public void setU(Throwable exception) {
        this.exception = exception;
    }
}
