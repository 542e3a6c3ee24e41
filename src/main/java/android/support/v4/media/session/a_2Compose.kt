// The in-call screen's controls of an ongoing call, merged by R8 into a_2 and called as a_2.h(...).
package android.support.v4.media.session

import android.app.Activity
import android.telecom.Call
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextAlign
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

    // The keys and each row's buttons share the width, so every control shows whole with its label from 320 dp on
    // (a label too long for its share wraps); the keys are low enough that the open keypad stays below the header.
    Column(modifier.navigationBarsPadding().padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        if (showKeypad.value) {
            Text(digits.value as String)
            Column {
                for (keys in listOf("123", "456", "789", "*0#")) {
                    Row(Modifier.fillMaxWidth()) {
                        for (key in keys) {
                            Box(
                                Modifier.weight(1f).height(40.dp).clickable {
                                    CallbackAction(call, 3, digits).invoke(key)
                                    call.stopDtmfTone()
                                },
                                contentAlignment = Alignment.Center
                            ) { Text(key.toString(), style = MaterialTheme.typography.titleLarge) }
                        }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
            ControlButton(stringResource(if (muted) R.string.call_action_unmute else R.string.call_action_mute)) { StateProvider(4).invoke() }
            ControlButton(stringResource(if (speaker) R.string.call_action_speaker_off else R.string.call_action_speaker)) { StateProvider(5).invoke() }
            ControlButton(stringResource(if (isOnHold.value) R.string.call_action_resume else R.string.call_action_hold)) {
                InCallActionHandler(call, 0, isOnHold).invoke()
            }
            ControlButton(stringResource(R.string.call_action_keypad)) { showKeypad.value = !showKeypad.value }
        }
        if (secondaryCall != null) {
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp)) {
                ControlButton(stringResource(R.string.call_action_merge)) { InCallActionHandler(call, 1, secondaryCall).invoke() }
                ControlButton(stringResource(R.string.call_action_swap)) { CallControlAction(secondaryCall, 1).invoke() }
            }
        }
        Button(
            onClick = { InCallActionHandler(call, 2, view).invoke() },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828), contentColor = Color.White)
        ) { Text(stringResource(R.string.call_action_hang_up)) }
    }
}

/** One of a row's buttons, taking an equal share of the row's width. */
@Composable
private fun RowScope.ControlButton(label: String, onClick: () -> Unit) {
    FilledTonalButton(onClick, Modifier.weight(1f), contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)) {
        Text(label, textAlign = TextAlign.Center)
    }
}
