/*
 * Shows a prompt's title, message and button text from a PromptState. A tap on the button posts a
 * profile-details event on the default event bus, for whatever subscriber handles it.
 */
package nz.co.dorrifen.one.ui.widget.promptWidget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.dorrifen.one.model.event.ShowProfileDetailsFromPromptLinkEvent
import org.greenrobot.eventbus.EventBus
import prompt.PromptState

/**
 * The prompt above a menu: its title, message and a button whose link opens the profile details.
 */
class PromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val messageText = TextView(context)
    private val linkButton = Button(context)

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(messageText)
        addView(linkButton)
        // Set once at construction, so the button posts the same event whatever state is set
        // later.
        linkButton.setOnClickListener { EventBus.getDefault().post(ShowProfileDetailsFromPromptLinkEvent()) }
    }

    fun setState(state: PromptState?) {
        // A null state keeps the texts already shown.
        state ?: return
        titleText.setText(state.title)
        messageText.setText(state.message)
        linkButton.setText(state.button)
    }
}
