/*
 * Maps each glyph name that screens use to an ImageVector from the app's icon set. These are
 * getters, so each read goes back to the icon set's own object or factory. Several names share one
 * vector. For example, search and searchIcon match, as do chevronRight and chevronTo, and
 * searchResult, userOutline and walking all give PersonIcon. Sources are reached in different
 * ways: some are top-level vectors, some are members of an object, and cursorDown and statusActive
 * come from a factory's cached icon.
 */
package nz.co.dorrifen.one.core.composeui.theme

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.AddIcon
import app.icons.AlertIcon
import app.icons.AutoRenewIcon
import app.icons.BrandLogoWIcon
import app.icons.CalendarIcon
import app.icons.ChangePinIcon
import app.icons.CheckIconFactory
import app.icons.ChevronDownIconFactory
import app.icons.ChevronRightIcon
import app.icons.CircleCloseIcon
import app.icons.CircleHelpIcon
import app.icons.CircleInfoOutlineIcon
import app.icons.CircleOutlineWarningIcon
import app.icons.CloseIcon
import app.icons.CreditCardIcon2
import app.icons.DamagedCreditCardIcon
import app.icons.DeleteIcon
import app.icons.EditIcon
import app.icons.ErrorIcon
import app.icons.ErrorIcon2
import app.icons.FillAlertIcon
import app.icons.FillPadlockIcon
import app.icons.GroupIcon
import app.icons.IconCurrencyExchange
import app.icons.IconGlobe
import app.icons.InfoIcon
import app.icons.IrdIcon
import app.icons.LocalAtmIcon
import app.icons.NewWindowIcon
import app.icons.OfficeIcon
import app.icons.PadlockIcon
import app.icons.PaymentsIcon
import app.icons.PersonIcon
import app.icons.PlaceholderIcon
import app.icons.PlaneIcon
import app.icons.SearchIcon
import app.icons.TransferInIcon
import app.icons.TransferOutIcon
import app.icons.TrendingUpIcon
import app.icons.creditCard
import app.icons.infoCircleIcon
import app.icons.settings
import app.icons.warningIcon

/** The glyphs screens read through AppTheme.icons, each one of the app's icon set (app.icons). */
object AppIcons {
    /**
     * The generic icon name gives the placeholder vector.
     */
    val icon: ImageVector get() = PlaceholderIcon
    val brandMark: ImageVector get() = BrandLogoWIcon
    val chevronRight: ImageVector get() = ChevronRightIcon.icon
    val chevronTo: ImageVector get() = ChevronRightIcon.icon
    /**
     * Read from the factory's cache on each access rather than held in a field.
     */
    val cursorDown: ImageVector get() = ChevronDownIconFactory.getCachedIcon()
    val openInNew: ImageVector get() = NewWindowIcon.icon
    /**
     * close and statusInactive are the same vector.
     */
    val close: ImageVector get() = CloseIcon.closeIcon
    val search: ImageVector get() = SearchIcon
    val searchIcon: ImageVector get() = SearchIcon
    val searchResult: ImageVector get() = PersonIcon
    val addCircle: ImageVector get() = AddIcon.icon
    val edit: ImageVector get() = EditIcon.getIcon
    val delete: ImageVector get() = DeleteIcon.Icon
    val info: ImageVector get() = InfoIcon.Icon
    val circleInfo: ImageVector get() = infoCircleIcon
    val circleXMark: ImageVector get() = CircleCloseIcon
    /**
     * bannerIcon is the same as info; largeBannerIcon uses the outlined circle instead.
     */
    val bannerIcon: ImageVector get() = InfoIcon.Icon
    val largeBannerIcon: ImageVector get() = CircleInfoOutlineIcon.icon
    val warning: ImageVector get() = warningIcon
    val error: ImageVector get() = ErrorIcon2
    /**
     * error and accountError come from two different error icons.
     */
    val accountError: ImageVector get() = ErrorIcon.Icon
    val help: ImageVector get() = CircleHelpIcon
    val messageIcon: ImageVector get() = FillAlertIcon.icon
    val bellOutline: ImageVector get() = AlertIcon
    val userOutline: ImageVector get() = PersonIcon
    val walking: ImageVector get() = PersonIcon
    val setting: ImageVector get() = settings
    val locationPin: ImageVector get() = OfficeIcon.getOfficeIcon
    val fxRates: ImageVector get() = IconCurrencyExchange
    /**
     * bankAccount and cardDetails both give the creditCard vector, while cardIcon comes from a
     * separate card icon.
     */
    val bankAccount: ImageVector get() = creditCard
    val cardIcon: ImageVector get() = CreditCardIcon2.getCreditCardIcon
    val cardDetails: ImageVector get() = creditCard
    /**
     * Written with its package because creditCardOff is not among the imports.
     */
    val creditCardOff: ImageVector get() = app.icons.creditCardOff
    val padlock: ImageVector get() = PadlockIcon
    /**
     * padlock is the outline; blockCardActive is the filled padlock.
     */
    val blockCardActive: ImageVector get() = FillPadlockIcon
    val changePin: ImageVector get() = ChangePinIcon.Icon
    val statusActive: ImageVector get() = CheckIconFactory.getCachedIcon()
    val statusInactive: ImageVector get() = CloseIcon.closeIcon
    val lostOrStolen: ImageVector get() = CircleOutlineWarningIcon.icon
    val damagedCard: ImageVector get() = DamagedCreditCardIcon.Icon
    val notifyTravel: ImageVector get() = PlaneIcon.icon
    val balanceTransfer: ImageVector get() = TransferInIcon.icon
    /**
     * changeCardType reuses the currency exchange glyph that fxRates shows.
     */
    val changeCardType: ImageVector get() = IconCurrencyExchange
    val changeCardLimit: ImageVector get() = TrendingUpIcon.getTrendingUpIcon
    val autoBillingUpdater: ImageVector get() = AutoRenewIcon.Icon
    val atmCashAdvance: ImageVector get() = LocalAtmIcon.Icon
    val pay: ImageVector get() = PaymentsIcon
    /**
     * transfer uses TransferOutIcon, while balanceTransfer uses TransferInIcon.
     */
    val transfer: ImageVector get() = TransferOutIcon.icon
    val payTax: ImageVector get() = IrdIcon.getIcon
    val overseasPayments: ImageVector get() = IconGlobe
    val plannedPayments: ImageVector get() = CalendarIcon.Icon
    val managePayees: ImageVector get() = GroupIcon.Icon
}
