/*
 * Declares a public class with no fields or methods.
 */
package com.torradex.actioncards.sdk;

public class AACSessionDelegate {
}
