/*
 * Draws the server choices as a single-choice radio group. With an empty list it shows a fallback
 * message instead. Otherwise it draws one row per server string, and a row shows as selected when
 * its string equals selectedServer. A tap anywhere on a row passes that string to
 * onServerSelected.
 */
package app.selrerel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Список серверов с RadioButton.
 */
@Composable
fun showServerList(
    servers: List<String>,
    onServerSelected: (String) -> Unit,
    selectedServer: String?
) {
    if (servers.isEmpty()) {
        Text(
            "Server not fetched, try later",
            modifier = Modifier.padding(start = 16.dp)
        )
    } else {
        // selectableGroup marks the rows as one group for accessibility services, which pairs with
        // each row's radio role.
        Column(Modifier.fillMaxWidth().selectableGroup()) {
            // Selection is matched by string equality, so duplicate entries both show as selected,
            // and a null selectedServer leaves every button off.
            servers.forEach { server ->
                showServerItem(
                    server = server,
                    isSelected = server == selectedServer,
                    onServerSelected = onServerSelected
                )
            }
        }
    }
}

/**
 * Элемент списка серверов с RadioButton.
 */
@Composable
private fun showServerItem(
    server: String,
    isSelected: Boolean,
    onServerSelected: (String) -> Unit
) {
    // The whole 48 dp row is the click target, and its selectable modifier reports the radio role
    // and selected state, which is why the inner RadioButton takes no click of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = { onServerSelected(server) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = isSelected,
            onClick = null // Handled by Row's selectable modifier
        )
        Text(
            text = server,
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
