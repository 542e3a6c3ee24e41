/*
 * Draws grouped settings in Compose, where each map entry is a category whose items sit in one
 * rounded card. For each key, the getPreferenceCategoryData composable supplies the display name
 * and a visibility State. Hidden categories are skipped entirely; a named category gets a header,
 * while an unnamed one gets only a spacer. Map iteration order decides category order, and list
 * order decides item order inside each card. With the default VisibleStateFactory, every category
 * is shown without a header.
 */
package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.compose.SpacingConstants
import com.zoho.mobile.callerdetails.util.PermissionUtils

object PreferenceListRenderer {

    @Composable
    fun renderPreferenceList(
        preferenceData: Map<String, List<SettingsItem>>,
        modifier: Modifier = Modifier.padding(12.dp),
        getPreferenceCategoryData: @Composable (String) -> Pair<String, State<Boolean>> = VisibleStateFactory,
    ) {
        // Loop through the actual items
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // categoryIndex counts every entry, hidden ones included, so if the first category is
            // hidden the next visible one still gets the 16dp top padding or the 8dp spacer.
            preferenceData.entries.forEachIndexed { categoryIndex, (preferenceCategory, preferenceItems) ->
                val categoryData = getPreferenceCategoryData(preferenceCategory)
                val categoryName = categoryData.first
                val visible = categoryData.second
                // Reading visible.value here subscribes this composition to the State, so flipping
                // it later adds or removes the whole category.
                if (visible.value) {
                    // Category container
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Only show category name if it's not empty
                        if (categoryName.isNotEmpty()) {
                            // Only the header at index 0 gets 0dp top padding; a header at index
                            // 2, for example, gets 16dp to separate it from the card above.
                            Text(
                                text = categoryName,
                                modifier = Modifier.fillMaxWidth().padding(
                                    start = 8.dp,
                                    top = if (categoryIndex == 0) 0.dp else 16.dp,
                                    end = 8.dp,
                                    bottom = 8.dp
                                ),
                                color = PermissionUtils.getThemeColor(R.attr.app_text_primary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                            )
                        } else {
                            // Add some top margin for empty categories if not the first item
                            if (categoryIndex != 0) {
                                // An unnamed category at index 0 gets neither header nor spacer,
                                // so its card starts right at the top of the list.
                                Spacer(Modifier.fillMaxWidth().height(8.dp))
                            }
                        }

                        // Category items in a card
                        Column(
                            modifier = Modifier.fillMaxWidth()
                                .background(PermissionUtils.getThemeColor(R.attr.row_color), RoundedCornerShape(16.dp))
                                .padding(top = 8.dp, bottom = 8.dp),
                            verticalArrangement = SpacingConstants.spacing12dp
                        ) {
                            // Each item draws itself through renderTitle, and the card's 12dp
                            // vertical arrangement spaces the items apart.
                            preferenceItems.forEach { item ->
                                item.renderTitle()
                            }
                        }
                    }
                }
            }
        }
    }

}
