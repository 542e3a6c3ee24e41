/*
 * Runs a single-row statement from a RowIdPair as a Callable, choosing one of its three
 * MaintenanceStatement fields by type and binding the id as the only parameter. Every branch
 * follows the same steps. It gets a SupportSQLiteStatement from a(), binds the id, and calls
 * database.c(). It then runs executeUpdateDelete and calls database.p() only after that returns.
 * In finally it calls database.l() and hands the statement back through c(). The result is
 * Unit.INSTANCE, Kotlin's no-value object.
 */
package com.zoho.apptics.core.engage;

import androidx.room.q;

import data.query.MaintenanceStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteRowCallable implements Callable {
    public final int type;
    public final RowIdPair dao;
    public final int id;

    public DeleteRowCallable(RowIdPair rowIdPair, int id, int type) {
        this.type = type;
        this.dao = rowIdPair;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        RowIdPair rowIdPair = this.dao;
        // type 0 uses updateStatement and 1 uses resetStatement. Every other value, for example 2
        // or -1, falls to clearStatement.
        switch (type) {
            case 0:
                // The RowIdPair fields are cast here, so a field holding another type throws
                // ClassCastException before any statement is taken.
                MaintenanceStatement maintenanceStatement = (MaintenanceStatement) rowIdPair.updateStatement;
                SupportSQLiteStatement statement = maintenanceStatement.a();
                // Position 1 is the first "?". The int id is widened for bindLong, so id 42 binds
                // as 42L.
                statement.bindLong(1, this.id);
                q database = (q) rowIdPair.database;
                database.c();
                try {
                    statement.executeUpdateDelete();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                    maintenanceStatement.c(statement);
                }
            case 1:
                MaintenanceStatement maintenanceStatement2 = (MaintenanceStatement) rowIdPair.resetStatement;
                SupportSQLiteStatement statement2 = maintenanceStatement2.a();
                statement2.bindLong(1, this.id);
                q database2 = (q) rowIdPair.database;
                database2.c();
                try {
                    statement2.executeUpdateDelete();
                    database2.p();
                    return Unit.INSTANCE;
                } finally {
                    database2.l();
                    maintenanceStatement2.c(statement2);
                }
            default:
                MaintenanceStatement maintenanceStatement3 = (MaintenanceStatement) rowIdPair.clearStatement;
                SupportSQLiteStatement statement3 = maintenanceStatement3.a();
                statement3.bindLong(1, this.id);
                q database3 = (q) rowIdPair.database;
                database3.c();
                try {
                    statement3.executeUpdateDelete();
                    database3.p();
                    return Unit.INSTANCE;
                } finally {
                    database3.l();
                    maintenanceStatement3.c(statement3);
                }
        }
    }
}
