/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package com.zoho.apptics.core.engage;

public interface EngagementMarker {
}
