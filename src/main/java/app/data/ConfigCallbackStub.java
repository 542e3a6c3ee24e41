/*
 * Registers itself under the billing config callback descriptor at construction and stores the
 * listener, service handler and request code it is given.
 */
package app.data;

import billing.BillingResponseStub;
import com.zoho.apptics.core.exceptions.AppticsException;
import com.zoho.zcaller.EventTask;

/**
 * Binder stub for the billing config callback interface.
 */
public final class ConfigCallbackStub extends BillingResponseStub {

    public final BillingServiceHandler service;
    public final EventTask listener;
    public final int requestCode;

    public ConfigCallbackStub(EventTask eventTask, AppticsException service, int requestCode) {
        // attachInterface ties this object to the descriptor, so queryLocalInterface with the same
        // string returns this object.
        attachInterface(this, "com.android.vending.billing.IInAppBillingGetBillingConfigCallback");
        listener = eventTask;
        this.service = service;
        this.requestCode = requestCode;
    }


}
