/*
 * Holds a billing response code (kind), a sub code and a debug message, with type fixing at
 * construction how toString renders them.
 */
package app.data;

import com.google.android.gms.internal.play_billing.j_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.y_2;

public final class BillingResult {
    public String debugMessage;
    public int kind;
    /**
     * Type 1 prints the response code and message; any other type falls back to Object's toString.
     */
    public final int type;
    public int subCode;

    public BillingResult(int type) {
        this.type = type;
    }

    
    /**
     * Builds a type 0 result, so it prints with the default toString, and kind stays at 0.
     */
    public static BillingResult empty()
    {
        BillingResult billingResult = new BillingResult(0);
        billingResult.subCode = 0;
        billingResult.debugMessage = "";
        return billingResult;
    }

    /**
     * Always yields type 1 whatever this object's type, so a copy of empty() prints in the
     * response-code format.
     */
    public BillingResult copy() {
        BillingResult billingResult = new BillingResult(1);
        billingResult.kind = this.kind;
        billingResult.subCode = this.subCode;
        billingResult.debugMessage = this.debugMessage;
        return billingResult;
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 1: {
                int code = this.kind;
                int ignored = s_2.a;
                y_2 responseCodes = j_2.v;
                Integer key = code;
                // A kind that is not a key of j_2.v prints as RESPONSE_CODE_UNSPECIFIED instead of
                // failing.
                j_2 response = !responseCodes.containsKey(key)
                        ? j_2.RESPONSE_CODE_UNSPECIFIED
                        : (j_2) responseCodes.get(key);
                return "Response Code: "+response.toString()+", Debug Message: "+this.debugMessage;
            }

            
        }
        
    }
}
