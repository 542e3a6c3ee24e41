/*
 * Draws a call row's direction mark as a 12 dp filled circle, taking its colour from a resource
 * chosen by the call's type.
 */
package icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.callerid.CallType
import com.zoho.zcaller.R

/** A call row's direction mark: green for incoming, blue for outgoing, red for missed. */
@Composable
fun StatusIcon(type: CallType) {
    // With no else branch, this when must list every CallType value, so adding a new type means
    // adding its colour here.
    val color = when (type) {
        CallType.INCOMING_CALL -> R.color.sys_call_incoming_green
        CallType.OUTBOUND_CALL -> R.color.sys_call_outgoing_blue
        CallType.MISSED_CALL -> R.color.sys_call_missed_red
    }
    // colorResource reads the colour through the current resources, so any night variant of these
    // colours is used.
    Box(modifier = Modifier.size(12.dp).background(colorResource(color), CircleShape))
}
