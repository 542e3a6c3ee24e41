package adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.apptics.core.feedback.FeedbackBatch
import com.zoho.apptics.core.feedback.FeedbackItem

/**
 * Room's insertion adapter for the feedback tables, picked by queryType: 8 an attachment row
 * (AttachmentEntity), 9 a feedback row (FeedbackEntity). A row id of 0 lets SQLite assign one.
 */
class EntityInserter(database: RoomDatabase, private val queryType: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (queryType) {
        8 -> "INSERT OR REPLACE INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (queryType) {
            8 -> bindAttachment(statement, entity as FeedbackBatch, 1)
            else -> bindFeedback(statement, entity as FeedbackItem, 1)
        }
    }

    companion object {
        /**
         * The attachment's columns from [first] on: feedbackRowId, rowId, fileUri, isLogFile,
         * isDiagnosticsFile, isImageFile, syncFailedCounter.
         */
        fun bindAttachment(statement: SupportSQLiteStatement, attachment: FeedbackBatch, first: Int) {
            statement.bindLong(first, attachment.batchId.toLong())
            statement.bindLong(first + 1, attachment.retryCount.toLong())
            statement.bindString(first + 2, attachment.errorMessage)
            statement.bindLong(first + 3, if (attachment.isUploaded) 1 else 0)
            statement.bindLong(first + 4, if (attachment.isSynced) 1 else 0)
            statement.bindLong(first + 5, if (attachment.isFailed) 1 else 0)
            statement.bindLong(first + 6, attachment.itemCount.toLong())
        }

        /**
         * The feedback's columns from [first] on: deviceRowId, userRowId, rowId, feedbackId,
         * feedInfoJson, guestMam, syncFailedCounter.
         */
        fun bindFeedback(statement: SupportSQLiteStatement, feedback: FeedbackItem, first: Int) {
            statement.bindLong(first, feedback.feedbackId.toLong())
            statement.bindLong(first + 1, feedback.sessionId.toLong())
            statement.bindLong(first + 2, feedback.attemptCount.toLong())
            statement.bindLong(first + 3, feedback.createdTimeInMillis)
            statement.bindString(first + 4, feedback.payload)
            statement.bindString(first + 5, feedback.filePath)
            statement.bindLong(first + 6, feedback.priority.toLong())
        }
    }
}
