/*
 * Package-private subclass of CardActionState that adds no members or behavior.
 */
package feedback.legacy;

class LegacyFeedbackPlaceholder extends CardActionState {}
