package com.zoho.zcaller.incall;

import androidx.compose.runtime.MutableState;

import com.zoho.zcaller.ui.StateUpdateHandler;
import com.zoho.zcaller.ui.composable.LogoutAlertEffect;
import com.zoho.zcaller.ui.screen.ErrorDialogLauncher;
import com.zoho.zcaller.ui.screen.OrgSwitchHandler;
import com.zoho.zcaller.ui.screen.SignOutAlertEffect;
import com.zoho.zcaller.util.CallHelper;

import layout.ListLayoutType;

import functions.ZeroArgAction;

import tasks.TaskQueue;

import core.Unit;

/**
 * Every id acts on the one captured state. $id selects the value written to it or the handler it
 * is passed to.
 */
public final class CallStateSetter implements ZeroArgAction {
    public final int $id;
    public final MutableState $state;

    public CallStateSetter(MutableState state, int id) {
        this.$id = id;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Boolean bool = Boolean.TRUE;
        MutableState state = this.$state;
        switch (this.$id) {
            case 0:
                // Only id 0 writes FALSE. Ids 1, 3, 8 and 9 write TRUE, and id 2 writes null.
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(bool);
                return unit;
            case 2:
                state.setValue((Object) null);
                return unit;
            case 3:
                state.setValue(bool);
                return unit;
            case 4:
                // Ids 4, 6, 7 and the default pass the state to a handler and return that
                // handler's result instead of Unit.
                return LogoutAlertEffect.handle(state);
            case 5:
                state.setValue(ListLayoutType.VERTICAL_LIST);
                return unit;
            case 6:
                return OrgSwitchHandler.handle(state);
            case 7:
                return SignOutAlertEffect.handle(state);
            case 8:
                state.setValue(bool);
                // The TRUE write comes before the StateUpdateHandler with id 8 is queued on
                // TaskQueue.DEFAULT.
                CallHelper.enqueue(TaskQueue.DEFAULT, new StateUpdateHandler(state, 8));
                return unit;
            case 9:
                state.setValue(bool);
                return unit;
            default:
                return ErrorDialogLauncher.handle(state);
        }
    }
}
