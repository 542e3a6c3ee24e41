/*
 * A suspend function object that loads a contact's photo on the IO dispatcher and stores the
 * result in shared Bitmap state.
 */
package com.zoho.zcaller.ui.composable

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import calls.model.DeviceContact

class ContactImageLoadEffect(
    val contact: DeviceContact,
    val contactImageBitmap: MutableState<Bitmap?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A contactId of "-1" skips loading and leaves the state unchanged.
        if (contact.contactId != "-1") {
            val loadedBitmapValue = withContext(Dispatchers.IO, ContactBitmapLoader(contact))
            // The assignment runs after withContext returns, so a null result clears any earlier
            // bitmap.
            contactImageBitmap.value = loadedBitmapValue
        }
    }
}
