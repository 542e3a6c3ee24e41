/*
 * Uploads feedback attachments to a URL and stores the returned status code in the caller's
 * IntRef, which acts as an out-parameter.
 */
package com.zoho.zcaller.interactor

import feedback.attachments.Attachment
import com.zoho.zcaller.repository.FeedbackRepository
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadAttachmentsBlock(
	responseCode: Ref.IntRef,
	requestURL: String?,
	mAttachmentList: ArrayList<Attachment>?
) {
	// A null URL becomes an empty string and a null list becomes no parts. Attachments whose URI
	// is not a file URI, or has no path, are dropped.
	responseCode.element = FeedbackRepository.instance.submitFeedback(requestURL.orEmpty(), mAttachmentList?.mapNotNull { attachment ->
		// Only attachments backed by a local file are uploaded
		val attachmentFile = when (attachment.uri.scheme) {
			"file" -> attachment.uri.path?.let(::File) ?: return@mapNotNull null
			else -> return@mapNotNull null
		}
		// Each file is sent as an octet-stream part named content, using the file's own name.
		MultipartBody.Part.createFormData(name = "content", attachmentFile.name, attachmentFile.asRequestBody(contentType = "application/octet-stream".toMediaTypeOrNull()))
	} ?: emptyList())
}
