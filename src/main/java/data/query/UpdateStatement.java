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
import app.data2.OAuthTokenEntity;

/**
 * One adapter serves several tables. queryType picks both the SQL in b() and the binding branch in
 * d(), so the case numbers and the placeholder order must match in both switches.
 */
public final class UpdateStatement extends g_2 {
   // Selects which delete/update query this adapter runs
   public final int queryType;

   @Override
   public String b() {
      String query;
      switch(this.queryType) {
      case 0:
         query = "DELETE FROM `CallDetails` WHERE `cachedCallId` = ?";
         break;
      // UPDATE OR ABORT rolls back only this statement's changes on a constraint conflict and
      // keeps the enclosing transaction.
      case 1:
         // There are 33 placeholders: 32 SET columns plus the rowId in WHERE. d() binds field F at
         // both 32 and 33, so the row keeps its own rowId.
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
      // Any queryType outside 0 to 8 lands here, so an unexpected value silently updates APPUSER.
      default:
         query = "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      return query;
   }

   // Binds the entity's columns to the statement of the selected query
   @Override
   public void d(e1.g_2 statement, Object entity) {
      switch(this.queryType) {
      // Field c is bound at 3 and at 7, so rowId is rewritten with its current value and also
      // selects the row.
      case 2:
         EngagementStats stats = (EngagementStats)entity;
         statement.X(1, stats.a);
         statement.X(2, stats.b);
         statement.X(3, stats.c);
         statement.X(4, stats.d);
         String statsJson = stats.e;
         if (statsJson == null) {
            statement.B(5);
         } else {
            statement.s(5, statsJson);
         }

         statement.X(6, stats.f);
         statement.X(7, stats.c);
         break;
      // Field b is the rowId here. It also fills SET index 2 and WHERE index 8 in the update case
      // below.
      case 3:
         FeedbackBatch deletedAttachment = (FeedbackBatch)entity;
         statement.X(1, deletedAttachment.b);
         break;
      // Eight placeholders. Field b appears at 2 and 8, and the three boolean flags at 4 to 6 are
      // stored as 0 or 1.
      case 4:
         FeedbackBatch attachment = (FeedbackBatch)entity;
         statement.X(1, attachment.a);
         statement.X(2, attachment.b);
         String fileUri = attachment.c;
         if (fileUri == null) {
            statement.B(3);
         } else {
            statement.s(3, fileUri);
         }

         statement.X(4, (long)(attachment.d ? 1 : 0));
         statement.X(5, (long)(attachment.e ? 1 : 0));
         statement.X(6, (long)(attachment.f ? 1 : 0));
         statement.X(7, attachment.g);
         statement.X(8, attachment.b);
         break;
      // Field c is the rowId, matching SET index 3 and WHERE index 8 in the update case below.
      case 5:
         FeedbackItem deletedFeedback = (FeedbackItem)entity;
         statement.X(1, deletedFeedback.c);
         break;
      case 6:
         FeedbackItem feedback = (FeedbackItem)entity;
         statement.X(1, feedback.a);
         statement.X(2, feedback.b);
         statement.X(3, feedback.c);
         statement.X(4, feedback.d);
         String feedInfoJson = feedback.e;
         if (feedInfoJson == null) {
            statement.B(5);
         } else {
            statement.s(5, feedInfoJson);
         }

         // Both nullable text columns, 5 and 6, bind independently, so either can be NULL.
         String guestMam = feedback.f;
         if (guestMam == null) {
            statement.B(6);
         } else {
            statement.s(6, guestMam);
         }

         statement.X(7, feedback.g);
         statement.X(8, feedback.c);
         break;
      // Field d is the rowId, bound at 4 and again at 10 for the WHERE clause.
      case 7:
         AppticsUserInfo userInfo = (AppticsUserInfo)entity;
         String userId = userInfo.a;
         if (userId == null) {
            statement.B(1);
         } else {
            statement.s(1, userId);
         }

         String appVersionId = userInfo.b;
         if (appVersionId == null) {
            statement.B(2);
         } else {
            statement.s(2, appVersionId);
         }

         statement.X(3, (long)(userInfo.c ? 1 : 0));
         statement.X(4, userInfo.d);
         String appticsUserId = userInfo.e;
         if (appticsUserId == null) {
            statement.B(5);
         } else {
            statement.s(5, appticsUserId);
         }

         String orgId = userInfo.f;
         if (orgId == null) {
            statement.B(6);
         } else {
            statement.s(6, orgId);
         }

         String appticsOrgId = userInfo.g;
         if (appticsOrgId == null) {
            statement.B(7);
         } else {
            statement.s(7, appticsOrgId);
         }

         statement.X(8, (long)(userInfo.h ? 1 : 0));
         statement.X(9, (long)(userInfo.i ? 1 : 0));
         statement.X(10, userInfo.d);
         break;
      // A null token binds NULL. Because `token = NULL` is never true in SQL, the delete then
      // removes no rows.
      case 8:
         String token = ((OAuthTokenEntity)entity).b;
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
         DeviceInfo deviceInfo = (DeviceInfo)entity;
         String uuid = deviceInfo.a;
         if (uuid == null) {
            statement.B(1);
         } else {
            statement.s(1, uuid);
         }

         String model = deviceInfo.b;
         if (model == null) {
            statement.B(2);
         } else {
            statement.s(2, model);
         }

         String deviceType = deviceInfo.c;
         if (deviceType == null) {
            statement.B(3);
         } else {
            statement.s(3, deviceType);
         }

         String appVersionName = deviceInfo.d;
         if (appVersionName == null) {
            statement.B(4);
         } else {
            statement.s(4, appVersionName);
         }

         String appVersionCode = deviceInfo.e;
         if (appVersionCode == null) {
            statement.B(5);
         } else {
            statement.s(5, appVersionCode);
         }

         String serviceProvider = deviceInfo.f;
         if (serviceProvider == null) {
            statement.B(6);
         } else {
            statement.s(6, serviceProvider);
         }

         String timeZone = deviceInfo.g;
         if (timeZone == null) {
            statement.B(7);
         } else {
            statement.s(7, timeZone);
         }

         String ram = deviceInfo.h;
         if (ram == null) {
            statement.B(8);
         } else {
            statement.s(8, ram);
         }

         String rom = deviceInfo.i;
         if (rom == null) {
            statement.B(9);
         } else {
            statement.s(9, rom);
         }

         String osVersion = deviceInfo.j;
         if (osVersion == null) {
            statement.B(10);
         } else {
            statement.s(10, osVersion);
         }

         String screenWidth = deviceInfo.k;
         if (screenWidth == null) {
            statement.B(11);
         } else {
            statement.s(11, screenWidth);
         }

         String screenHeight = deviceInfo.l;
         if (screenHeight == null) {
            statement.B(12);
         } else {
            statement.s(12, screenHeight);
         }

         String appticsAppVersionId = deviceInfo.m;
         if (appticsAppVersionId == null) {
            statement.B(13);
         } else {
            statement.s(13, appticsAppVersionId);
         }

         String appticsAppReleaseVersionId = deviceInfo.n;
         if (appticsAppReleaseVersionId == null) {
            statement.B(14);
         } else {
            statement.s(14, appticsAppReleaseVersionId);
         }

         String appticsPlatformId = deviceInfo.o;
         if (appticsPlatformId == null) {
            statement.B(15);
         } else {
            statement.s(15, appticsPlatformId);
         }

         String appticsFrameworkId = deviceInfo.p;
         if (appticsFrameworkId == null) {
            statement.B(16);
         } else {
            statement.s(16, appticsFrameworkId);
         }

         String appticsAaid = deviceInfo.q;
         if (appticsAaid == null) {
            statement.B(17);
         } else {
            statement.s(17, appticsAaid);
         }

         String appticsApid = deviceInfo.r;
         if (appticsApid == null) {
            statement.B(18);
         } else {
            statement.s(18, appticsApid);
         }

         String appticsMapId = deviceInfo.s;
         if (appticsMapId == null) {
            statement.B(19);
         } else {
            statement.s(19, appticsMapId);
         }

         String appticsRsaKey = deviceInfo.t;
         if (appticsRsaKey == null) {
            statement.B(20);
         } else {
            statement.s(20, appticsRsaKey);
         }

         // Columns 21 to 23 are boolean flags written as 1 or 0. Columns 24 to 26 and 29 to 30 are
         // raw longs.
         statement.X(21, (long)(deviceInfo.u ? 1 : 0));
         statement.X(22, (long)(deviceInfo.v ? 1 : 0));
         statement.X(23, (long)(deviceInfo.w ? 1 : 0));
         statement.X(24, deviceInfo.x);
         statement.X(25, deviceInfo.y);
         statement.X(26, deviceInfo.z);
         String deviceId = deviceInfo.A;
         if (deviceId == null) {
            statement.B(27);
         } else {
            statement.s(27, deviceId);
         }

         String anonymousId = deviceInfo.B;
         if (anonymousId == null) {
            statement.B(28);
         } else {
            statement.s(28, anonymousId);
         }

         statement.X(29, deviceInfo.C);
         statement.X(30, deviceInfo.D);
         String os = deviceInfo.E;
         if (os == null) {
            statement.B(31);
         } else {
            statement.s(31, os);
         }

         statement.X(32, deviceInfo.F);
         statement.X(33, deviceInfo.F);
         break;
      // This is the APPUSER update keyed by ZUID. Field a fills both the first SET column and the
      // WHERE placeholder 22.
      default:
         AppUserEntity appUser = (AppUserEntity)entity;
         String value = appUser.a;
         if (value == null) {
            statement.B(1);
         } else {
            statement.s(1, value);
         }

         value = appUser.b;
         if (value == null) {
            statement.B(2);
         } else {
            statement.s(2, value);
         }

         value = appUser.c;
         if (value == null) {
            statement.B(3);
         } else {
            statement.s(3, value);
         }

         // Columns 4, 6, 10 and 11 take numeric fields directly. Columns 13 and 14 are booleans
         // stored as 1 or 0.
         statement.X(4, appUser.d);
         value = appUser.e;
         if (value == null) {
            statement.B(5);
         } else {
            statement.s(5, value);
         }

         statement.X(6, appUser.f);
         value = appUser.g;
         if (value == null) {
            statement.B(7);
         } else {
            statement.s(7, value);
         }

         value = appUser.h;
         if (value == null) {
            statement.B(8);
         } else {
            statement.s(8, value);
         }

         value = appUser.i;
         if (value == null) {
            statement.B(9);
         } else {
            statement.s(9, value);
         }

         statement.X(10, appUser.j);
         statement.X(11, appUser.k);
         value = appUser.l;
         if (value == null) {
            statement.B(12);
         } else {
            statement.s(12, value);
         }

         statement.X(13, (long)(appUser.m ? 1 : 0));
         statement.X(14, (long)(appUser.n ? 1 : 0));
         value = appUser.o;
         if (value == null) {
            statement.B(15);
         } else {
            statement.s(15, value);
         }

         value = appUser.p;
         if (value == null) {
            statement.B(16);
         } else {
            statement.s(16, value);
         }

         value = appUser.q;
         if (value == null) {
            statement.B(17);
         } else {
            statement.s(17, value);
         }

         value = appUser.r;
         if (value == null) {
            statement.B(18);
         } else {
            statement.s(18, value);
         }

         value = appUser.s;
         if (value == null) {
            statement.B(19);
         } else {
            statement.s(19, value);
         }

         value = appUser.t;
         if (value == null) {
            statement.B(20);
         } else {
            statement.s(20, value);
         }

         value = appUser.u;
         if (value == null) {
            statement.B(21);
         } else {
            statement.s(21, value);
         }

         value = appUser.a;
         if (value == null) {
            statement.B(22);
         } else {
            statement.s(22, value);
         }
      }

   }

   /**
    * queryType is fixed per instance, so each query needs its own adapter object.
    */
   public UpdateStatement(q db, int queryType) {
      super(db);
      this.queryType = queryType;
   }
}
