package com.zoho.apptics.core.network;

/**
 * Implements the empty NetworkMarker interface and adds no members.
 */
public final class NetworkMarkerImpl implements NetworkMarker {
}
