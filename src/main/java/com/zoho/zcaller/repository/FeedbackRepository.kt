package com.zoho.zcaller.repository

import okhttp3.MultipartBody

/** Sends the user's feedback, with its attachments, to the feedback server. */
interface FeedbackRepository {
    /** The HTTP status of the answer, or 0 when none came. */
    suspend fun submitFeedback(rawParams: String, parts: List<MultipartBody.Part>?): Int

    companion object {
        /** The shared repository, built by [FeedbackProviderHolder] on first access. */
        val instance: FeedbackRepository
            get() = FeedbackProviderHolder.cachedValue.value as FeedbackRepository
    }
}
