/*
 * Maps the crash, non-fatal and ANR kinds to the strings "fatal", "nonfatal" and "anr".
 */
package com.zoho.apptics.core.exceptions;

public enum ExceptionType {
    CRASH("fatal"),
    NONFATAL("nonfatal"),
    ANR("anr");

    public final String value;

    ExceptionType(String str) {
        this.value = str;
    }
}
