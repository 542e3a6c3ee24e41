/*
 * Deletes the given exception rows through exceptionDao and then calls RowsProcessedListener; that
 * call is skipped if the delete throws.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.RowsProcessedListener
import java.util.ArrayList

internal class ProcessedRowsDeleter(private val processedRows: ArrayList<Int>) : suspend (AppticsDB) -> Unit {

    override suspend operator fun invoke(database: AppticsDB) {
        database.exceptionDao.deleteProcessedRows(processedRows)
        RowsProcessedListener.onRowsProcessed()
    }
}
