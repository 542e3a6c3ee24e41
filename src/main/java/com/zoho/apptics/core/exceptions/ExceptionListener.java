package com.zoho.apptics.core.exceptions;

/**
 * Declares no members; implementers gain no methods from it.
 */
public interface ExceptionListener {
}
