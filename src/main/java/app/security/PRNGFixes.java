package app.security;

/**
 * Fixes for the SecureRandom seeding fault of Android 4.1 to 4.3 (API 16 to 18), applied before
 * keys are made. Every version this app runs on (API 26 up) has the fault fixed, so there is
 * nothing to apply.
 */
final class PRNGFixes {
    private PRNGFixes() {
    }

    static void apply() {
    }
}
