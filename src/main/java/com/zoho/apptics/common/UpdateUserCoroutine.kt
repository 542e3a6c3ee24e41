/*
 * Forwards the user id and optional org id to updateUser.
 */
package com.zoho.apptics.common

import app.global.AppServices

suspend fun UpdateUserCoroutine(userId: String, orgId: String?) {
    AppServices.user.updateUser(userId,orgId)
}
