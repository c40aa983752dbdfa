/*
 * Draws the welcome screen: a header, then a message, then the navigation buttons. Each fades in
 * or out over 500 ms when its MutableState flag changes. The flags belong to the caller, and this
 * class only reads them. delayedReveal and onboardingPlayback are two routines that can set the
 * message and button flags. The start and login callbacks and the context pass unchanged to
 * OnboardingNavigationButtons.
 */
package app.ally.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OnboardingContentLambda(
    private val headerVisibleState: MutableState<Boolean>,
    private val messageVisibleState: MutableState<Boolean>,
    private val buttonsVisibleState: MutableState<Boolean>,
    private val onClickStart: () -> Unit,
    private val onClickLogin: () -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // SpaceBetween pushes the button block to the bottom of the outer column and keeps the
        // header and message group at the top. The outer column scrolls vertically, so taller
        // content stays reachable on small screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(32.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacers sit outside the AnimatedVisibility blocks, so the 48 dp and 64 dp
                // gaps hold even while a section is hidden.
                Spacer(modifier = Modifier.height(48.dp))
                // First fading section
                AnimatedVisibility(
                    visible = headerVisibleState.value,
                    enter = fadeIn(tween(500)),
                    exit = fadeOut(tween(500)),
                    content = ComposeSlotFactory.animatedVisibilityA
                )

                Spacer(modifier = Modifier.height(64.dp))
                // Second fading section
                AnimatedVisibility(
                    visible = messageVisibleState.value,
                    enter = fadeIn(tween(500)),
                    exit = fadeOut(tween(500)),
                    content = ComposeSlotFactory.animatedVisibilityB
                )
            }

            // Navigation section at the bottom
            AnimatedVisibility(
                visible = buttonsVisibleState.value,
                enter = fadeIn(tween(500)),
                exit = fadeOut(tween(500))
            ) {
                // Composed only while buttonsVisibleState is true or during its 500 ms fade-out,
                // so the buttons cannot be tapped before they appear.
                OnboardingNavigationButtons(onClickStart, onClickLogin, context)
            }

        }
    }
}
