package com.zoho.apptics.core.network;

/**
 * Empty interface with no methods, used only as a type.
 */
public interface NetworkMarker {
}
