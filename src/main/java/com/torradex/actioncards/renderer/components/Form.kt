/*
 * Renders a form as a blank full-width spacer 20 pixels tall and, when created, copies its default
 * values into the card's state. onCreate must run before render, because render dereferences
 * spacer with !! and would throw on null.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.FormAttributes

@Keep
class Form(attributes: ComponentAttributes) : Component(attributes) {

    var spacer: View? = null

    val props: FormAttributes = FormAttributes(attributes)

    override fun invalidate() {
        super.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        spacer = View(context)

        // Each default is stored under this card's instance id, keyed by its own key.
        props.defaultValues.forEach { (key, value) ->
            stateManager.setState(attributes.cardInstanceId, key, value)
        }
    }

    override fun render(): View {
        spacer!!.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 20)
        return spacer!!
    }
}
