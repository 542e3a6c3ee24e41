/*
 * Declares the database's DAO accessors as abstract getters, which AppticsDB_Impl implements by
 * creating each DAO on first call and caching it. With that implementation, every alias function
 * and property below returns the same instance its getter cached. The aliases only forward to
 * those getters and give callers other names for the same DAOs. The internal ones keep the JWT and
 * user DAOs within the module.
 */
package com.zoho.apptics.core

import androidx.room.q
import com.zoho.apptics.core.device.DeviceInfoDao
import com.zoho.apptics.core.engage.EngagementStatsDao
import com.zoho.apptics.core.exceptions.AppticsException
import com.zoho.apptics.core.exceptions.CrashStatsDao
import com.zoho.apptics.core.exceptions.NonFatalStatsDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.jwt.JwtInfoDao
import com.zoho.apptics.core.user.UserInfoDao
import com.zoho.apptics.pns.PnStatsDao

abstract class AppticsDB : q() {
    abstract fun getDeviceInfoDao(): DeviceInfoDao
    internal abstract fun getJwtInfoDao(): JwtInfoDao
    internal abstract fun getUserInfoDao(): UserInfoDao
    abstract fun getEngagementStatsDao(): EngagementStatsDao
    abstract fun getAnrStatsDao(): NonFatalStatsDao
    abstract fun getCrashStatsDao(): CrashStatsDao
    abstract fun getFeedbackDao(): FeedbackDao
    abstract fun getAttachmentDao(): AttachmentDao
    abstract fun getNonFatalStatsDao(): AppticsException
    abstract fun getPnStatsDao(): PnStatsDao

    // The same DAOs under the names their callers use.
    fun feedbackDao(): FeedbackDao = getFeedbackDao()
    fun attachmentDao(): AttachmentDao = getAttachmentDao()
    fun crashStatsDao(): CrashStatsDao = getCrashStatsDao()
    fun getFlaggedStatsDao(): PnStatsDao = getPnStatsDao()

    /**
     * JvmName is needed here and on each property below. Without it, the property's default
     * getter, getFeedbackDao, would have the same JVM signature as the abstract function of that
     * name and clash with it.
     */
    @get:JvmName("feedbackDaoValue")
    val feedbackDao: FeedbackDao get() = getFeedbackDao()

    @get:JvmName("attachmentDaoValue")
    val attachmentDao: AttachmentDao get() = getAttachmentDao()

    @get:JvmName("crashStatsDaoValue")
    val crashStatsDao: CrashStatsDao get() = getCrashStatsDao()

    @get:JvmName("jwtInfoDaoValue")
    internal val jwtInfoDao: JwtInfoDao get() = getJwtInfoDao()

    @get:JvmName("engagementStatsDaoValue")
    val engagementStatsDao: EngagementStatsDao get() = getEngagementStatsDao()

    @get:JvmName("userInfoDaoValue")
    internal val userInfoDao: UserInfoDao get() = getUserInfoDao()

    /** The ANRStats DAO, under the name the ANR upload's row jobs use. */
    @get:JvmName("exceptionDaoValue")
    val exceptionDao: AppticsException get() = getNonFatalStatsDao()
}
