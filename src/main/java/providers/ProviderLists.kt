package providers

/**
 * The phone-number settings' provider sections (PhoneNumberSettingsFragment): the items shown for the
 * calling and messaging apps offered, whose count the screen reports.
 */
object ProviderLists {
    /** One item for each offered calling app, in the given order. */
    fun toCallProviderItems(providers: List<Any>): List<Any> = providers.toList()

    /** One item for each offered messaging app, in the given order. */
    fun toMessageProviderItems(providers: List<Any>): List<Any> = providers.toList()
}
