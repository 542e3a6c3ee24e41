package com.zoho.apptics.core

import androidx.room.RoomDatabase
import com.zoho.apptics.core.device.DeviceInfoDao
import com.zoho.apptics.core.engage.EngagementStatsDao
import com.zoho.apptics.core.exceptions.AppticsException
import com.zoho.apptics.core.exceptions.CrashStatsDao
import com.zoho.apptics.core.exceptions.NonFatalStatsDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.jwt.JwtManager2
import com.zoho.apptics.core.user.UserInfoDao
import com.zoho.apptics.pns.PnStatsDao

/**
 * Abstract Room database. AppticsDB_Impl supplies each accessor as a lazily created instance,
 * cached once per database object.
 */
abstract class AppticsDB : RoomDatabase() {
    abstract fun getDeviceInfoDao(): DeviceInfoDao
    abstract fun getJwtInfoDao(): JwtManager2
    abstract fun getUserInfoDao(): UserInfoDao
    abstract fun getEngagementStatsDao(): EngagementStatsDao
    abstract fun getAnrStatsDao(): NonFatalStatsDao
    abstract fun getCrashStatsDao(): CrashStatsDao
    abstract fun getFeedbackDao(): FeedbackDao
    abstract fun getAttachmentDao(): AttachmentDao
    abstract fun getNonFatalStatsDao(): AppticsException
    abstract fun getPnStatsDao(): PnStatsDao
}
