/*
 * Builds the statement objects for the call-details DAO over one database q. Of those built, only
 * the type 2 MaintenanceStatement, which deletes every calldetails row, is kept in a field; the
 * UpdateStatement type 0 and the MaintenanceStatement types 0 and 1 are created and dropped.
 */
package data.query;

import androidx.room.q;

public final class SyncStatementDao implements CallDetailsDao {
   public final q __db;
   public final MaintenanceStatement __preparedStmtOfClearAll;

   public SyncStatementDao(q db) {
      this.__db = db;
      new UpdateStatement(db, 0);
      new MaintenanceStatement(db, 0);
      new MaintenanceStatement(db, 1);
      this.__preparedStmtOfClearAll = new MaintenanceStatement(db, 2);
   }
}
