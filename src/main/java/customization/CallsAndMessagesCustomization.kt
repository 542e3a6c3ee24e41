package customization

/**
 * What the host app hands the calls-and-messages part through
 * PermissionUtils.callsAndMessagesCustomization. Its callers only check that it has been set up.
 */
interface CallsAndMessagesCustomization
