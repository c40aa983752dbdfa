package db

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.home.HomeViewModelType
import app.home.LoginViewModelType
import org.koin.androidx.compose.koinViewModel

object CaptureScreens {
    /**
     * The Home screen: the visible home buttons from home_btn_db, in their index order. Their
     * chat and camera routes wait outside the build, so a press does nothing yet.
     */
    @Composable
    fun showPreview(
        navController: NavHostController,
        viewModel: HomeViewModelType = koinViewModel(),
        buttonsViewModel: LoginViewModelType = koinViewModel(),
    ) {
        val homeButtons by buttonsViewModel.repository.homeButtons.collectAsState(initial = emptyList())
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            for (button in homeButtons.filter { it.visible }.sortedBy { it.index }) {
                Button(
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = button.containerColor, contentColor = button.contentColor),
                ) { Text(button.text) }
            }
        }
    }
}
