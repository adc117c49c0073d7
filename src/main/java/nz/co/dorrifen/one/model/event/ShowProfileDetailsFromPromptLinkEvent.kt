/*
 * A stateless class; separate instances are never equal to each other.
 */
package nz.co.dorrifen.one.model.event

class ShowProfileDetailsFromPromptLinkEvent
