/*
 * Deletes the database named crazy_db through the context and returns whether the deletion
 * succeeded.
 */
package com.zoho.apptics.core.migration

class DeleteLegacyDatabase(private val migrationChecker: MigrationChecker):suspend ()->Boolean{
    override suspend fun invoke(): Boolean {
        return migrationChecker.context.deleteDatabase("crazy_db")
    }
}
