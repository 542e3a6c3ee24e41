/*
 * Rebuilds an AccountInfo from a Parcel. First every field is reset to a default, then the values
 * are read back one by one. The reads must follow the exact order and types in which the parcel
 * was written; one mismatch shifts every later field.
 */
package com.zoho.accounts.zohoaccounts;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        AccountInfo account = new AccountInfo();
        // firstName, lastName and location are never read from the parcel, so they keep these
        // defaults. isVerified and isPrimary stay false, and extras and tokenInfo stay null.
        account.extras = null;
        account.firstName = "";
        account.lastName = "";
        account.mobile = "";
        account.countryCode = "";
        account.countryName = "";
        account.dialCode = "";
        account.phoneNumber = "";
        account.location = "";
        account.sequence = "0";
        account.isVerified = false;
        account.isPrimary = false;
        account.tokenInfo = null;
        account.zuid = parcel.readString();
        account.email = parcel.readString();
        account.userName = parcel.readString();
        account.photoUrl = parcel.readString();
        account.accessToken = parcel.readString();
        account.refreshToken = parcel.readString();
        account.keyData = parcel.createByteArray();
        // The boolean travels as a single byte, and any nonzero value means signed in.
        account.signedIn = parcel.readByte() != 0;
        // The country, dial code, mobile, phone number and sequence defaults set above are
        // overwritten here by values read from the parcel.
        account.countryCode = parcel.readString();
        account.countryName = parcel.readString();
        account.dialCode = parcel.readString();
        account.mobile = parcel.readString();
        account.phoneNumber = parcel.readString();
        account.sequence = parcel.readString();
        return account;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed AccountInfo array of length i, with every slot null.
        return new AccountInfo[i];
    }
}
