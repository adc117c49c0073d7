/*
 * Implements DesignSystemColors as a single object whose getters return fixed Long values. Each
 * private field is set once, when the object is first used, by passing a hex Long literal to d.
 * Each override returns one of those fields unchanged, so callers get the same value on every call
 * and d does not run again. Dark, light and component-specific values sit side by side, and the
 * value a caller gets depends only on which getter it calls, because nothing here reads a theme or
 * a configuration. Many fields share a literal but are separate vals, so editing one leaves the
 * others as they are.
 */
package ui.theme

import app.designsystem.DesignSystemColors
import o1.d

/**
 * Being a Kotlin object, this is one shared instance whose property initializers run in
 * declaration order during class initialization. Each initializer depends only on its own literal,
 * so reordering the fields changes no value.
 */
object PrimaryPalette : DesignSystemColors {

    /**
     * The overrides below return these fields as Long, so d must yield a Long. A replacement for d
     * has to keep that return type, or every getter stops compiling.
     */
    private val PrimaryDark = d(0xFFEFF3FAL)
    private val OnPrimaryDark = d(0xFFFF4648L)
    /**
     * PrimaryContainerDark, OnPrimaryContainerDark, CheckoutTextBackground,
     * CheckoutFinishBackground and CardAccentLight all use 0xFFFF6B6DL. Changing the literal here
     * alters none of the others.
     */
    private val PrimaryContainerDark = d(0xFFFF6B6DL)
    private val OnPrimaryContainerDark = d(0xFFFF6B6DL)
    private val PrimaryInverseDark = d(0xFFEE99AAL)
    private val SecondaryDark = d(0xFFF7CCD5L)
    private val OnSecondaryDark = d(0xFFDD3355L)
    private val SecondaryContainerDark = d(0xFFD0A5C4L)
    private val OnSecondaryContainerDark = d(0xFF222222L)
    private val TertiaryDark = d(0xFFEEE9EDL)
    private val OnTertiaryDark = d(0xFFEEE9EDL)
    private val TertiaryContainerDark = d(0xFF000000L)
    private val OnTertiaryContainerDark = d(0xFF350E21L)
    private val ErrorDark = d(0xFF5D0B24L)
    private val OnErrorDark = d(0xFF000000L)
    private val ErrorContainerDark = d(0xFF424242L)
    private val OnErrorContainerDark = d(0xFF541E4BL)
    private val BackgroundDark = d(0xFF541E4BL)
    private val OnBackgroundDark = d(0xFF350E21L)
    private val SurfaceDark = d(0xFF5D0B24L)
    private val OnSurfaceDark = d(0xFF000000L)
    private val SurfaceVariantDark = d(0xFF350E21L)
    private val OnSurfaceVariantDark = d(0xFF5D0B24L)
    private val OutlineDark = d(0xFF000000L)
    private val OutlineVariantDark = d(0xFF616161L)
    private val PirmaryContainerLight = d(0xFF541E4BL)
    private val TertiaryLight = d(0xFF541E4BL)
    private val TertiaryContainerLight = d(0xFF222222L)
    private val OnTertiaryContainerLight = d(0xFF222222L)
    private val ErrorLight = d(0xFF000000L)
    private val OnErrorLight = d(0xFF424242L)
    private val ErrorContainerLight = d(0xFF5D0B24L)
    private val OnErrorContainerLight = d(0xFF000E20L)
    private val BackgroundLight = d(0xFF61178DL)
    private val OnBackgroundLight = d(0xFF001411L)
    private val SurfaceLight = d(0xFF2D1601L)
    private val SurfaceVariantLight = d(0xFF222222L)
    private val OnSurfaceVariantLight = d(0xFF000000L)
    private val InverseSurfaceLight = d(0xFF222222L)
    private val InverseOnSurfaceLight = d(0xFFFFFFFFL)
    /**
     * Component fields begin here and stay separate vals even where they repeat a scheme literal.
     * For example, CheckoutBackground and PrimaryDark both use 0xFFEFF3FAL, so a checkout edit
     * does not spill into the scheme value.
     */
    private val CheckoutBackground = d(0xFFEFF3FAL)
    private val CheckoutContent = d(0xFFFF4648L)
    private val CheckoutTextBackground = d(0xFFFF6B6DL)
    private val CheckoutBottomCta = d(0xFFD0A5C4L)
    private val CheckoutBannerInfoMessage = d(0xFF616161L)
    private val CheckoutTaxpayerInfoMessage = d(0xFF9F4585L)
    private val CheckoutRefundIntoBackground = d(0xFF757575L)
    private val CheckoutRefundIntoTitleText = d(0xFF616161L)
    private val CheckoutReviewPrimary = d(0xFFF9F9F9L)
    private val CheckoutReviewValueContent = d(0xFF424242L)
    private val CheckoutPrimaryCTABackground = d(0xFFE66680L)
    private val CheckoutPaymentTextLabelColor = d(0xFF297EF3L)
    private val CheckoutPaymentInfoBackground = d(0xFFD0A5C4L)
    private val CheckoutPaymentProcessingTax = d(0xFF48AA94L)
    private val CheckoutPaymentProcessingBg = d(0xFFE26E04L)
    private val CheckoutPaymentSuccess = d(0xFF424242L)
    private val CheckoutProcessAnotherCard = d(0xFF616161L)
    private val CheckoutFinishButton = d(0xFFDDDDDDL)
    private val CheckoutFinishBackground = d(0xFFFF6B6DL)
    private val CheckoutFinished = d(0xFFFF4648L)
    private val CheckoutFinishedText = d(0xFFCF3C40L)
    private val CheckoutFinishedDetails = d(0xFFD0A5C4L)
    private val BackdatingForeground = d(0xFF9F4585L)
    private val AlertForeground = d(0xFF220C1EL)
    private val ActionSnackbalLeft = d(0xFFA5A4B9L)
    private val ActionSnackbarBackground = d(0xFFF0F0F3L)
    private val ActionSnackbarBottom = d(0xFFE8E8EDL)
    private val InfoSnackbarLeft = d(0xFFFFFFFFL)
    private val InfoSnackbarBackground = d(0xFFEEEEEEL)
    private val PrimaryButtonBackground = d(0xFFD2D2DCL)
    private val SecondaryButtonBackground = d(0xFFA5A4B9L)
    private val SecondaryButtonContent = d(0xFFA5A4B9L)
    private val TertiaryButtonBackground = d(0xFF222222L)
    private val TertiaryButtonContent = d(0xFF222222L)
    private val ButtonForeground = d(0xFF222222L)
    private val TextInputBottomLine = d(0xFF616161L)
    private val TextInputTextColor = d(0xFFFF4648L)
    private val TextInputLabelColor = d(0xFFFF4648L)
    private val TextInputTextBackground = d(0xFF9F4585L)
    private val BillPaymentCheckbox = d(0xFF616161L)
    private val BillPaymentInputLabelColor = d(0xFF9F4585L)
    private val BillPaymentInputFieldBackground = d(0xFFFFFFFFL)
    private val BillPaymentInputTextSubheading = d(0xFFFFFFFFL)
    private val BillPaymentTextBackground = d(0xFF9F4585L)
    private val CheckoutForeground = d(0xFF616161L)
    private val LoadingSpinnerBackground = d(0xFFD0A5C4L)
    private val LoadingSpinnerForeground = d(0xFFFFFFFFL)
    private val SortCodeSelectForeground = d(0xFF616161L)
    private val SearchTextField = d(0xFF757575L)
    private val SearchTextInputBottomLine = d(0xFFDD3355L)
    private val LinkText = d(0xFF346ABAL)
    private val TagBackground = d(0xFFD0A5C4L)
    private val SuccessIndicator = d(0xFF48AA94L)
    private val WarningIndicator = d(0xFFE26E04L)
    private val IndicatorContent = d(0xFFFFFFFFL)
    private val Divider = d(0xFFDDDDDDL)
    private val DisabledContent = d(0xFF757575L)
    private val DialogBackground = d(0xFFFFFFFFL)
    private val DisabledBorder = d(0xFFBDBDBDL)
    private val DialogSecondaryText = d(0xFF757575L)
    private val CheckboxUncheckedBorder = d(0xFFBDBDBDL)
    private val CheckboxLabel = d(0xFF757575L)
    private val ErrorText = d(0xFFD5002BL)
    private val HelperText = d(0xFF757575L)
    private val ErrorTextPressed = d(0xFFAD0429L)
    private val TopBarContent = d(0xFF222222L)
    private val TopBarTitle = d(0xFF222222L)
    private val ListItemTitle = d(0xFF222222L)
    private val ListItemSubtitle = d(0xFF757575L)
    private val ListItemBackground = d(0xFFFFFFFFL)
    private val TopBarBackground = d(0xFFFFFFFFL)
    private val BottomSheetBackground = d(0xFFFFFFFFL)
    private val BottomSheetHandle = d(0xFF757575L)
    private val CardBackground = d(0xFFFFFFFFL)
    private val CardAccent = d(0xFFFF4648L)
    private val CardAccentLight = d(0xFFFF6B6DL)
    private val CardTitle = d(0xFF9F4585L)
    private val CardSubtitle = d(0xFF757575L)
    private val CardBorder = d(0xFFD0A5C4L)
    private val ChipBackground = d(0xFFFFFFFFL)
    private val ChipContent = d(0xFF757575L)
    private val BadgePink = d(0xFFE66680L)
    private val BadgeBlue = d(0xFF297EF3L)
    private val BadgePurple = d(0xFFD0A5C4L)
    private val BadgeTeal = d(0xFF48AA94L)
    private val BadgeOrange = d(0xFFE26E04L)
    private val BadgeContent = d(0xFFFFFFFFL)
    private val SkeletonBase = d(0xFFCCCCCCL)
    private val SkeletonHighlight = d(0xFF9E9E9EL)
    private val ScreenBackground = d(0xFFFFFFFFL)

    /**
     * Every override in this object is a plain read of a field fixed at initialization, with no
     * call to d and no branching. Results therefore stay identical across calls and threads once
     * class initialization has finished.
     */
    override fun checkoutBottomCta(): Long {
        return CheckoutBottomCta
    }

    override fun buttonForeground(): Long {
        return ButtonForeground
    }

    /**
     * ErrorContainerDark and CheckoutPaymentSuccess both hold 0xFF424242L, so errorContainerDark
     * and checkoutPaymentSuccess return equal values until one of the two literals changes.
     */
    override fun errorContainerDark(): Long {
        return ErrorContainerDark
    }

    /**
     * ErrorTextPressed is a separate field with 0xFFAD0429L, and this getter returns only the
     * 0xFFD5002BL field.
     */
    override fun errorText(): Long {
        return ErrorText
    }

    /**
     * dialogBackground, indicatorContent, screenBackground, listItemBackground,
     * bottomSheetBackground and badgeContent all read fields built from 0xFFFFFFFFL. They
     * currently match, but each can be changed on its own.
     */
    override fun dialogBackground(): Long {
        return DialogBackground
    }

    override fun checkoutFinishBackground(): Long {
        return CheckoutFinishBackground
    }

    override fun indicatorContent(): Long {
        return IndicatorContent
    }

    override fun cardTitle(): Long {
        return CardTitle
    }

    override fun textInputTextColor(): Long {
        return TextInputTextColor
    }

    override fun skeletonBase(): Long {
        return SkeletonBase
    }

    /**
     * onSecondaryContainerDark, tertiaryContainerLight, onTertiaryContainerLight,
     * surfaceVariantLight, inverseSurfaceLight, buttonForeground, topBarContent and listItemTitle
     * all read fields made from 0xFF222222L.
     */
    override fun onSecondaryContainerDark(): Long {
        return OnSecondaryContainerDark
    }

    override fun inverseSurfaceLight(): Long {
        return InverseSurfaceLight
    }

    /**
     * outlineVariantDark, checkoutBannerInfoMessage, checkoutRefundIntoTitleText,
     * checkoutProcessAnotherCard, textInputBottomLine and billPaymentCheckbox all return
     * 0xFF616161L-based fields.
     */
    override fun outlineVariantDark(): Long {
        return OutlineVariantDark
    }

    /**
     * LinkText is the only field using 0xFF346ABAL, so no other getter here moves with it.
     */
    override fun linkText(): Long {
        return LinkText
    }

    override fun bottomSheetBackground(): Long {
        return BottomSheetBackground
    }

    override fun dialogSecondaryText(): Long {
        return DialogSecondaryText
    }

    override fun billPaymentTextBackground(): Long {
        return BillPaymentTextBackground
    }

    override fun checkboxUncheckedBorder(): Long {
        return CheckboxUncheckedBorder
    }

    /**
     * SuccessIndicator shares 0xFF48AA94L with CheckoutPaymentProcessingTax and BadgeTeal, but the
     * three remain independent fields.
     */
    override fun successIndicator(): Long {
        return SuccessIndicator
    }

    override fun screenBackground(): Long {
        return ScreenBackground
    }

    override fun surfaceVariantLight(): Long {
        return SurfaceVariantLight
    }

    /**
     * cardBorder, secondaryContainerDark, checkoutBottomCta and checkoutPaymentInfoBackground all
     * read fields holding 0xFFD0A5C4L.
     */
    override fun cardBorder(): Long {
        return CardBorder
    }

    override fun tertiaryContainerLight(): Long {
        return TertiaryContainerLight
    }

    override fun bottomSheetHandle(): Long {
        return BottomSheetHandle
    }

    /**
     * Divider and CheckoutFinishButton both hold 0xFFDDDDDDL.
     */
    override fun divider(): Long {
        return Divider
    }

    override fun checkoutPaymentSuccess(): Long {
        return CheckoutPaymentSuccess
    }

    override fun topBarContent(): Long {
        return TopBarContent
    }

    override fun checkoutReviewPrimary(): Long {
        return CheckoutReviewPrimary
    }

    /**
     * disabledContent, dialogSecondaryText, helperText, listItemSubtitle, bottomSheetHandle,
     * cardSubtitle and checkoutRefundIntoBackground all return fields made from 0xFF757575L.
     */
    override fun disabledContent(): Long {
        return DisabledContent
    }

    /**
     * OnPrimaryDark shares 0xFFFF4648L with TextInputTextColor, so onPrimaryDark and
     * textInputTextColor currently agree.
     */
    override fun onPrimaryDark(): Long {
        return OnPrimaryDark
    }

    override fun secondaryContainerDark(): Long {
        return SecondaryContainerDark
    }

    override fun textInputBottomLine(): Long {
        return TextInputBottomLine
    }

    override fun listItemSubtitle(): Long {
        return ListItemSubtitle
    }

    override fun onTertiaryContainerLight(): Long {
        return OnTertiaryContainerLight
    }

    override fun checkoutBannerInfoMessage(): Long {
        return CheckoutBannerInfoMessage
    }

    override fun billPaymentCheckbox(): Long {
        return BillPaymentCheckbox
    }

    override fun searchTextInputBottomLine(): Long {
        return SearchTextInputBottomLine
    }

    override fun helperText(): Long {
        return HelperText
    }

    /**
     * textInputTextBackground, billPaymentTextBackground, checkoutTaxpayerInfoMessage and
     * cardTitle all read 0xFF9F4585L fields.
     */
    override fun textInputTextBackground(): Long {
        return TextInputTextBackground
    }

    override fun onSurfaceVariantLight(): Long {
        return OnSurfaceVariantLight
    }

    override fun badgePink(): Long {
        return BadgePink
    }

    override fun listItemTitle(): Long {
        return ListItemTitle
    }

    /**
     * onErrorDark, outlineDark and onSurfaceVariantLight each return a field built from
     * 0xFF000000L.
     */
    override fun onErrorDark(): Long {
        return OnErrorDark
    }

    override fun cardSubtitle(): Long {
        return CardSubtitle
    }

    override fun listItemBackground(): Long {
        return ListItemBackground
    }

    override fun checkoutTaxpayerInfoMessage(): Long {
        return CheckoutTaxpayerInfoMessage
    }

    override fun checkoutRefundIntoTitleText(): Long {
        return CheckoutRefundIntoTitleText
    }

    override fun checkoutRefundIntoBackground(): Long {
        return CheckoutRefundIntoBackground
    }

    override fun outlineDark(): Long {
        return OutlineDark
    }

    /**
     * WarningIndicator repeats the 0xFFE26E04L of CheckoutPaymentProcessingBg and BadgeOrange, yet
     * editing it leaves those two unchanged.
     */
    override fun warningIndicator(): Long {
        return WarningIndicator
    }

    override fun checkoutPaymentInfoBackground(): Long {
        return CheckoutPaymentInfoBackground
    }

    override fun checkoutProcessAnotherCard(): Long {
        return CheckoutProcessAnotherCard
    }

    /**
     * SkeletonHighlight (0xFF9E9E9EL) and SkeletonBase (0xFFCCCCCCL) each use a literal found
     * nowhere else, so skeletonBase and skeletonHighlight always differ unless one literal is
     * edited.
     */
    override fun skeletonHighlight(): Long {
        return SkeletonHighlight
    }

    /**
     * BadgeContent is one of the 0xFFFFFFFFL fields, and like every getter here it returns the
     * value fixed when the object was first initialized.
     */
    override fun badgeContent(): Long {
        return BadgeContent
    }
}
