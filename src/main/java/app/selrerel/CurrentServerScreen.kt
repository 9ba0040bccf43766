/*
 * Renders a developer screen that shows the selected server and lets the user pick another. The
 * view model's state supplies the server list and the selected server, and showServerList draws
 * them. A tap is sent back to the view model as an OnServerSelected event, and the state it
 * produces recomposes this screen with the new radio selection.
 */
package app.selrerel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.devsettings.DevViewState
import app.devsettings.ServerSelectionEvent
import app.ui.base.BaseViewModel
import app.ui.base.ScreenContent

@Composable
fun CurrentServerScreen(viewModel: BaseViewModel<DevViewState>) {
    // Collecting with lifecycle awareness pauses updates while the screen is below the started
    // state, and reading value here means each state change recomposes the whole screen.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    ScreenContent {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    text = "Current server:",
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp)
                )

                // weight(1f) gives the list all the height left under the title, so a long list
                // scrolls inside it instead of running past the bottom of the screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()) // <-- This modifier makes the Column scrollable
                ) {
                    showServerList(
                        servers = state.servers,
                        onServerSelected = { serverUrl ->
                            viewModel.handleEvent(
                                ServerSelectionEvent.OnServerSelected(
                                    serverUrl
                                )
                            )
                        },
                        selectedServer = state.selectedServer
                    )
                }
            }
        }
    }
}
