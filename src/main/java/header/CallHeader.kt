package header

import android.telecom.Call
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import calls.model.CallDetails
import com.zoho.zcaller.incall.CallManager

/**
 * The top of the in-call screen: the caller's picture when there is one, the name (or number),
 * the running time of an active call or the state of any other, and the other call, if any, with
 * its state. [calls] is the whole list that the screen shows. Never skipped: [currentCall] is the same
 * object when its name, photo or state change.
 */
@Composable
@NonSkippableComposable
fun CallHeader(
    currentCall: CallDetails,
    secondaryCall: CallDetails?,
    calls: List<CallDetails>,
    callDuration: Long?,
    modifier: Modifier
) {
    @Suppress("DEPRECATION")
    val state = currentCall.call.state
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        currentCall.contactImageBitMap?.let {
            Image(it.asImageBitmap(), null, Modifier.size(96.dp).clip(CircleShape))
        }
        Text(currentCall.displayNameOrNumber(), style = MaterialTheme.typography.headlineMedium)
        Text(
            if (state == Call.STATE_ACTIVE) formatDuration(callDuration ?: 0L)
            else CallManager.getCallStateLabel(state),
            style = MaterialTheme.typography.bodyLarge
        )
        if (secondaryCall != null) {
            @Suppress("DEPRECATION")
            val label = CallManager.getCallStateLabel(secondaryCall.call.state)
            Text("${secondaryCall.displayNameOrNumber()} $label".trim(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Seconds as m:ss, or h:mm:ss from an hour on. */
private fun formatDuration(seconds: Long): String {
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
