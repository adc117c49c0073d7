/*
 * Defines the app's navigation destinations as a sealed hierarchy, where each destination can be
 * sent through Android's Parcel mechanism. Subclasses with fields turn those fields into a typed
 * `payload` object when they are built, and objects without fields leave `payload` null. Every
 * `writeToParcel` passes its work to the private `Parcel.write` extension at the bottom, which
 * picks a branch by subtype. A separate top-level Creator class per subtype reads the same values
 * back in the same order. Any change to a field, its order or its encoding has to be made in both
 * `Parcel.write` and the matching Creator, or reading will misalign.
 */
package banking.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subclass supplies `payload` through this constructor parameter, so it is computed once from
 * the subclass's own constructor arguments when the instance is built. Parameterless objects leave
 * it at the null default.
 */
sealed class NavDestination2(open val payload: DestinationParameters? = null) : Parcelable {
    /**
     * Only `accountNumber` is in the primary constructor, so the generated equals, hashCode and
     * copy use it alone. A copy rebuilds `payload` from the new account number.
     */
    data class Account(val accountNumber: String) : NavDestination2(
        payload = AccountDestinationParameters(
            accountNumber = accountNumber
        )
    ) {
        /**
         * Returning 0 declares that no file descriptors are among the parcelled values, which
         * holds for every subtype here.
         */
        override fun describeContents(): Int = 0

        /**
         * No subtype tag is written, only the field values. Reading depends on the caller already
         * knowing the concrete class, as `Parcel.writeParcelable` does by recording the class name
         * before calling this.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Account> = AccountCreator()
        }
    }

    /**
     * All seven fields are optional and go into `PayAndTransferDestinationParams` unchanged. The
     * Boolean? fields keep three states (null, false, true), and the parcel format preserves that
     * difference.
     */
    data class PayAndTransfer(
        val fromAccountNumber: String? = null,
        val toAccountNumber: String? = null,
        val amount: Double? = null,
        val backButtonEnabled: Boolean = false,
        val refreshPage: Boolean = false,
        val isPayTaxEnabled: Boolean? = null,
        val overseasPayment: Boolean? = null,
    ) : NavDestination2(
        payload = PayAndTransferDestinationParams(
            fromAccountNumber = fromAccountNumber,
            toAccountNumber = toAccountNumber,
            amount = amount,
            backButtonEnabled = backButtonEnabled,
            refreshPage = refreshPage,
            isPayTaxEnabled = isPayTaxEnabled,
            overseasPayment = overseasPayment
        )
    ) {
        /**
         * Sets only the source account. The target account is passed as null explicitly, and every
         * other field takes its default.
         */
        constructor(fromAccountNumber: String?) : this(
            fromAccountNumber = fromAccountNumber,
            toAccountNumber = null
        )

        /**
         * Passes `backButtonEnabled = false` explicitly, which matches its default anyway.
         * `refreshPage`, `isPayTaxEnabled` and `overseasPayment` stay at their defaults of false,
         * null and null.
         */
        constructor(fromAccountNumber: String?, toAccountNumber: String?, amount: Double?) : this(
            fromAccountNumber = fromAccountNumber,
            toAccountNumber = toAccountNumber,
            amount = amount,
            backButtonEnabled = false
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayAndTransfer> = PayAndTransferCreator()
        }
    }

    /**
     * Has the same two flags and the same payload type as `Payees`. The two differ only by class,
     * so navigation code has to tell them apart by type, because comparing payloads cannot.
     */
    data class PlannedPayments(
        val backButtonEnabled: Boolean = false,
        val refreshPage: Boolean = false
    ) : NavDestination2(
        payload =
            GenericWebScreenParams(
                backButtonEnabled = backButtonEnabled,
                refreshPage = refreshPage
            )
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlannedPayments> = PlannedPaymentsCreator()
        }
    }

    /**
     * Parcelled exactly like `PlannedPayments`: two ints, backButtonEnabled first and then
     * refreshPage.
     */
    data class Payees(
        val backButtonEnabled: Boolean = false,
        val refreshPage: Boolean = false
    ) : NavDestination2(
        payload =
            GenericWebScreenParams(
                backButtonEnabled = backButtonEnabled,
                refreshPage = refreshPage
            )
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Payees> = PayeesCreator()
        }
    }

    /**
     * `obaRequest` is a non-null String, and its Creator keeps that guarantee with `!!` when
     * reading.
     */
    data class PaymentConsent(
        val obaRequest: String
    ) : NavDestination2(
        payload =
            PaymentConsentDestinationParams(
                obaRequest = obaRequest
            )
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentConsent> = PaymentConsentCreator()
        }
    }

    /**
     * The temporary password is written as a plain string into the parcel, with nothing added
     * around it.
     */
    data class TemporaryPasswordLogin(val temporaryPassword: String) : NavDestination2(
        payload = TemporaryPasswordLoginParameters(
            temporaryPassword = temporaryPassword
        )
    ) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TemporaryPasswordLogin> = TemporaryPasswordLoginCreator()
        }
    }

    /**
     * Objects have no state, so the singleton itself is the value. Its Creator returns this same
     * instance and does not build a new one, which keeps reference equality working after a round
     * trip.
     */
    object Hotpoints : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<Hotpoints> = HotpointsCreator()

        override fun describeContents(): Int = 0

        /**
         * Writes a single placeholder int so that the parcel holds one value for this destination.
         * `HotpointsCreator` consumes it again.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object Notifications : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<Notifications> = NotificationsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object OpenOrApply : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenOrApply> = OpenOrApplyCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object Cards : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cards> = CardsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object Timeline : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeline> = TimelineCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object Accounts : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<Accounts> = AccountsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object PayAndTransfersHub : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<PayAndTransfersHub> = PayAndTransfersHubCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object MoreMenu : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreMenu> = MoreMenuCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object PushNotifications : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotifications> = PushNotificationsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object SecuritySettings : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<SecuritySettings> = SecuritySettingsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object TaxCertificates : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxCertificates> = TaxCertificatesCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object TaxDetails : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxDetails> = TaxDetailsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }

    object FirstTimeSetupOrOnlineGuardianReset : NavDestination2() {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstTimeSetupOrOnlineGuardianReset> = FirstTimeSetupOrOnlineGuardianResetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.write(this)
        }
    }
}

/**
 * Reads the single string written by the Account branch of `Parcel.write`.
 */
class AccountCreator : Parcelable.Creator<NavDestination2.Account> {
    /**
     * If a null string sits at this position, `!!` throws NullPointerException and no Account is
     * returned.
     */
    override fun createFromParcel(parcel: Parcel): NavDestination2.Account =
        NavDestination2.Account(
            accountNumber = parcel.readString()!!
        )

    /**
     * Android uses this when it unparcels arrays of this type. The array starts filled with nulls,
     * and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<NavDestination2.Account?> = arrayOfNulls(size)
}

/**
 * Shows the pattern every parameterless Creator follows: read and discard one int, then return the
 * singleton.
 */
class HotpointsCreator : Parcelable.Creator<NavDestination2.Hotpoints> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Hotpoints {
        // Reading the placeholder moves the parcel position past the value that `Parcel.write` put
        // down. Without it, whatever follows in the same parcel would be read one int early.
        parcel.readInt()
        return NavDestination2.Hotpoints
    }

    override fun newArray(size: Int): Array<NavDestination2.Hotpoints?> = arrayOfNulls(size)
}

class NotificationsCreator : Parcelable.Creator<NavDestination2.Notifications> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Notifications {
        parcel.readInt()
        return NavDestination2.Notifications
    }

    override fun newArray(size: Int): Array<NavDestination2.Notifications?> = arrayOfNulls(size)
}

class OpenOrApplyCreator : Parcelable.Creator<NavDestination2.OpenOrApply> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.OpenOrApply {
        parcel.readInt()
        return NavDestination2.OpenOrApply
    }

    override fun newArray(size: Int): Array<NavDestination2.OpenOrApply?> = arrayOfNulls(size)
}

class CardsCreator : Parcelable.Creator<NavDestination2.Cards> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Cards {
        parcel.readInt()
        return NavDestination2.Cards
    }

    override fun newArray(size: Int): Array<NavDestination2.Cards?> = arrayOfNulls(size)
}

class TimelineCreator : Parcelable.Creator<NavDestination2.Timeline> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Timeline {
        parcel.readInt()
        return NavDestination2.Timeline
    }

    override fun newArray(size: Int): Array<NavDestination2.Timeline?> = arrayOfNulls(size)
}

class AccountsCreator : Parcelable.Creator<NavDestination2.Accounts> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Accounts {
        parcel.readInt()
        return NavDestination2.Accounts
    }

    override fun newArray(size: Int): Array<NavDestination2.Accounts?> = arrayOfNulls(size)
}

class PayAndTransfersHubCreator : Parcelable.Creator<NavDestination2.PayAndTransfersHub> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.PayAndTransfersHub {
        parcel.readInt()
        return NavDestination2.PayAndTransfersHub
    }

    override fun newArray(size: Int): Array<NavDestination2.PayAndTransfersHub?> = arrayOfNulls(size)
}

class MoreMenuCreator : Parcelable.Creator<NavDestination2.MoreMenu> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.MoreMenu {
        parcel.readInt()
        return NavDestination2.MoreMenu
    }

    override fun newArray(size: Int): Array<NavDestination2.MoreMenu?> = arrayOfNulls(size)
}

class PushNotificationsCreator : Parcelable.Creator<NavDestination2.PushNotifications> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.PushNotifications {
        parcel.readInt()
        return NavDestination2.PushNotifications
    }

    override fun newArray(size: Int): Array<NavDestination2.PushNotifications?> = arrayOfNulls(size)
}

class SecuritySettingsCreator : Parcelable.Creator<NavDestination2.SecuritySettings> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.SecuritySettings {
        parcel.readInt()
        return NavDestination2.SecuritySettings
    }

    override fun newArray(size: Int): Array<NavDestination2.SecuritySettings?> = arrayOfNulls(size)
}

class TaxCertificatesCreator : Parcelable.Creator<NavDestination2.TaxCertificates> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.TaxCertificates {
        parcel.readInt()
        return NavDestination2.TaxCertificates
    }

    override fun newArray(size: Int): Array<NavDestination2.TaxCertificates?> = arrayOfNulls(size)
}

class TaxDetailsCreator : Parcelable.Creator<NavDestination2.TaxDetails> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.TaxDetails {
        parcel.readInt()
        return NavDestination2.TaxDetails
    }

    override fun newArray(size: Int): Array<NavDestination2.TaxDetails?> = arrayOfNulls(size)
}

class FirstTimeSetupOrOnlineGuardianResetCreator : Parcelable.Creator<NavDestination2.FirstTimeSetupOrOnlineGuardianReset> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.FirstTimeSetupOrOnlineGuardianReset {
        parcel.readInt()
        return NavDestination2.FirstTimeSetupOrOnlineGuardianReset
    }

    override fun newArray(size: Int): Array<NavDestination2.FirstTimeSetupOrOnlineGuardianReset?> = arrayOfNulls(size)
}

/**
 * Reads values in exactly the order the PayAndTransfer branch writes them. Each nullable
 * non-string field is preceded by a 0/1 presence int.
 */
class PayAndTransferCreator : Parcelable.Creator<NavDestination2.PayAndTransfer> {
    /**
     * For example, writing ("A", null, 12.5, true, false, null, true) gives "A", null, 1, 12.5, 1,
     * 0, 0, 1, 1. Here the presence int 1 means amount 12.5 follows, and the flags give
     * backButtonEnabled true and refreshPage false. A presence int of 0 makes isPayTaxEnabled null
     * with no further value read, and the last pair 1, 1 makes overseasPayment true.
     */
    override fun createFromParcel(parcel: Parcel): NavDestination2.PayAndTransfer {
        return NavDestination2.PayAndTransfer(
            fromAccountNumber = parcel.readString(),
            toAccountNumber = parcel.readString(),
            amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            backButtonEnabled = parcel.readInt() != 0,
            refreshPage = parcel.readInt() != 0,
            isPayTaxEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            overseasPayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<NavDestination2.PayAndTransfer?> {
        return arrayOfNulls(size)
    }
}

/**
 * The two reads must stay in the order backButtonEnabled, refreshPage to match the writer. Any
 * nonzero int reads as true.
 */
class PlannedPaymentsCreator : Parcelable.Creator<NavDestination2.PlannedPayments> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.PlannedPayments {
        return NavDestination2.PlannedPayments(
            backButtonEnabled = parcel.readInt() != 0,
            refreshPage = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<NavDestination2.PlannedPayments?> {
        return arrayOfNulls(size)
    }
}

/**
 * Uses the same two-int layout as `PlannedPaymentsCreator`.
 */
class PayeesCreator : Parcelable.Creator<NavDestination2.Payees> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.Payees {
        return NavDestination2.Payees(
            backButtonEnabled = parcel.readInt() != 0,
            refreshPage = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<NavDestination2.Payees?> {
        return arrayOfNulls(size)
    }
}

/**
 * A null string at this position makes `!!` throw NullPointerException, so PaymentConsent never
 * receives a null `obaRequest`.
 */
class PaymentConsentCreator : Parcelable.Creator<NavDestination2.PaymentConsent> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.PaymentConsent {
        return NavDestination2.PaymentConsent(
            obaRequest = parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<NavDestination2.PaymentConsent?> {
        return arrayOfNulls(size)
    }
}

/**
 * Reads one string and passes it to the constructor by position, because `temporaryPassword` is
 * its only parameter.
 */
class TemporaryPasswordLoginCreator :
    Parcelable.Creator<NavDestination2.TemporaryPasswordLogin> {
    override fun createFromParcel(parcel: Parcel): NavDestination2.TemporaryPasswordLogin {
        // A null string here makes `!!` throw NullPointerException.
        return NavDestination2.TemporaryPasswordLogin(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<NavDestination2.TemporaryPasswordLogin?> {
        return arrayOfNulls(size)
    }
}

/**
 * The `when` has one branch per subtype of the sealed class, so adding a destination needs a
 * branch here and a Creator that reads the same layout. The branch chosen only writes fields; no
 * subtype tag is written.
 */
private fun Parcel.write(destination: NavDestination2) {
    when (destination) {
        is NavDestination2.Account -> {
            // `writeString` accepts null, but the Account Creator rejects null on read. That is
            // safe here only because `accountNumber` is declared non-null.
            writeString(destination.accountNumber)
        }

        is NavDestination2.PaymentConsent -> {
            writeString(destination.obaRequest)
        }

        // Destinations without parameters write a single placeholder value.
        is NavDestination2.Hotpoints -> {
            writeInt(1)
        }

        is NavDestination2.Notifications -> {
            writeInt(1)
        }

        is NavDestination2.OpenOrApply -> {
            writeInt(1)
        }

        is NavDestination2.Cards -> {
            writeInt(1)
        }

        is NavDestination2.Timeline -> {
            writeInt(1)
        }

        is NavDestination2.Accounts -> {
            writeInt(1)
        }

        is NavDestination2.PayAndTransfersHub -> {
            writeInt(1)
        }

        is NavDestination2.MoreMenu -> {
            writeInt(1)
        }

        is NavDestination2.PushNotifications -> {
            writeInt(1)
        }

        is NavDestination2.SecuritySettings -> {
            writeInt(1)
        }

        is NavDestination2.TaxCertificates -> {
            writeInt(1)
        }

        is NavDestination2.TaxDetails -> {
            writeInt(1)
        }

        is NavDestination2.FirstTimeSetupOrOnlineGuardianReset -> {
            writeInt(1)
        }

        is NavDestination2.PayAndTransfer -> {
            // The account numbers are nullable strings. `writeString` records null directly and
            // `readString` returns it, so these two need no presence int.
            writeString(destination.fromAccountNumber)
            writeString(destination.toAccountNumber)
            // `amount` is a Double?, and Parcel has no nullable double, so a 0/1 presence int
            // comes first. The double itself is written only when the value is present.
            if (destination.amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(destination.amount)
            }
            // Booleans are encoded as ints 1 or 0. The reader treats any nonzero value as true.
            writeInt(if (destination.backButtonEnabled) 1 else 0)
            writeInt(if (destination.refreshPage) 1 else 0)

            // Uses the same presence-then-value scheme as `amount`. A non-null value takes two
            // ints (1, then 1 or 0), while null takes a single 0, so a null and a false value
            // leave different layouts.
            if (destination.isPayTaxEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (destination.isPayTaxEnabled) 1 else 0)
            }

            if (destination.overseasPayment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (destination.overseasPayment) 1 else 0)
            }
        }

        is NavDestination2.PlannedPayments -> {
            // Two ints in the order backButtonEnabled, refreshPage, which is the order
            // `PlannedPaymentsCreator` reads them.
            writeInt(if (destination.backButtonEnabled) 1 else 0)
            writeInt(if (destination.refreshPage) 1 else 0)
        }

        is NavDestination2.Payees -> {
            // Same layout as `PlannedPayments`, which is read back by `PayeesCreator`.
            writeInt(if (destination.backButtonEnabled) 1 else 0)
            writeInt(if (destination.refreshPage) 1 else 0)
        }

        is NavDestination2.TemporaryPasswordLogin -> {
            // Written as the only value for this destination. `TemporaryPasswordLoginCreator`
            // reads it back with `!!`.
            writeString(destination.temporaryPassword)
        }
    }
}
