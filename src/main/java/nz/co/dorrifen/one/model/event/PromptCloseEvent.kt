/*
 * Records whether the prompt closing came through its close button.
 */
package nz.co.dorrifen.one.model.event

class PromptCloseEvent(val fromCloseBtn: Boolean)
