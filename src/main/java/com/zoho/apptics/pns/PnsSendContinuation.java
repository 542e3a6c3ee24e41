/*
 * Holds L$0 and L$1 across a suspension of PnStatsManager.sendBatch. invokeSuspend saves the value
 * it is given, sets label's top bit and calls sendBatch again with the manager, null, 0, false,
 * null and itself.
 */
package com.zoho.apptics.pns;

import java.util.List;

public final class PnsSendContinuation extends D6.c_2 {
    public Object L$0;
    public List L$1;
    public int label;
    public Object result;
    public final PnStatsManager this$0;

    public PnsSendContinuation(PnStatsManager pnStatsManager, B6.d_2 continuation) {
        super(continuation);
        this.this$0 = pnStatsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PnStatsManager.sendBatch(this.this$0, null, 0, false, null, this);
    }
}
