package com.torradex.actioncards.renderer.components.attributes;

/**
 * Exposes both raw component attributes and typed button props, each settable.
 */
public interface IButton {

    void setAttributes(ComponentAttributes attributes);

    ComponentAttributes getAttributes();

    ButtonComponentAttributes getProps();

    void setProps(ButtonComponentAttributes props);
}
