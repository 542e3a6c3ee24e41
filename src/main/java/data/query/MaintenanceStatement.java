/*
 * Supplies one fixed SQL UPDATE or DELETE string to the Room y_2 base class, chosen by an integer
 * query type. Each instance is tied to one database q and one type at construction, and b() maps
 * that type through a switch, so an instance always yields the same SQL. The statements cover
 * clearing cached call details and metadata tables, pruning stats rows by retry count or age, and
 * editing or deleting token rows keyed by ZUID.
 */
package data.query;

import androidx.room.q;
import androidx.room.y_2;

public final class MaintenanceStatement extends y_2 {
   // Selects which query this statement runs
   public final int queryType;

   /**
    * The type is final, so one statement object serves exactly one query for its lifetime.
    */
   public MaintenanceStatement(q db, int queryType) {
      super(db);
      this.queryType = queryType;
   }

   /**
    * Any type outside 0 to 28, including negative values, falls to the default TokenRefreshInfo
    * update, so an out-of-range type still yields valid SQL rather than failing.
    */
   @Override
   public String b() {
      String query;
      switch(this.queryType) {
      case 0:
         query = "UPDATE calldetails SET error = ? WHERE cachedCallId = ?";
         return query;
      case 1:
         query = "DELETE FROM calldetails WHERE cachedCallId = ?";
         return query;
      case 2:
         query = "DELETE FROM calldetails";
         return query;
      // Cases 3 and 4 and case 2 take no parameters and wipe whole tables.
      case 3:
         query = "DELETE FROM fieldmeta";
         return query;
      case 4:
         query = "DELETE FROM modulemeta";
         return query;
      case 5:
         query = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
         return query;
      case 6:
         query = "DELETE FROM EngagementStats WHERE rowId = ?";
         return query;
      case 7:
         query = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
         return query;
      // The sessionStartTime != 0 guard keeps rows whose start time is zero; with a cutoff of
      // 1000, rows at 0 stay and rows at 999 go.
      case 8:
         query = "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
         return query;
      case 9:
         query = "DELETE FROM ANRStats WHERE syncFailedCounter >=?";
         return query;
      case 10:
         query = "DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
         return query;
      case 11:
         query = "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
         return query;
      case 12:
         query = "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
         return query;
      case 13:
         query = "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
         return query;
      case 14:
         query = "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
         return query;
      // The threshold 3 is fixed in the SQL, so only feedbackRowId is bound here.
      case 15:
         query = "DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3";
         return query;
      case 16:
         query = "DELETE FROM AttachmentEntity where feedbackRowId =?";
         return query;
      case 17:
         query = "DELETE FROM FEEDBACKENTITY where rowId = ?";
         return query;
      // Takes no parameters and clears the current flag on every user row.
      case 18:
         query = "UPDATE AppticsUserInfo SET isCurrent = 0";
         return query;
      case 19:
         query = "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
         return query;
      case 20:
         query = "DELETE FROM PNStats WHERE timeStamp < ?";
         return query;
      case 21:
         query = "DELETE FROM MICSCACHE WHERE ZUID = ?";
         return query;
      case 22:
         query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
         return query;
      case 23:
         query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
         return query;
      case 24:
         query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
         return query;
      case 25:
         query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
         return query;
      case 26:
         query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ?,state=? WHERE ZUID = ? AND type = ?";
         return query;
      case 27:
         query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
         return query;
      case 28:
         query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ?";
         return query;
      // Its three placeholders are, in order, the new lastTokenRefreshTime, the ZUID and the
      // tokenRefreshReason.
      default:
         query = "UPDATE TokenRefreshInfo SET lastTokenRefreshTime=? Where ZUID =? AND tokenRefreshReason=?";
      }

      return query;
   }
}
