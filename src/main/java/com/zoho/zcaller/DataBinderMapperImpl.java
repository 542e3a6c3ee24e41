/*
 * Supplies data binding with its list of dependent mappers: a new base-adapters mapper followed by
 * a new caller-details mapper, built afresh on each call.
 */
package com.zoho.zcaller;

import android.util.SparseIntArray;

import databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zoho.mobile.callerdetails.DataBinderMapperImpl());
        return arrayList;
    }
}
