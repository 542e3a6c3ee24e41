/*
 * A suspend function object that loads a contact's photo as a Bitmap from the contact id, using
 * the application's content resolver. The scope argument is ignored.
 */
package com.zoho.zcaller.ui.composable

import android.graphics.Bitmap
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.util.CallHelper.loadContactPhoto
import kotlinx.coroutines.CoroutineScope
import calls.model.DeviceContact

class ContactBitmapLoader(
    val contact: DeviceContact
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val contentResolver = ApplicationClass.instance.contentResolver
        return loadContactPhoto(contentResolver, contact.contactId)
    }
}
