package com.torradex.actioncards.renderer.components.attributes

/**
 * Exposes both raw component attributes and typed button props.
 */
interface IButton {

    val attributes: ComponentAttributes

    var props: ButtonComponentAttributes
}
