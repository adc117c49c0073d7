// Stand-in for the action-card SDK's marker of one-off screen events.
package com.torradex.actioncards.feed.ui.common

interface BaseEvent
