/*
 * Draws the login header: a title in the primary colour and a subtitle in body style, both
 * lowercased. isSignIn chooses which pair of string resources fills them.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.R
import theme.AppTypography

@Composable
fun LoginHeaderContent(isSignIn: Boolean) {
    // stringResource resolves again on each recomposition, so a change of locale redraws the
    // header with the new strings.
    val helloText = if (isSignIn) {
        stringResource(R.string.speak_again).lowercase()
    } else {
        stringResource(R.string.title_more_conversations).lowercase()
    }

    val subtitleText = if (isSignIn) {
        stringResource(R.string.team_action).lowercase()
    } else {
        stringResource(R.string.log_in).lowercase()
    }

    // The column has no padding of its own. Each Text carries 16dp, so the title and subtitle end
    // up 32dp apart.
    Column(
        modifier = Modifier
    ) {
        Text(
            text = helloText.lowercase(),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.primary,
            style = AppTypography.titleStyle,
        )
        Text(
            text = subtitleText.lowercase(),
            modifier = Modifier.padding(16.dp),
            style = AppTypography.bodyStyle,
        )
    }
}
