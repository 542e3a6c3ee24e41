/*
 * Stores a device ID as user data on a dedicated AccountManager account of type
 * "com.zoho.accounts.device_id". getDeviceId reads it back from the first account of that type.
 * storeDeviceId creates that account if needed and then writes the ID. Both methods swallow lookup
 * and security failures; a failed read returns null.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DeviceIDHelper extends Service {
    @Override
    public final IBinder onBind(Intent intent) { return null; }

    public static String getDeviceId(Context context) {
        AccountManager am = AccountManager.get(context);
        Account account = null;
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            if (accounts.length != 0) account = accounts[0];
        } catch (Exception e) {
            AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;
        }
        // Returns null when no account of that type exists or the lookup threw.
        if (account == null) return null;
        try {
            return am.getUserData(account, "X-Device-Id");
        }
        catch (SecurityException e) {
            AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;
        }
        return null;
	}

    public static void storeDeviceId(Context context, String deviceId) {
        AccountManager am;
        try {
            am = AccountManager.get(context);
        } catch (SecurityException e) {
            AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;
            return;
        }
        Account account = null;
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            if (accounts.length != 0) account = accounts[0];
        } catch (Exception e) {
            AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;
        }
        try {
            // If the lookup failed or found nothing, a new account is added before the ID is
            // written. A failure here or in setUserData is swallowed.
            if (account == null) {
                account = new Account("zohoaccountsdeviceid", "com.zoho.accounts.device_id");
                am.addAccountExplicitly(account, null, null);
            }
            am.setUserData(account, "X-Device-Id", deviceId);
        }
        catch (SecurityException e) {
            AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;
        }
    }
}
