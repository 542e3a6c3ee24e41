// The in-call screen's ringing controls, merged by R8 into c_2 and called as c_2.G(...).
package com.bumptech.glide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import calls.model.CallDetails
import com.zoho.zcaller.R
import com.zoho.zcaller.incall.CallAnswerDisconnectAction

/**
 * The controls of a ringing call: decline (red) and answer (green), each through
 * CallAnswerDisconnectAction (0 disconnects, 1 answers as audio only).
 */
@Composable
fun c_2.G(callDetails: CallDetails, modifier: Modifier) {
    val view = LocalView.current
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        Button(
            onClick = CallAnswerDisconnectAction(callDetails, view, 0),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828), contentColor = Color.White)
        ) { Text(stringResource(R.string.call_action_decline)) }
        Button(
            onClick = CallAnswerDisconnectAction(callDetails, view, 1),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32), contentColor = Color.White)
        ) { Text(stringResource(R.string.call_action_answer)) }
    }
}
