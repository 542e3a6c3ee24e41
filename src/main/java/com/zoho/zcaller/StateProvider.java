/*
 * Returns one value per invoke, with the branch chosen by the id fixed at construction. Id 0
 * returns the app's shared preferences, and ids 7 to 10 each return a newly created repository.
 * Ids 4 and 5 read a Boolean from CallManager's mute or speaker LiveData with d() and pass its
 * negation to j(), then return Unit. Every other id, including negative ids and ids above 20,
 * passes an initial value and j0_2.y to u_2.R and returns the result. Because repositories are
 * created anew on each invoke, a caller that needs one shared instance must keep the first result.
 */
package com.zoho.zcaller;

import errors.UnmatchedBranchException;

import model.LayoutPreferences;

import layout.ListLayoutType;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.j0_2;

import com.zoho.zcaller.incall.CallManager;
import com.zoho.zcaller.repository.CallLogRepository;
import com.zoho.zcaller.repository.CallSyncRepository;
import com.zoho.zcaller.repository.CallerDetailsRepositoryImpl;
import com.zoho.zcaller.repository.FeedbackRepositoryImpl;
import com.zoho.zcaller.ui.SearchActivity;

import kotlin.Unit;

import java.util.LinkedHashSet;

public final class StateProvider implements Function0<Object> {
    /**
     * Chooses the branch in invoke. Ids outside 0 to 20 take the default branch, which behaves
     * exactly like id 20.
     */
    public final int $id;

    public StateProvider(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0:
                ApplicationClass applicationClass = ApplicationClass.instance;
                // Mode 0 is Context.MODE_PRIVATE. ApplicationClass.instance must be set before
                // this runs, or the call throws NullPointerException.
                return applicationClass.getSharedPreferences("ZCaller", 0);
            case 1:
                // Ids 1 and 12 to 18 start from values other than Boolean.FALSE. Ids 2, 3, 6, 13,
                // 19 and 20 and the default all start from Boolean.FALSE.
                return androidx.compose.runtime.u_2.R("", j0_2.y);
            case 2:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            case 3:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            case 4:
                LinkedHashSet linkedHashSet = CallManager.activeCalls;
                androidx.lifecycle.K_2 mutedLiveData = CallManager.muteStateLiveData;
                Boolean bool2 = (Boolean) mutedLiveData.d();
                // A null reading leaves the mute flag unwritten. Otherwise its negation is passed
                // back, so two invokes restore the starting value.
                if (bool2 != null) {
                    mutedLiveData.j(Boolean.valueOf(!bool2.booleanValue()));
                }
                return unit;
            case 5:
                LinkedHashSet linkedHashSet2 = CallManager.activeCalls;
                androidx.lifecycle.K_2 speakerOnLiveData = CallManager.speakerStateLiveData;
                Boolean bool3 = (Boolean) speakerOnLiveData.d();
                // Works the same way as id 4 but on the speaker LiveData. A null reading leaves it
                // unchanged.
                if (bool3 != null) {
                    speakerOnLiveData.j(Boolean.valueOf(!bool3.booleanValue()));
                }
                return unit;
            case 6:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            case 7:
                return new CallSyncRepository();
            case 8:
                return new CallLogRepository();
            case 9:
                return new CallerDetailsRepositoryImpl();
            case 10:
                return new FeedbackRepositoryImpl();
            case 11:
                // Ids 11, 16, 17 and 18 all start from null.
                return androidx.compose.runtime.u_2.R((Object) null, j0_2.y);
            case 12:
                return androidx.compose.runtime.u_2.R(new androidx.compose.ui.text.input.F_2(7, null, 0L), j0_2.y);
            case 13:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            case 14:
                LayoutPreferences.Companion.getClass();
                // Maps the stored layout mode by ordinal: 0 gives VERTICAL_LIST and 1 gives
                // ORG_LIST. Any further constant throws UnmatchedBranchException, so adding a mode
                // to that enum needs a matching branch here.
                int ordinal = LayoutPreferences.layoutMode.ordinal();
                ListLayoutType listLayoutType;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new UnmatchedBranchException();
                    }
                    listLayoutType = ListLayoutType.ORG_LIST;
                } else {
                    listLayoutType = ListLayoutType.VERTICAL_LIST;
                }
                return androidx.compose.runtime.u_2.R(listLayoutType, j0_2.y);
            case 15:
                return androidx.compose.runtime.u_2.R(kotlin.collections.O_2.INSTANCE, j0_2.y);
            case 16:
                return androidx.compose.runtime.u_2.R((Object) null, j0_2.y);
            case 17:
                return androidx.compose.runtime.u_2.R((Object) null, j0_2.y);
            case 18:
                return androidx.compose.runtime.u_2.R((Object) null, j0_2.y);
            case 19:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            case 20:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
            default:
                return androidx.compose.runtime.u_2.R(bool, j0_2.y);
        }
    }
}
