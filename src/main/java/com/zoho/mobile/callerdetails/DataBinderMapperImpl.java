/*
 * Supplies this module's data binding mappers: collectMappers returns the androidx base adapters
 * mapper.
 */
package com.zoho.mobile.callerdetails;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import binding.BinderMapper;

public class DataBinderMapperImpl extends BinderMapper {
    static {
        // Layout resource id to binding index lookup.
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        sparseIntArray.put(2131558446, 1);
        sparseIntArray.put(2131558447, 2);
    }

    @Override
    public final List collectMappers() {
        // Each call builds a new one-element list, so every caller gets its own list rather than a
        // shared one.
        ArrayList arrayList = new ArrayList(1);
        androidx.databinding.library.baseAdapters.DataBinderMapperImpl dataBinderMapperImpl = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
        arrayList.add(dataBinderMapperImpl);
        return arrayList;
    }
}
