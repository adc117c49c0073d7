/*
 * Shows a string resource whose format arguments are themselves string resources, painting each
 * argument in the link colour and tagging it with an annotation. generateAnnotatedString builds
 * the text with its styles and annotations. PhoneNumberClickableText maps a tap offset back to an
 * annotation, and dialNumber opens the dialer with that annotation's text.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
fun PhoneNumberClickableText(
    @StringRes text: Int,
    vararg formatArgs: Int,
) {
    // formatArgs are resource ids, so each is resolved to its text before formatting. The same
    // texts are later searched for inside the result.
    val ss = formatArgs.map { arg -> stringResource(arg) }.toTypedArray()
    val annotatedString = generateAnnotatedString(text, *ss)
    val context = LocalContext.current
    // Only annotations covering the tapped offset are considered, and only the first of them is
    // used. A tap outside every number does nothing.
    ClickableText(
        text = annotatedString,
        style = MaterialTheme.typography.bodyMedium,
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                dialNumber(context, it.item)
            }
        }
    )
}

fun dialNumber(context: Context, phoneNumber: String) {
    startDialIntent(context, phoneNumber)
}

private fun startDialIntent(context: Context, phoneNumber: String) {
    // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
    val dialIntent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
    try {
        context.startActivity(dialIntent)
    } catch (e: SecurityException) {
        e.message
    }
}

@Composable
private fun generateAnnotatedString(
    @StringRes text: Int,
    vararg ss: String,
) = buildAnnotatedString {
    val string = stringResource(text, *ss)
    append(string)
    // Each argument is located at its first occurrence in the formatted text: in "Call 0800 123",
    // the argument "0800 123" starts at 5 and spans 5 to 13.
    ss.forEach { phoneNumber ->
        string.indexOf(phoneNumber).let { startIndex ->
            val endIndex = startIndex + phoneNumber.length
            addStyle(
                style = SpanStyle(color = AppTheme.colors.link),
                start = startIndex,
                end = endIndex,
            )
            // The tap handler reads this annotation's item back as the number to dial.
            addStringAnnotation("TelephoneNumber", phoneNumber, startIndex, endIndex)
        }
    }
}
