package login

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.accounts.zohoaccounts.AccountsManager
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.TokenFetchListener
import com.zoho.zcaller.util.AccountsSessionUtil
import kotlin.jvm.internal.Ref
import splash.SplashLogo

/**
 * The sign-in screen of the launch activity: the logo, a line on what signing in is for and the
 * sign-in button. The button opens the accounts server's sign-in page; TokenFetchListener handles
 * the result and re-resolves the launch screen. A user who is already signed in goes straight on
 * (the start screen is resolved again); onSignOut, the start's sign-out, is not offered here.
 */
@Composable
fun LoginScreen(
    activity: LaunchActivity,
    onSignOut: () -> Unit,
    permissionLauncher: ActivityResultLauncher<Array<String>>
) {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SplashLogo()
        Text(
            text = stringResource(R.string.login_welcome),
            color = colorResource(R.color.sys_content_primary),
            textAlign = TextAlign.Center
        )
        Button(
            onClick = {
                if (AccountsSessionUtil.isUserSignedIn()) {
                    activity.resolveStartScreen()
                } else {
                    AccountsManager.getInstance(activity).showLoginScreen(
                        activity,
                        TokenFetchListener(Ref.ObjectRef(), activity, activity),
                        null,
                        false
                    )
                }
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.sys_primary_default),
                contentColor = colorResource(R.color.sys_white)
            )
        ) {
            Text(text = stringResource(R.string.sign_in))
        }
    }
}
