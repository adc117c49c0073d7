/*
 * Three singleton outcomes an operation can report: success, network failure or data failure.
 */
package com.torradex.actioncards.feed.feature.subview

sealed class SubViewCardOperationResult {
    object Success : SubViewCardOperationResult()
    object NetworkError : SubViewCardOperationResult()
    object DataError : SubViewCardOperationResult()
}
