// The in-call screen's controls of an ongoing call, merged by R8 into a_2 and called as a_2.h(...).
package android.support.v4.media.session

import android.app.Activity
import android.telecom.Call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.actions.CallbackAction
import calls.model.CallDetails
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.zcaller.R
import com.zoho.zcaller.StateProvider
import com.zoho.zcaller.incall.CallControlAction
import com.zoho.zcaller.incall.CallManager
import com.zoho.zcaller.incall.HoldStateUpdater
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.ui.composable.LayerState

/**
 * The controls of an ongoing call: mute and speaker (StateProvider 4 and 5 toggle their states, which the call
 * service applies to the call's audio), hold (InCallActionHandler 0), the keypad that plays tones (CallbackAction 3),
 * merge (InCallActionHandler 1) and swap (unholding the other call, CallControlAction 1) while a
 * second call exists, and hang up (InCallActionHandler 2). [layerState] is the screen's layer,
 * kept for the overlays drawn over it. Never skipped: [call] is the same object in every state, so a
 * skipped call would miss a change to hold.
 */
@Composable
@NonSkippableComposable
internal fun a_2.Companion.h(
    activity: Activity,
    call: Call,
    secondaryCall: Call?,
    calls: List<CallDetails>,
    callDuration: Long?,
    layerState: LayerState,
    modifier: Modifier
) {
    val view = LocalView.current
    val muted by CallManager.muteStateLiveData.observeAsState(false)
    val speaker by CallManager.speakerStateLiveData.observeAsState(false)
    val isOnHold = remember(call) { mutableStateOf(J_2.x(call)) }
    HoldStateUpdater(call, isOnHold)
    val showKeypad = remember(call) { mutableStateOf(false) }
    val digits = remember(call) { mutableStateOf<Any?>("") }

    Column(modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        if (showKeypad.value) {
            Text(digits.value as String)
            for (keys in listOf("123", "456", "789", "*0#")) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (key in keys) {
                        TextButton(onClick = {
                            CallbackAction(call, 3, digits).invoke(key)
                            call.stopDtmfTone()
                        }) { Text(key.toString()) }
                    }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilledTonalButton(onClick = { StateProvider(4).invoke() }) {
                Text(stringResource(if (muted) R.string.call_action_unmute else R.string.call_action_mute))
            }
            FilledTonalButton(onClick = { StateProvider(5).invoke() }) {
                Text(stringResource(if (speaker) R.string.call_action_speaker_off else R.string.call_action_speaker))
            }
            FilledTonalButton(onClick = { InCallActionHandler(call, 0, isOnHold).invoke() }) {
                Text(stringResource(if (isOnHold.value) R.string.call_action_resume else R.string.call_action_hold))
            }
            FilledTonalButton(onClick = { showKeypad.value = !showKeypad.value }) {
                Text(stringResource(R.string.call_action_keypad))
            }
        }
        if (secondaryCall != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilledTonalButton(onClick = { InCallActionHandler(call, 1, secondaryCall).invoke() }) {
                    Text(stringResource(R.string.call_action_merge))
                }
                FilledTonalButton(onClick = { CallControlAction(secondaryCall, 1).invoke() }) {
                    Text(stringResource(R.string.call_action_swap))
                }
            }
        }
        Button(
            onClick = { InCallActionHandler(call, 2, view).invoke() },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828), contentColor = Color.White)
        ) { Text(stringResource(R.string.call_action_hang_up)) }
    }
}
