/*
 * Exposes one shared VersionCheck instance and a flag computed once, at class load, from two fixed
 * strings.
 */
package com.zoho.zcaller.interactor;

import kotlin.text.o_2;
import versioning.VersionCheck;

public final class BetaVersionCheck implements VersionCheck {
    public static final BetaVersionCheck INSTANCE = new BetaVersionCheck();

    public static final boolean isBetaVersion = o_2.M("1.1", "beta", false);
}
