package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

/**
 * Stand-in for an R8-renamed library class: Play Billing's internal BillingHelper (zze) under a
 * shrunk name, with its members in the shrunk names and argument order the code uses. Each hands
 * on to the real zze.
 */
public final class s_2 {
    private s_2() {
    }

    /** zze.zza (the library's version code constant) */
    public static final int a = zze.zza;

    /** zze.zzb(bundle, tag): the response code in a service bundle */
    public static int a(String tag, Bundle bundle) {
        return zze.zzb(bundle, tag);
    }

    /** zze.zzh(bundle, tag): the debug message in a service bundle */
    public static String c(String tag, Bundle bundle) {
        return zze.zzh(bundle, tag);
    }

    /** zze.zzk(tag, message): verbose log */
    public static void d(String tag, String message) {
        zze.zzk(tag, message);
    }

    /** zze.zzl(tag, message): warning log; R8 dropped the message at these call sites */
    public static void e(String tag) {
        zze.zzl(tag, "");
    }
}
