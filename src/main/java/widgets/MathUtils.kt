package widgets

import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.LaunchActionLambda
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.StateUpdateHandler
import components.AppUtils
import com.zoho.zcaller.ui.screen.BackspaceAction

/** The dialler tab's screen, entered from the navigation graph's lowered route content. */
object MathUtils {

    /**
     * Runs the dial pad in the caller's composition: number is the one a dial intent brought in,
     * and intent is the activity's current intent.
     */
    @Suppress("UNCHECKED_CAST")
    fun LoginScreen(activity: MainActivity, number: String, intent: Intent?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { DialPad(activity, number) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The number field, the keypad (components.AppUtils.Keypad) and the call and backspace
     * buttons. Typed or pasted text goes through the letter-to-digit filter (StateUpdateHandler
     * kind 2); the call button hands the number to CallHelper.startCall (LaunchActionLambda kind 2).
     */
    @Composable
    fun DialPad(activity: MainActivity, number: String) {
        val state: MutableState<Any?> = remember(number) {
            mutableStateOf(TextFieldValue(number, TextRange(number.length)))
        }
        val view = LocalView.current
        val value = state.value as TextFieldValue
        val onKey = remember(state) { KeyInsert(state) }
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom)
        ) {
            BasicTextField(
                value = value,
                onValueChange = { StateUpdateHandler(state, 2).invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = TextStyle(
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.sys_content_primary)
                )
            )
            AppUtils.Keypad(
                colorResource(R.color.sys_content_primary).value.toLong(),
                colorResource(R.color.sys_container_secondary).value.toLong(),
                onKey,
                currentComposer,
                0,
                0
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.size(64.dp))
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(colorResource(R.color.sys_call_incoming_green), CircleShape)
                        .clickable { LaunchActionLambda(activity, value.text, view, 2).invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(R.string.dial_call), color = colorResource(R.color.sys_white))
                }
                BackspaceKey(value.text, view, state)
            }
        }
    }

    /** Deletes backwards on a tap and clears the number on a long press (BackspaceAction 1 and 0). */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Composable
    private fun BackspaceKey(text: String, view: View, state: MutableState<Any?>) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .combinedClickable(
                    onClick = { BackspaceAction(text, view, state, 1).invoke() },
                    onLongClick = { BackspaceAction(text, view, state, 0).invoke() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.dial_backspace), color = colorResource(R.color.sys_content_secondary))
        }
    }

    /** Puts a pressed key's character in place of the selection and moves the cursor after it. */
    private class KeyInsert(val state: MutableState<Any?>) : (Any?) -> Any? {
        override fun invoke(key: Any?): Any? {
            val value = state.value as TextFieldValue
            val start = minOf(value.selection.start, value.selection.end)
            val end = maxOf(value.selection.start, value.selection.end)
            val text = value.text.substring(0, start) + key + value.text.substring(end)
            state.value = TextFieldValue(text, TextRange(start + 1))
            return Unit
        }
    }
}
