package flags

/**
 * What the JWT repository is handed as its parameter provider (the app's KeyStore); it reads no
 * member of it.
 */
interface FeatureFlags
