/*
 * Lays out a full-screen column with a search row on top: a navigation icon beside a text field
 * that asks for focus. Below it, c_2.J is called with this activity and the current query text.
 * The query is saveable TextFieldValue state shared by the field and that call, so changing the
 * text leads to c_2.J being invoked again with the new string.
 */
package com.zoho.zcaller.ui

import com.bumptech.glide.J
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.util2.SearchTextField
import com.zoho.zcaller.R

class SearchActivity : BaseComposeActivity() {

    @Composable
    override fun renderScaffold() {
        // The top padding is applied after the b_2 wrappers, and spacedBy puts 16.dp between the
        // search row and what follows it.
        Column(
            modifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.b_2.q(
                    Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.sys_surface_primary))
                )
            ).padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // TextFieldValue.Saver keeps the text and selection across configuration changes and
            // process recreation, which plain remember would lose.
            val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }

            // Row 1: search bar
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NavigationIcon()
                // Because of weight(1f), the field takes the width left over after the icon and
                // the 10.dp spacing, and its own horizontal padding adds to that gap.
                SearchTextField(
                    modifier = Modifier.weight(1f).padding(horizontal = 10.dp),
                    query = query,
                    requestFocus = true
                )
            }

            // Reading query.value here ties this call to the state, so it runs again whenever the
            // query text changes.
            com.bumptech.glide.c_2.J(this@SearchActivity, query.value.text)
        }
    }
}
