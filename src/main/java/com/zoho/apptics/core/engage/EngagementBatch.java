package com.zoho.apptics.core.engage;

import org.json.JSONObject;

/**
 * Common behavior for batches of engagement stats.
 */
public interface EngagementBatch {
    /**
     * All three members are abstract; every implementer must supply each one.
     */
    public int getRowId();

    public JSONObject toJson();

    public int size();
}
