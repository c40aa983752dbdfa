/*
 * Holds composable content lambdas for the ally screen's slots. Each is a val in an object, so
 * every slot gets the same lambda instance. Two of them build a title Text with screenTitle
 * typography and a semantics block from a remembered ModuleLambda. The rest draw an Icon from a
 * drawable with a content description.
 */
package ally.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.screens.ModuleLambda
import theme.AppTypography

/** Content lambdas for the ally screen's composable slots. */
object AllyScreenContent {
    /**
     * remember keeps one ModuleLambda across recompositions, and its invoke serves as the
     * semantics properties block. Kotlin's lowercase() does not depend on the device locale.
     */
    val LOWERCASE_TITLE: @Composable () -> Unit = {
        val properties = remember { ModuleLambda(10) }
        Text(
            text = stringResource(2131821235).lowercase(),
            modifier = Modifier.semantics(mergeDescendants = false, properties = properties::invoke),
            style = AppTypography.screenTitle,
        )
    }
    val EMPTY_STATE_ICON: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231024),
            contentDescription = stringResource(2131820635),
        )
    }
    /**
     * This lambda and the HINT, ACTION and ALT ones share one drawable and one format string. Only
     * the string passed in as the format argument differs.
     */
    val EMPTY_STATE_TEXT: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231041),
            contentDescription = stringResource(2131821229, stringResource(2131821164)),
        )
    }
    val EMPTY_STATE_HINT: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231041),
            contentDescription = stringResource(2131821229, stringResource(2131821476)),
        )
    }
    val EMPTY_STATE_ACTION: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231041),
            contentDescription = stringResource(2131821229, stringResource(2131820757)),
        )
    }
    val EMPTY_STATE_ALT: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231041),
            contentDescription = stringResource(2131821229, stringResource(2131821030)),
        )
    }
    /**
     * Built like LOWERCASE_TITLE, but with another string that is not lowercased and a different
     * ModuleLambda argument.
     */
    val TITLE: @Composable () -> Unit = {
        val properties = remember { ModuleLambda(11) }
        Text(
            text = stringResource(2131820727),
            modifier = Modifier.semantics(mergeDescendants = false, properties = properties::invoke),
            style = AppTypography.screenTitle,
        )
    }
    /**
     * Uses the same drawable and description as EMPTY_STATE_ICON.
     */
    val NOTICE_ICON: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231024),
            contentDescription = stringResource(2131820635),
        )
    }
    /**
     * This is the only icon here with a fixed 24 dp size and a literal, unlocalized description.
     */
    val EDIT_ICON: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231063),
            contentDescription = "edit ally",
            modifier = Modifier.size(24.dp),
        )
    }
}
