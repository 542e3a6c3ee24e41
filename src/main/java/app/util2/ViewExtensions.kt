package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.screen.OpenSearchAction

/** Compares two characters with null first, as the contact list orders names by their first letter (ContactNameComparator). */
fun compareCharacters(first: Char?, second: Char?): Int = compareValues(first, second)

/**
 * The search bar atop the recents tab: the search field's look with its placeholder only (SearchBarRow without
 * input); a tap opens the search screen (OpenSearchAction).
 */
@Composable
fun SearchHeader(context: BaseComposeActivity) {
    SearchBarRow(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            .height(40.dp)
            .background(getThemeColor(2130968872), RoundedCornerShape(16.dp))
            .clickable { OpenSearchAction(context, 0).invoke() }
            .padding(horizontal = 4.dp),
        hasInput = false
    ) {}
}

