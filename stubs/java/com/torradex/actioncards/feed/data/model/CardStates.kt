// Stand-in for the action-card SDK's card display states and the card events it hands to the host app.
package com.torradex.actioncards.feed.data.model

enum class CardState { Active, Completing, Completed, SingleStepCompleted, Snoozing, Snoozed, Dismissing, Dismissed }

enum class AACCardEvent { Submitted, SubmitFailed, VotedUseful, VotedNotUseful }
