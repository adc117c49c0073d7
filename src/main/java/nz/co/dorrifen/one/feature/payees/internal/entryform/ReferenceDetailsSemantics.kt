package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block for the reference details; sets no properties. */
private fun SemanticsPropertyReceiver.referenceDetailsSemantics() {
}
