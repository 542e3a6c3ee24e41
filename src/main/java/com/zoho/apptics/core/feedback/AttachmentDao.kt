/*
 * Stores, reads and deletes attachment rows in a Room database. The same class also maps drawable
 * ids to tint color state lists and builds a three-layer progress drawable. Which constructor runs
 * decides what the six Any fields hold, and each method casts back the field it needs. The write
 * methods all assert that no suspending transaction is open, run one adapter or statement inside
 * begin/setTransactionSuccessful/end, and commit only when nothing throws. The color lookup reads
 * the int arrays of insertionAdapter, deleteByFeedbackStatement and clearAllStatement, so it
 * throws ClassCastException on an instance built with a database.
 */
package com.zoho.apptics.core.feedback

import adapters.EntityHandler
import adapters.EntityInserter
import adapters.SharedStatement
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import content.ColorResources
import keys.CursorColumnUtils
import graphics.ColorBlender
import dbutil.QueryUtils
import widget.DrawableLoader
import widget.ThemeColors
import widget.TintFilters
import java.util.ArrayList

/**
 * Built with a database it accesses the attachment table; built without arguments
 * its fields hold the drawable id tables read by [getColorStateList].
 */
class AttachmentDao {
    /**
     * Holds the RoomDatabase that every table method casts back, or an int array when built
     * without arguments.
     */
    @JvmField
    val database: Any

    /**
     * Either the inserter used by insert and by SaveFeedbackCoroutine's batch insert, or an id
     * table that getColorStateList answers with a theme-attribute color state list.
     */
    @JvmField
    val insertionAdapter: Any

    @JvmField
    val deletionAdapter: Any

    @JvmField
    val updateAdapter: Any

    /**
     * Either the shared statement behind deleteForFeedback, or an id table that getColorStateList
     * maps to one color resource.
     */
    @JvmField
    val deleteByFeedbackStatement: Any

    /**
     * Either the shared statement behind deleteByFeedbackRowId, or another id table mapped to a
     * single color resource.
     */
    @JvmField
    val clearAllStatement: Any

    /**
     * Each adapter and statement is built once here and reused for every later call on this
     * instance.
     */
    constructor(database: RoomDatabase) {
        this.database = database
        insertionAdapter = EntityInserter(database, 8)
        deletionAdapter = EntityHandler(database, 3)
        updateAdapter = EntityHandler(database, 4)
        deleteByFeedbackStatement = SharedStatement(database, 15)
        clearAllStatement = SharedStatement(database, 16)
    }

    /**
     * getColorStateList scans these arrays with arrayContains, so the order of ids within an array
     * does not matter.
     */
    constructor() {
        database = intArrayOf(2131230881, 2131230879, 2131230805)
        insertionAdapter = intArrayOf(2131230829, 2131230864, 2131230836, 2131230831, 2131230832, 2131230835, 2131230834)
        deletionAdapter = intArrayOf(2131230878, 2131230880, 2131230822, 2131230874, 2131230875, 2131230876, 2131230877)
        updateAdapter = intArrayOf(2131230854, 2131230820, 2131230853)
        deleteByFeedbackStatement = intArrayOf(2131230872, 2131230882)
        clearAllStatement = intArrayOf(2131230808, 2131230814, 2131230809, 2131230815)
    }

    fun delete(attachment: FeedbackBatch) {
        val db = database as RoomDatabase
        // Room throws here if the thread carries a suspending transaction's context, so the
        // blocking transaction below never starts inside one.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (deletionAdapter as EntityHandler).handle(attachment)
            // Without this mark, endTransaction rolls back, so an exception from handle leaves the
            // table unchanged.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insert(attachment: FeedbackBatch) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (insertionAdapter as EntityInserter).insert(attachment)
            // The insert becomes visible only after this mark and the endTransaction in finally.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The attachments of one feedback row (a FeedbackItem keeps its row id in attemptCount).
     */
    fun getBatchesByAttemptCount(attemptCount: Int): ArrayList<FeedbackBatch> = getAttachmentsByFeedbackRowId(attemptCount)

    /**
     * Drops the attachments of the feedback row whose upload failed three times or more.
     */
    fun deleteForFeedback(feedbackRowId: Int) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val statementHolder = deleteByFeedbackStatement as SharedStatement
        // acquire returns the cached compiled statement or a new one, and release in finally lets
        // the next caller reuse it.
        val statement = statementHolder.acquire()
        // The row id is bound to the only placeholder, index 1, before the transaction opens.
        statement.bindLong(1, feedbackRowId.toLong())
        db.beginTransaction()
        try {
            // The affected-row count is ignored, so an id with no attachments deletes nothing and
            // still commits.
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Release comes after endTransaction and runs even when the delete throws, so the
            // shared statement is not left held.
            statementHolder.release(statement)
        }
    }

    fun deleteByFeedbackRowId(feedbackRowId: Int) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        // Every attachment of the feedback row goes (queryType 16); the retry-limited delete (15)
        // is deleteForFeedback's.
        val statementHolder: SharedSQLiteStatement = clearAllStatement as SharedStatement
        val statement = statementHolder.acquire()
        statement.bindLong(1, feedbackRowId.toLong())
        db.beginTransaction()
        try {
            // As in deleteForFeedback, a row id that matches nothing still commits an empty
            // change.
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statementHolder.release(statement)
        }
    }

    fun getAttachmentsByFeedbackRowId(feedbackRowId: Int): ArrayList<FeedbackBatch> {
        val query = androidx.room.v_2.b(1, "SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?")
        query.X(1, feedbackRowId.toLong())
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        // All matching rows are copied into memory before the cursor closes, and an id with no
        // rows yields an empty list.
        val cursor: Cursor = QueryUtils.query(db, query)
        val list = try {
            // Indexes are looked up once by name so the loop reads by position. A missing column
            // throws before any row is read.
            val feedbackRowIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "feedbackRowId")
            val rowIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "rowId")
            val fileUriIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "fileUri")
            val isLogFileIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "isLogFile")
            val isDiagnosticsFileIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "isDiagnosticsFile")
            val isImageFileIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "isImageFile")
            val syncFailedCounterIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "syncFailedCounter")
            // The list is sized to the row count so it does not need to grow while rows are
            // copied.
            val attachments = ArrayList<FeedbackBatch>(cursor.count)
            while (cursor.moveToNext()) {
                val attachment = FeedbackBatch(cursor.getInt(feedbackRowIdIndex))
                // FeedbackBatch keeps the row id in retryCount and the failure count in itemCount.
                attachment.retryCount = cursor.getInt(rowIdIndex)
                val fileUri: String? = if (cursor.isNull(fileUriIndex)) null else cursor.getString(fileUriIndex)
                // A NULL fileUri throws NullPointerException here. The finally block still closes
                // the cursor.
                attachment.errorMessage = fileUri!!
                // Flags are stored as integers and any nonzero value reads as true. isLogFile goes
                // to isUploaded, isDiagnosticsFile to isSynced and isImageFile to isFailed, the
                // same flags SaveFeedbackCoroutine sets for logs, diagnostics and images.
                attachment.isUploaded = cursor.getInt(isLogFileIndex) != 0
                attachment.isSynced = cursor.getInt(isDiagnosticsFileIndex) != 0
                attachment.isFailed = cursor.getInt(isImageFileIndex) != 0
                attachment.itemCount = cursor.getInt(syncFailedCounterIndex)
                attachments.add(attachment)
            }
            attachments
        } finally {
            // Closing in finally frees the cursor whether the loop finishes or throws.
            cursor.close()
            query.d()
        }
        return list
    }

    /**
     * Checks single ids first, then the id tables, and returns null for any id not matched. Three
     * ids build their lists in code, and the rest load a color resource or a theme attribute.
     */
    fun getColorStateList(context: Context, id: Int): ColorStateList? {
        if (id == 2131230825) {
            return ColorResources.getColorStateList(context, 2131099669)
        }
        if (id == 2131230871) {
            return ColorResources.getColorStateList(context, 2131099672)
        }
        if (id == 2131230870) {
            // ColorStateList uses the first state set that matches, so disabled must come before
            // checked and the empty set must be last as the fallback.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val backgroundClr = ThemeColors.getThemeAttrColorStateList(context, 2130969167)
            // A stateful theme list supplies its own disabled and default colors. Otherwise the
            // disabled color is derived from the same attribute and the default is its plain
            // color.
            if (backgroundClr != null && backgroundClr.isStateful) {
                states[0] = ThemeColors.disabledStateSet
                colors[0] = backgroundClr.getColorForState(states[0], 0)
                states[1] = ThemeColors.checkedStateSet
                colors[1] = ThemeColors.getThemeAttrColor(context, 2130969115)
                states[2] = ThemeColors.emptyStateSet
                colors[2] = backgroundClr.defaultColor
            } else {
                states[0] = ThemeColors.disabledStateSet
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130969167)
                states[1] = ThemeColors.checkedStateSet
                colors[1] = ThemeColors.getThemeAttrColor(context, 2130969115)
                states[2] = ThemeColors.emptyStateSet
                colors[2] = ThemeColors.getThemeAttrColor(context, 2130969167)
            }
            return ColorStateList(states, colors)
        }
        if (id == 2131230813) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130969113))
        }
        if (id == 2131230807) {
            // Zero is fully transparent, so the default state of this list shows no fill.
            return createColorStateList(context, 0)
        }
        if (id == 2131230812) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130969111))
        }
        // The two ids excluded here skip the table checks and fall through to the single resource
        // at the end.
        if (id != 2131230866 && id != 2131230867) {
            if (arrayContains(insertionAdapter as IntArray, id)) {
                return ThemeColors.getThemeAttrColorStateList(context, 2130969117)
            }
            if (arrayContains(deleteByFeedbackStatement as IntArray, id)) {
                return ColorResources.getColorStateList(context, 2131099668)
            }
            if (arrayContains(clearAllStatement as IntArray, id)) {
                return ColorResources.getColorStateList(context, 2131099667)
            }
            if (id == 2131230863) {
                return ColorResources.getColorStateList(context, 2131099670)
            }
            return null
        }
        return ColorResources.getColorStateList(context, 2131099671)
    }

    fun update(attachment: FeedbackBatch) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (updateAdapter as EntityHandler).handle(attachment)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun arrayContains(ids: IntArray, id: Int): Boolean {
            for (value in ids) {
                if (value == id) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val colors = IntArray(4)
            val highlightColor = ThemeColors.getThemeAttrColor(context, 2130969116)
            colors[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130969113)
            val states = arrayOfNulls<IntArray>(4)
            states[0] = ThemeColors.disabledStateSet
            states[1] = ThemeColors.pressedStateSet
            val pressedColor = ColorBlender.compositeColors(highlightColor, color)
            states[2] = ThemeColors.focusedStateSet
            val focusedColor = ColorBlender.compositeColors(highlightColor, color)
            states[3] = ThemeColors.emptyStateSet
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = color
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun createProgressDrawable(
            vectorDrawableCompat: DrawableLoader,
            context: Context,
            @DimenRes containerRadius: Int
        ): LayerDrawable {
            // This size becomes both width and height of each square layer. A zero or negative
            // size makes Bitmap.createBitmap throw.
            val radius = context.resources.getDimensionPixelSize(containerRadius)
            val trackDrawable =
                vectorDrawableCompat.getDrawable(context, 2131230868)
            val progressDrawable =
                vectorDrawableCompat.getDrawable(context, 2131230869)

            val trackBitmapDrawable: BitmapDrawable
            val tiledTrackDrawable: BitmapDrawable
            // A bitmap drawable already at the exact size is reused. Anything else, a vector for
            // example, is drawn into a new ARGB_8888 square.
            if (trackDrawable is BitmapDrawable &&
                trackDrawable.intrinsicWidth == radius &&
                trackDrawable.intrinsicHeight == radius
            ) {
                trackBitmapDrawable = trackDrawable
                // A separate drawable around the same bitmap lets the tile mode below apply to
                // this layer only, not to the background.
                tiledTrackDrawable = BitmapDrawable(trackBitmapDrawable.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                trackDrawable.setBounds(0, 0, radius, radius)
                trackDrawable.draw(canvas)
                trackBitmapDrawable = BitmapDrawable(bitmap)
                tiledTrackDrawable = BitmapDrawable(bitmap)
            }
            // The square repeats across the width and is not tiled vertically.
            tiledTrackDrawable.tileModeX = Shader.TileMode.REPEAT

            // Same rule as the track: the image is reused when it is already the right size,
            // otherwise it is drawn into a new square.
            val progressBitmapDrawable = if (progressDrawable is BitmapDrawable &&
                progressDrawable.intrinsicWidth == radius &&
                progressDrawable.intrinsicHeight == radius
            ) {
                progressDrawable
            } else {
                val bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                progressDrawable.setBounds(0, 0, radius, radius)
                progressDrawable.draw(canvas)
                BitmapDrawable(bitmap)
            }

            // Create LayerDrawable
            val layerDrawable = LayerDrawable(
                arrayOf<Drawable>(
                    trackBitmapDrawable,
                    progressBitmapDrawable,
                    tiledTrackDrawable  // Dynamic progress layer
                )
            ).apply {
                // These ids assign the roles a ProgressBar looks up: the track is the background,
                // the progress image is the secondary progress, and the tiled track is the
                // progress layer.
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }
            return layerDrawable
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, @ColorInt tint: Int) {
            // mutate() comes first so the filter does not spread to other drawables sharing the
            // same constant state.
            drawable.mutate().colorFilter =
                TintFilters.getPorterDuffColorFilter(tint, TintFilters.defaultMode)
        }
    }
}
