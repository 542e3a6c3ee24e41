package model

/**
 * The CRM servers the app talks to: production, or the internal test servers.
 */
enum class AppServer {
    PROD,
    INT
}
