/*
 * Compose lambda that calls ClassMappings.ScreenFrame again with the progress value, activity,
 * required permissions list, layout type, permission item and request callback captured from the
 * first call. The stored changed mask, with bit 0 forced on, replaces the one passed in.
 */
package com.zoho.zcaller.ui.screen;

import android.app.Activity;

import java.util.List;

import app.layout.ListLayoutType;
import app.ml.MLItem;
import app.ml.MLPlainItem;

public final class ScreenFrameLambda implements kotlin.jvm.functions.Function2 {
    public final Activity $activity;
    public final float $progress;
    public final kotlin.jvm.functions.Function1 $onRequest;
    /**
     * Held as MLItem but set only from the constructor's MLPlainItem, which is why invoke can cast
     * it back; any other MLItem here would make that cast throw.
     */
    public final MLItem $permissions;
    public final List $requiredPermissions;
    public final ListLayoutType $this_ObserveResultsAndPermission;
    public final int $$changed;

    /**
     * The argument order differs from the order of the field declarations; invoke calls
     * ScreenFrame in the constructor's order.
     */
    public ScreenFrameLambda(float progress, Activity activity, List requiredPermissions, ListLayoutType layoutType, MLPlainItem permissions, kotlin.jvm.functions.Function1 onRequest, int changed) {
        this.$progress = progress;
        this.$activity = activity;
        this.$requiredPermissions = requiredPermissions;
        this.$this_ObserveResultsAndPermission = layoutType;
        this.$permissions = permissions;
        this.$onRequest = onRequest;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        kotlin.jvm.functions.Function1 onRequest = this.$onRequest;
        MLPlainItem plainItem = (MLPlainItem) this.$permissions;
        app.util2.ClassMappings.ScreenFrame(this.$progress, this.$activity, this.$requiredPermissions, this.$this_ObserveResultsAndPermission, plainItem, onRequest, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
