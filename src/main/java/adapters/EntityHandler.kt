/*
 * Turns a feedback-table entity into Room's delete or update statement. createQuery and bind
 * branch on the same queryType, so the two stay paired. Updates reuse EntityInserter's binders for
 * placeholders 1 to 7 and bind the key again at 8 for the WHERE clause.
 */
package adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.apptics.core.feedback.FeedbackBatch
import com.zoho.apptics.core.feedback.FeedbackItem

/**
 * Room's delete-or-update adapter for the feedback tables, picked by queryType: 3 deletes and 4
 * updates an attachment row, 5 deletes and 6 updates a feedback row, each by its row id.
 */
class EntityHandler(database: RoomDatabase, private val queryType: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Any queryType but 3, 4 or 5 gets the feedback update, matching bind's fallback.
     */
    override fun createQuery(): String = when (queryType) {
        3 -> "DELETE FROM `AttachmentEntity` WHERE `rowId` = ?"
        4 -> "UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?"
        5 -> "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?"
        else -> "UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (queryType) {
            3 -> statement.bindLong(1, (entity as FeedbackBatch).retryCount.toLong())
            4 -> {
                val attachment = entity as FeedbackBatch
                EntityInserter.bindAttachment(statement, attachment, 1)
                // retryCount is what bindAttachment put in the rowId column at 2, so the WHERE
                // matches the row's own key.
                statement.bindLong(8, attachment.retryCount.toLong())
            }
            5 -> statement.bindLong(1, (entity as FeedbackItem).attemptCount.toLong())
            else -> {
                val feedback = entity as FeedbackItem
                EntityInserter.bindFeedback(statement, feedback, 1)
                // The same holds for attemptCount, which bindFeedback bound to rowId at 3.
                statement.bindLong(8, feedback.attemptCount.toLong())
            }
        }
    }
}
