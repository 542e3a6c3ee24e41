package com.zoho.zcaller.incall;

import androidx.compose.runtime.MutableState;

import com.zoho.zcaller.ui.StateUpdateHandler;
import com.zoho.zcaller.ui.composable.LogoutAlertEffect;
import com.zoho.zcaller.ui.screen.OrgSwitchHandler;
import com.zoho.zcaller.ui.screen.SignOutAlertEffect;
import com.zoho.zcaller.util.CallHelper;

import tasks.TaskQueue;

import kotlin.Unit;

/**
 * CallStateSetter's ids 4, 6, 7 and 8, moved unchanged. They hand the state to handlers that are
 * not in this tree (static LogoutAlertEffect/OrgSwitchHandler/SignOutAlertEffect.handle,
 * CallHelper.enqueue with a TaskQueue), and nothing creates these ids, so this stays out of the
 * build.
 */
final class CallStateSetterUnusedRoles {
    static Object invoke(int id, MutableState state) {
        Unit unit = Unit.INSTANCE;
        Boolean bool = Boolean.TRUE;
        switch (id) {
            case 4:
                // Ids 4, 6, 7 and the default pass the state to a handler and return that
                // handler's result instead of Unit.
                return LogoutAlertEffect.handle(state);
            case 6:
                return OrgSwitchHandler.handle(state);
            case 7:
                return SignOutAlertEffect.handle(state);
            default:
                state.setValue(bool);
                // The TRUE write comes before the StateUpdateHandler with id 8 is queued on
                // TaskQueue.DEFAULT.
                CallHelper.enqueue(TaskQueue.DEFAULT, new StateUpdateHandler(state, 8));
                return unit;
        }
    }
}
