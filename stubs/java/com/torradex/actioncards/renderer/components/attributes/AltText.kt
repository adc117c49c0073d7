// Stand-in for the action-card SDK's alternative texts of a media node (its image and its thumbnail).
package com.torradex.actioncards.renderer.components.attributes

data class AltText(val src: String, val thumbnailSrc: String)
