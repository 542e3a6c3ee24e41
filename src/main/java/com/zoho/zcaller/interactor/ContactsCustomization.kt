package com.zoho.zcaller.interactor

/**
 * Contacts customization handed to PermissionUtils at start-up. Its callers create it and hold it,
 * and read no members from it.
 */
class ContactsCustomization
