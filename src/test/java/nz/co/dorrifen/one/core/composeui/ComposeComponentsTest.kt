/*
 * Renders the app's Compose components inside AppTheme in a Robolectric ComponentActivity and
 * checks them through the semantics tree. show sets the content, idles the main looper and returns
 * the root SemanticsNode. find then searches that tree by text or content description, and click
 * runs a node's OnClick action and idles so state changes recompose. The screenshot test draws the
 * whole window into a bitmap in native graphics mode, saves it as a PNG and counts the pixels that
 * match the theme's primary button colour.
 */
package nz.co.dorrifen.one.core.composeui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.ColorTokens
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.TextField
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComposeComponentsTest {

    /**
     * Set by show, so each test calls show before using it.
     */
    private lateinit var activity: ComponentActivity

    @Test
    fun themedTopBarAndButtonsDrawAndTakeClicksOnlyWhenActive() {
        // Each click handler increments a local counter, so exactly one click per button shows up
        // as 1.
        var backs = 0
        var saves = 0
        val root = show {
            TopNavBar(
                title = "Payees",
                navigationIcon = TopNavBarDefaults.navIconBack { backs++ },
                actions = {
                    Button("Save", onClick = { saves++ })
                    Button("Delete", active = false, onClick = {})
                },
            )
        }
        assertTrue(root.find("Payees") != null)
        // Back has no visible text; it is found through the navigation icon's content description,
        // which find also checks.
        click(root.find("Back")!!)
        click(root.find("Save")!!)
        assertEquals(1, backs)
        assertEquals(1, saves)
        val save = root.find("Save")!!.config
        val delete = root.find("Delete")!!.config
        // Only the button passed active = false carries the Disabled semantics property.
        assertFalse(SemanticsProperties.Disabled in save)
        assertTrue(SemanticsProperties.Disabled in delete)
    }

    @Test
    fun textFieldKeepsItsTextToMaxLength() {
        // The field starts exactly at its limit of four characters, with the caret after the last
        // one.
        var value by mutableStateOf(TextFieldValue("1234", TextRange(4)))
        val root = show { TextField(text = value, label = "Code", onValueChange = { value = it }, maxLength = 4) }
        val field = root.find("Code")!!

        // At the limit with a plain caret, typing is dropped; a longer paste is cut to the limit.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("12345"))
        // A five-character text at the limit is dropped whole, so the value stays 1234.
        assertEquals("1234", value.text)
        value = TextFieldValue("12")
        // Lets the field recompose with the shorter value before the next SetText runs against it.
        idle()
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("123456"))
        // Setting 123456 from two characters keeps only the first four, 1234.
        assertEquals("1234", value.text)
    }

    /** A screenshot (target/screens/design-button.png) shows the primary button filled with the theme's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun primaryButtonIsDrawnInTheThemesColour() {
        show { Button("Pay", onClick = {}) }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The screens.dir system property picks the folder, with target/screens as the default,
        // and mkdirs creates it when missing.
        val folder = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        File(folder, "design-button.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies every pixel into one array row by row, with the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Only exact matches count, so edge pixels blended by anti-aliasing are left out, and the
        // count of more than 1000 must come from the button's filled area.
        assertTrue(pixels.count { it == ColorTokens.buttonPrimaryBackground.toArgb() } > 1000)
    }

    private fun show(content: @Composable () -> Unit): SemanticsNode {
        // Builds a new activity on every call and replaces the one held in the field.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme(content) }
        idle()
        // The content frame's first child is the view that setContent added, and that view's first
        // child is cast to ViewRootForTest to reach its semantics owner.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(node: SemanticsNode) {
        // action!! fails the test when the node has no click action.
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Searches depth-first: the node itself is returned when its Text entries or
     * ContentDescription contain the exact string, otherwise the first match among its children in
     * order, or null when nothing matches.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? {
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        return if (text in texts) this else children.firstNotNullOfOrNull { it.find(text) }
    }
}
