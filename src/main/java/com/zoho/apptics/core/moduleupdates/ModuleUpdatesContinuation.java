package com.zoho.apptics.core.moduleupdates;

import com.zoho.apptics.core.network.ApiResponse;

import kotlin.collections.O_2;

/**
 * Holds the suspended state of ModuleUpdatesManager.fetchUpdates across resumptions, saving the
 * manager, a name, an API response and a list.
 */
public final class ModuleUpdatesContinuation extends D6.c_2 {
    public ModuleUpdatesManager savedManager;
    public String savedName;
    public ApiResponse savedResponse;
    public O_2 savedList;
    public final ModuleUpdatesManager manager;
    public int label;
    public Object result;

    public ModuleUpdatesContinuation(ModuleUpdatesManager moduleUpdatesManager, B6.d_2 continuation) {
        super(continuation);
        this.manager = moduleUpdatesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks this call as a resume so the method reuses these saved fields.
        return this.manager.fetchUpdates(false, this);
    }
}
