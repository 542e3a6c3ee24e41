package data.query;

import androidx.room.q;
import androidx.room.y_2;

/**
 * The insert statements of the Apptics tables that the database hands its DAOs, picked by
 * queryType as UpdateStatement and MaintenanceStatement pick theirs. Callers bind the values in
 * the column order written here.
 */
public final class InsertStatement extends y_2 {
   public final int queryType;

   public InsertStatement(q db, int queryType) {
      super(db);
      this.queryType = queryType;
   }

   @Override
   public String b() {
      switch (this.queryType) {
      case 3:
         return "INSERT OR REPLACE INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      case 10:
         return "INSERT OR REPLACE INTO `AppticsUserInfo` (`rowId`,`userId`,`appVersionId`,`isCurrent`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      default:
         // 11
         return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
   }
}
