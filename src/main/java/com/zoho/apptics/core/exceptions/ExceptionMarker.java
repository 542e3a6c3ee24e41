/*
 * Declares an empty interface with no methods; implementers gain no behavior.
 */
package com.zoho.apptics.core.exceptions;

public interface ExceptionMarker {
}
