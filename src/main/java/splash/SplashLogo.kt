package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.zcaller.R

/**
 * The app's logo, shown alone while the launch screen decides where to go and above the messages
 * of the launch and sign-in screens.
 */
@Composable
fun SplashLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.splash_logo),
        contentDescription = null,
        modifier = modifier.size(96.dp)
    )
}
