/*
 * Thrown when a card list filter is given invalid values.
 */
package com.torradex.actioncards.feed.feature.filter

class AACStreamFilterError(message: String) : Error(message)
