package nz.co.dorrifen.one.feature.paytransfershub

import banking.navigation.Labeled
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName

enum class Route : Labeled {
	PAY_TRANSFER_HUB {
		override val title = "payments-transfers"
		// The subtitle is the MeltaTec page-name constant's name, not a display string.
		override val subtitle = MeltaTecPageName.PAY_TRANSFER_HUB_SCREEN.name
	},
}
