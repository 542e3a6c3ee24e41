package userdata

import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.UserInfoDao
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The user-info DAO's transaction bodies, as the DAO's transaction callback (CallbackAction kind 2)
 * runs them: the DAO's one @Transaction method, updateUserInfo, on the given continuation.
 */
internal object UserInfoCalls {
    /** Runs dao.updateUserInfo(userInfo); returns its result, or COROUTINE_SUSPENDED while it waits. */
    fun handleUserInfo(dao: UserInfoDao, userInfo: AppticsUserInfo, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { dao.updateUserInfo(userInfo) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
