/*
 * Pairs a Room g_2 statement's SQL with the code that binds an entity's fields to its
 * placeholders. The queryType chosen at construction selects both the SQL returned by b() and the
 * branch d() runs, so each case in d() must fill exactly the placeholders of the same-numbered
 * case in b(). Several entity classes store values in fields whose names differ from the columns
 * they fill.
 */
package data.query;

import androidx.room.g_2;
import androidx.room.q;
import androidx.work.x_2;

import com.zoho.accounts.zohoaccounts.AppUserEntity;
import com.zoho.apptics.core.device.DeviceInfo;
import com.zoho.apptics.core.engage.EngagementStats;
import com.zoho.apptics.core.feedback.FeedbackBatch;
import com.zoho.apptics.core.feedback.FeedbackItem;
import com.zoho.apptics.core.user.AppticsUserInfo;
import app.data2.ClientSecretEntity;

public final class UpdateStatement extends g_2 {
   // Selects which delete/update query this adapter runs
   public final int queryType;

   /**
    * Types 0, 3, 5 and 8 are deletes with one placeholder; the others are UPDATE OR ABORT
    * statements whose last placeholder repeats the key. Any type other than 0 to 8 yields the
    * APPUSER update.
    */
   @Override
   public String b() {
      String query;
      switch(this.queryType) {
      case 0:
         query = "DELETE FROM `CallDetails` WHERE `cachedCallId` = ?";
         break;
      case 1:
         query = "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";
         break;
      case 2:
         query = "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
         break;
      case 3:
         query = "DELETE FROM `AttachmentEntity` WHERE `rowId` = ?";
         break;
      case 4:
         query = "UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
         break;
      case 5:
         query = "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
         break;
      case 6:
         query = "UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
         break;
      case 7:
         query = "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ? WHERE `rowId` = ?";
         break;
      case 8:
         query = "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
         break;
      default:
         query = "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      return query;
   }

   /**
    * Routes a null value to B(index), which takes no value, and any other string to s(index,
    * value); the default branch of d() repeats this same pattern inline.
    */
   private static void bindText(e1.g_2 statement, int index, String value) {
      if (value == null) {
         statement.B(index);
      } else {
         statement.s(index, value);
      }
   }

   // Binds the entity's columns to the statement of the selected query
   @Override
   public void d(e1.g_2 statement, Object entity) {
      // Placeholder indices are 1-based and follow the column order of the matching SQL in b().
      switch(this.queryType) {
      // Seven placeholders: timeStamp fills sessionStartTime, payload fills statsJson, and rowId
      // fills both the rowId column and the WHERE key.
      case 2:
         EngagementStats stats = (EngagementStats)entity;
         statement.X(1, stats.deviceRowId);
         statement.X(2, stats.userRowId);
         statement.X(3, stats.rowId);
         statement.X(4, stats.timeStamp);
         bindText(statement, 5, stats.payload);
         statement.X(6, stats.syncFailedCounter);
         statement.X(7, stats.rowId);
         break;
      // An attachment row keeps its row id in retryCount and its failure count in itemCount.
      case 3:
         FeedbackBatch deletedAttachment = (FeedbackBatch)entity;
         statement.X(1, deletedAttachment.retryCount);
         break;
      // Eight placeholders: the three file kinds are stored as 0 or 1, the row id also fills the
      // WHERE placeholder.
      case 4:
         FeedbackBatch attachment = (FeedbackBatch)entity;
         statement.X(1, attachment.batchId);
         statement.X(2, attachment.retryCount);
         bindText(statement, 3, attachment.errorMessage);
         statement.X(4, attachment.isUploaded ? 1L : 0L);
         statement.X(5, attachment.isSynced ? 1L : 0L);
         statement.X(6, attachment.isFailed ? 1L : 0L);
         statement.X(7, attachment.itemCount);
         statement.X(8, attachment.retryCount);
         break;
      // A feedback row keeps its row id in attemptCount.
      case 5:
         FeedbackItem deletedFeedback = (FeedbackItem)entity;
         statement.X(1, deletedFeedback.attemptCount);
         break;
      // Eight placeholders mapped onto FeedbackEntity columns: feedbackId goes to deviceRowId,
      // sessionId to userRowId, attemptCount to rowId, createdTimeInMillis to feedbackId, payload
      // to feedInfoJson, filePath to guestMam and priority to syncFailedCounter; attemptCount
      // fills the WHERE key at 8 as well.
      case 6:
         FeedbackItem feedback = (FeedbackItem)entity;
         statement.X(1, feedback.feedbackId);
         statement.X(2, feedback.sessionId);
         statement.X(3, feedback.attemptCount);
         statement.X(4, feedback.createdTimeInMillis);
         bindText(statement, 5, feedback.payload);
         bindText(statement, 6, feedback.filePath);
         statement.X(7, feedback.priority);
         statement.X(8, feedback.attemptCount);
         break;
      // The rowId is bound at 4 and again at 10 for the WHERE clause.
      case 7:
         AppticsUserInfo userInfo = (AppticsUserInfo)entity;
         bindText(statement, 1, userInfo.getUserId());
         bindText(statement, 2, userInfo.getAppVersionId());
         statement.X(3, userInfo.isCurrent() ? 1L : 0L);
         statement.X(4, userInfo.getRowId());
         bindText(statement, 5, userInfo.getAppticsUserId());
         bindText(statement, 6, userInfo.getOrgId());
         bindText(statement, 7, userInfo.getAppticsOrgId());
         // isSynced is what fills the fromOldSDK column.
         statement.X(8, userInfo.isSynced() ? 1L : 0L);
         statement.X(9, userInfo.isCustomerTracked() ? 1L : 0L);
         statement.X(10, userInfo.getRowId());
         break;
      // A null token is bound as NULL, and since token = NULL is never true in SQL, that delete
      // removes no row.
      case 8:
         String token = ((ClientSecretEntity)entity).getToken();
         if (token == null) {
            statement.B(1);
         } else {
            statement.s(1, token);
         }
         break;
      case 0:
         x_2.u(entity);
         throw null;
      case 1:
         // The twenty text columns come first in the SQL, so they are bound in one loop before the
         // numeric and flag columns from index 21 on.
         DeviceInfo deviceInfo = (DeviceInfo)entity;
         String[] texts = {
            deviceInfo.getUuid(), deviceInfo.getModel(), deviceInfo.getDeviceType(), deviceInfo.getAppVersionName(),
            deviceInfo.getAppVersionCode(), deviceInfo.getServiceProvider(), deviceInfo.getTimeZone(), deviceInfo.getRam(),
            deviceInfo.getRom(), deviceInfo.getOsVersion(), deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight(),
            deviceInfo.getAppticsAppVersionId(), deviceInfo.getAppticsAppReleaseVersionId(), deviceInfo.getAppticsPlatformId(),
            deviceInfo.getAppticsFrameworkId(), deviceInfo.getAppticsAaid(), deviceInfo.getAppticsApid(),
            deviceInfo.getAppticsMapId(), deviceInfo.getAppticsRsaKey()
         };
         // The offset of one maps array slot to placeholder: texts[0], the uuid, goes to 1 and
         // texts[19], appticsRsaKey, goes to 20.
         for (int index = 0; index < texts.length; index++) {
            bindText(statement, index + 1, texts[index]);
         }
         // Booleans are stored as 1 or 0 longs in placeholders 21 to 23.
         statement.X(21, deviceInfo.isDirty() ? 1L : 0L);
         statement.X(22, deviceInfo.isAnonDirty() ? 1L : 0L);
         statement.X(23, deviceInfo.isValid() ? 1L : 0L);
         statement.X(24, deviceInfo.getDeviceTypeId());
         statement.X(25, deviceInfo.getTimeZoneId());
         statement.X(26, deviceInfo.getModelId());
         bindText(statement, 27, deviceInfo.getDeviceId());
         bindText(statement, 28, deviceInfo.getAnonymousId());
         statement.X(29, deviceInfo.getOsVersionId());
         statement.X(30, deviceInfo.getFlagTime());
         bindText(statement, 31, deviceInfo.getOs());
         // The row keeps its own rowId: it fills both SET index 32 and the WHERE placeholder 33.
         statement.X(32, deviceInfo.getRowId());
         statement.X(33, deviceInfo.getRowId());
         break;
      // This is the APPUSER update keyed by ZUID. The zuid fills both the first SET column and the
      // WHERE placeholder 22.
      default:
         AppUserEntity appUser = (AppUserEntity)entity;
         String value = appUser.getZuid();
         if (value == null) {
            statement.B(1);
         } else {
            statement.s(1, value);
         }

         value = appUser.getEmail();
         if (value == null) {
            statement.B(2);
         } else {
            statement.s(2, value);
         }

         value = appUser.getDisplayName();
         if (value == null) {
            statement.B(3);
         } else {
            statement.s(3, value);
         }

         // OneAuthLoggedIn and, below, enhancedVersion, signedIn and status are bound as numbers,
         // not text.
         statement.X(4, appUser.getOneAuthLoggedIn());
         value = appUser.getLocation();
         if (value == null) {
            statement.B(5);
         } else {
            statement.s(5, value);
         }

         statement.X(6, appUser.getEnhancedVersion());
         value = appUser.getInfoUpdatedTime();
         if (value == null) {
            statement.B(7);
         } else {
            statement.s(7, value);
         }

         value = appUser.getCurrScopes();
         if (value == null) {
            statement.B(8);
         } else {
            statement.s(8, value);
         }

         value = appUser.getBaseUrl();
         if (value == null) {
            statement.B(9);
         } else {
            statement.s(9, value);
         }

         statement.X(10, appUser.getSignedIn());
         statement.X(11, appUser.getStatus());
         value = appUser.getAppLockStatus();
         if (value == null) {
            statement.B(12);
         } else {
            statement.s(12, value);
         }

         // The two MFA flags become 1 or 0, so a true value stores 1 at placeholder 13 or 14.
         statement.X(13, (long)(appUser.getMfaWithBiometricConfigured() ? 1 : 0));
         statement.X(14, (long)(appUser.getMfaSetupCompleted() ? 1 : 0));
         value = appUser.getLocale();
         if (value == null) {
            statement.B(15);
         } else {
            statement.s(15, value);
         }

         value = appUser.getGender();
         if (value == null) {
            statement.B(16);
         } else {
            statement.s(16, value);
         }

         value = appUser.getFirstName();
         if (value == null) {
            statement.B(17);
         } else {
            statement.s(17, value);
         }

         value = appUser.getLastName();
         if (value == null) {
            statement.B(18);
         } else {
            statement.s(18, value);
         }

         value = appUser.getTimeZone();
         if (value == null) {
            statement.B(19);
         } else {
            statement.s(19, value);
         }

         value = appUser.getProfileUpdatedTime();
         if (value == null) {
            statement.B(20);
         } else {
            statement.s(20, value);
         }

         value = appUser.getLocationMeta();
         if (value == null) {
            statement.B(21);
         } else {
            statement.s(21, value);
         }

         value = appUser.getZuid();
         if (value == null) {
            statement.B(22);
         } else {
            statement.s(22, value);
         }
      }

   }

   /**
    * The queryType stored here picks both the SQL and the binding branch, so the two switches must
    * be kept in step when a type is added.
    */
   public UpdateStatement(q db, int queryType) {
      super(db, 0);
      this.queryType = queryType;
   }
}
