// Stand-in for the action-card SDK's vote-down reasons.
package com.torradex.actioncards.feed.feature.feedback

enum class FeedbackType { NotRelevant, TooOften, Other }
