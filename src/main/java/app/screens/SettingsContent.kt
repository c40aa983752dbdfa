/*
 * Renders one of several small settings-screen elements from a single composable class, with kind
 * choosing the element each time it is invoked. The companion holds one shared instance per kind,
 * so callers pass a ready object instead of building a new lambda. Kinds 0 through 3 emit a single
 * Text or Icon. Any other kind emits a scrolling column that holds the pricing explanation.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography
import java.util.Locale

// kind selects which settings content this instance renders
class SettingsContent(
    val kind: Int,
) {

    /**
     * The operator invoke lets an instance be called like a composable function. The when runs
     * again on every recomposition, but kind never changes, so one instance always takes the same
     * branch.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Text(text = "Default chat mode")
            // The painter and the content description are loaded from compiled resource ids. Kind
            // 3 below uses the same pair.
            1 -> Icon(
                painter = painterResource(2131231024),
                contentDescription = stringResource(2131820635),
            )
            // Title styling uses 20sp text on a 24sp line height, at weight 700, in the app
            // typography font family.
            2 -> Text(
                text = stringResource(2131820967),
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily,
                lineHeight = 24.sp,
            )
            3 -> Icon(
                painter = painterResource(2131231024),
                contentDescription = stringResource(2131820635),
            )
            else -> Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                // The modifier order puts padding inside the vertical scroll, so the 16dp column
                // inset scrolls with the content. The text adds another 16dp of its own. Only the
                // second string is lowercased, and Locale.ROOT avoids locale-specific case rules
                // such as the Turkish dotted i. The first part keeps its casing.
                Text(
                    text = "Currently, ally is free for all users. As we continue adding more features in, we’re considering a freemium model in the future. This means core features will remain free for everyone, while advanced, resource-intensive features may be available to premium subscribers. We’ll shape this model with direct feedback from our community and keep you updated as we refine the pricing and details together.\n\nAt the same time, we’re exploring ways for businesses and organizations to fund ally, making their workplaces, events, and services more accessible. If we generate sufficient revenue from these partnerships, we aim to significantly reduce costs for individual users.\n\n"
                        .plus(
                            "Our goal is to provide the best experience while ensuring ally remains sustainable and continues to grow. Thank you for your support! If you have any thoughts or suggestions, we’d love to hear from you at support@app.example."
                                .lowercase(Locale.ROOT)
                        ),
                    modifier = Modifier.padding(16.dp),
                    style = AppTypography.bodyStyle,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        }
    }

    /**
     * Prebuilt instances, one for each kind from 0 to 4. pricingContent uses 4, which reaches the
     * else branch.
     */
    companion object {
        val defaultChatMode = SettingsContent(0)
        val iconContent = SettingsContent(1)
        val titleContent = SettingsContent(2)
        val iconContentAlt = SettingsContent(3)
        val pricingContent = SettingsContent(4)
    }
}
