// Stand-in for the Google Wallet Compose button (not served): a plain button with the wallet's label.
package com.google.wallet.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WalletButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) {
        Text("Add to Google Wallet")
    }
}
