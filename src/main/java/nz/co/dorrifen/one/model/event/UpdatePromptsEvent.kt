/*
 * Holds a single Prompt; plain class, so equality is identity-based.
 */
package nz.co.dorrifen.one.model.event

import nz.co.dorrifen.one.model.Prompt

class UpdatePromptsEvent(val prompt: Prompt)
