/*
 * Fetches the customer's accounts from the MF8 customer-data adapter and maps each product DTO to
 * an Account, keeping the mapped list in memory. loadAccounts answers from that cache when it
 * holds a list and otherwise makes one network call. Only a decoded success is cached, so a failed
 * call is retried on the next load, and clearCache forces the next load back to the network. The
 * private helpers derive currency, eligibility, account type and payment due date from the DTO's
 * nullable fields.
 */
package nz.co.dorrifen.one.data.accounts.internal

import app.account2.Account
import app.account2.AccountEligibility
import app.account2.PaymentDate
import app.money.Currency
import app.money.Money
import app.networking.Endpoint
import interactor.AccountsInteractor
import interactor.AccountsResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody.Request
import nz.co.dorrifen.one.data.accounts.domain.AccountType
import nz.co.dorrifen.one.data.accounts.internal.Mf8AccountListResponseDto.Response.ProductsResponse.Products

/**
 * The customer's accounts from the MF8 customer data (GET_CustomerDataV2), kept until clearCache.
 */
class Mf8AccountsRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json
) : AccountsInteractor {

    /**
     * Null means not loaded yet; an empty list is a real answer and is served from the cache like
     * any other.
     */
    private var cachedAccounts: List<Account>? = null

    override fun clearCache() {
        cachedAccounts = null
    }

    override suspend fun loadAccounts(): AccountsResult {
        cachedAccounts?.let { return AccountsResult.Success(it) }

        val endpoint = Endpoint("/mfp/api/adapters/customerAdapter/GET_CustomerDataV2", EndpointType.MF8)
        // The adapter takes its parameters as a list holding one JSON-encoded string.
        val requestBody = mapOf("params" to listOf("""[{"refreshCustomerData":false}]"""))
        val result = networkAdapter.execute(endpoint, Request(requestBody))
        // A non-success result or a status outside 200..299 gives Error and leaves the cache
        // untouched.
        if (result !is NetworkResult.Success || result.code !in 200..299) {
            return AccountsResult.Error
        }
        return try {
            val products = json.decodeFromString<Mf8AccountListResponseDto>(result.body).response.productsResponse.products
            // A missing product list maps to an empty account list, which is cached and returned
            // as a success.
            val accounts = products.product.orEmpty().map { toAccount(it) }
            cachedAccounts = accounts
            AccountsResult.Success(accounts)
        } catch (e: Exception) {
            AccountsResult.Error
        }
    }

    private fun toAccount(dto: Products.Account): Account {
        // A missing currency code falls back to NZD's code, and missing decimal places fall back
        // to 2.
        val currency = Currency(dto.currencyCode ?: Currency.nzd.code, dto.numberOfCurrencyDecimalPoints ?: 2)
        // A blank available balance becomes null rather than a parsed amount, and each missing
        // eligibility flag counts as false.
        return Account(
            name = dto.name,
            nickname = dto.nickname,
            accountNumber = dto.number,
            currency = currency,
            currentBalance = Money.parse(dto.balance, currency),
            availableBalance = dto.availableBalance.takeIf { it.isNotBlank() }?.let { Money.parse(it, currency) },
            eligibility = AccountEligibility(
                canListTransactions = dto.canListTransactions ?: false,
                canMakePaymentFrom = dto.canPayFrom ?: false,
                canMakeTransferFrom = dto.canTransferFrom ?: false,
                canMakeTransferTo = dto.canTransferTo ?: false,
                canMakeInternationalPaymentFrom = dto.canMakeInternationalPaymentFrom ?: false,
            ),
            accountType = accountType(dto),
            isHomeLoan = dto.name.contains("Home Loan", ignoreCase = true),
            balanceDate = dto.balanceDate,
            hotpointsBalance = dto.hotpoints?.hotpointsBalance,
            paymentDueDate = paymentDueDate(dto)
        )
    }

    /**
     * Order matters: the DTO's flags win over name matching, and "Notice Saver" is checked before
     * "Loan". An account flagged as a credit card is CREDIT_CARD whatever its name, while an
     * unflagged "Home Loan" falls through to LOAN.
     */
    private fun accountType(dto: Products.Account): AccountType = when {
        dto.isKiwiSaver == true -> AccountType.KIWI_SAVER
        dto.isActiveSeries == true -> AccountType.ACTIVE_SERIES
        dto.isPieProduct == true -> AccountType.PIE_PRODUCT
        dto.isTermDeposit == true -> AccountType.TERM_DEPOSIT
        dto.isCreditCard == true -> AccountType.CREDIT_CARD
        dto.name.contains("Notice Saver", ignoreCase = true) -> AccountType.NOTICE_SAVER
        dto.name.contains("Loan", ignoreCase = true) -> AccountType.LOAN
        else -> AccountType.OTHER
    }

    /**
     * The due date ("d MMM yyyy", like balanceDate) as past or upcoming; none when absent or unreadable.
     */
    private fun paymentDueDate(dto: Products.Account): PaymentDate? {
        // A date that fails to parse is treated like an absent one, so the method returns null
        // instead of throwing.
        val date = dto.paymentDueDate?.let {
            runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)) }.getOrNull()
        }?.atStartOfDay() ?: return null
        // A null past flag counts as upcoming and gives Future.
        return if (dto.paymentDueDateIsPast == true) PaymentDate.Past(date) else PaymentDate.Future(date)
    }
}
