package data.query;

import androidx.room.q;
import androidx.room.y_2;

/**
 * The insert statements of the exception tables that their DAOs hold, picked by queryType: 6 a
 * CrashStats row, 7 a NonFatalStats row. Callers bind the values in the column order written here.
 */
public final class StatsInsertAdapter extends y_2 {
   public final int queryType;

   public StatsInsertAdapter(q db, int queryType) {
      super(db);
      this.queryType = queryType;
   }

   @Override
   public String b() {
      if (this.queryType == 6) {
         return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }
      return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
   }
}
