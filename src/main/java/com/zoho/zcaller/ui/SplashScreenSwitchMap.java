/*
 * Builds, once at class load, an int table sized to the number of SplashScreenState constants. It
 * fills slots 0 to 3 with the values 1 to 4, and any other slot stays 0.
 */
package com.zoho.zcaller.ui;

import screens.SplashScreenState;

public abstract class SplashScreenSwitchMap {
    public static final int[] $SwitchMap$screens$SplashScreenState;

    static {
        int[] iArr = new int[SplashScreenState.values().length];
        // Each write has its own try that swallows NoSuchFieldError, so a failure in one step
        // leaves that slot at 0 and the later steps still run.
        try {
            SplashScreenState state = SplashScreenState.SPLASH_SCREEN;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            SplashScreenState state = SplashScreenState.SPLASH_SCREEN;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SplashScreenState state = SplashScreenState.SPLASH_SCREEN;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            SplashScreenState state = SplashScreenState.SPLASH_SCREEN;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$screens$SplashScreenState = iArr;
    }
}
