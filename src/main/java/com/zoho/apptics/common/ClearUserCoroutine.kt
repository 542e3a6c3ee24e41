/*
 * Passes the user id, or an empty one when null, to updateUser with no org id.
 */
package com.zoho.apptics.common

import app.global.AppServices

suspend fun ClearUserCoroutine(userId: String?) {
       AppServices.user.updateUser(userId.orEmpty(),null)
}
