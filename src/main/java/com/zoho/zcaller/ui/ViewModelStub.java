/*
 * Declares an empty final subclass of h0_2 that adds no members.
 */
package com.zoho.zcaller.ui;

import androidx.lifecycle.h0_2;

public final class ViewModelStub extends h0_2 {
}
