package keystore

import flags.FeatureFlags

/**
 * The parameter provider app.global's KeyStoreFactory builds and the JWT repositories take as
 * their FeatureFlags.
 */
class KeyStore : FeatureFlags
