/*
 * Wraps the payee endpoints of one network adapter: listing the user's payees, searching
 * preregistered payees by name, checking an account number, and adding, editing and deleting
 * payees. Each call builds an endpoint, sends a "params" body holding a JSON array string, turns
 * network failures and non-2xx codes into an error result, and decodes the body with the shared
 * Json instance. The user's payee list and the name-search results are cached in memory. Add, edit
 * and delete reload the payee list after a 2xx reply, so later getPayeeById calls see the change.
 */
package nz.co.dorrifen.one.data.payees.internal

import app.networking.Endpoint as EndpointDefinition
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody.Request
import nz.co.dorrifen.one.data.payees.domain.AddPayeeInput
import nz.co.dorrifen.one.data.payees.domain.AddPayeeResult
import nz.co.dorrifen.one.data.payees.domain.DeletePayeeResult
import nz.co.dorrifen.one.data.payees.domain.EditPayeeInput
import nz.co.dorrifen.one.data.payees.domain.EditPayeeResult
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail
import nz.co.dorrifen.one.data.payees.domain.PayeeListResult
import nz.co.dorrifen.one.data.payees.domain.PayeeType
import nz.co.dorrifen.one.data.payees.domain.PreregisteredPayeeListResult
import nz.co.dorrifen.one.data.payees.domain.ValidateAccountResult
import payees.PayeeAddRequest
import payees.PayeeDeleteRequest
import payees.PayeeDeleteResponse
import payees.Mf8PayeeEditRequestDto as PayeeEditRequestDto
import payees.Mf8PayeeEditResponseDto as PayeeEditResponseDto
import payees.Mf8ValidateAccountNumberResponseDto as ValidateAccountNumberResponseDto
import kotlinx.serialization.json.Json as Json2

/**
 * Holds per-instance caches and no locking, so callers that share one instance share its cached
 * lists.
 */
public class Mf8PayeesRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json2,
) {
    /**
     * Null means the list was never loaded, was cleared, or no load has succeeded yet;
     * getPayeeList treats null as a reason to fetch.
     */
    private var cachedPayees: List<Payee>? = null

    // Preregistered payees, cached by the first three characters of the searched name
    private val payeesByName = mutableMapOf<String, List<PayeeDetail>>()

    /**
     * Digit strings get the dashed bank account layout; the insert positions give 2-4-7-3 groups.
     * For example, 16 digits "0123456789012345" becomes "01-2345-6789012-345". With 15 digits,
     * "012345678901234" first gets a "0" at index 13, giving "0123456789012034", then becomes
     * "01-2345-6789012-034".
     */
    private fun formatAccountNumber(number: String): String {
        // Values that are not 15 or 16 digits long are left as they are
        val isAccountNumber = number.length == 15 || number.length == 16
        // A value that already contains dashes or letters fails the digit check and comes back
        // unchanged, so formatting twice has no further effect.
        if (!isAccountNumber || !number.all { it.isDigit() }) {
            return number
        }
        
        val builder = buildString {
            append(number)
            // A 15-digit number gets its suffix padded to three digits
            if (number.length == 15) {
                insert(13, "0")
            }
            // Dashes are inserted from the highest index down, so each insert leaves the earlier
            // positions unshifted.
            insert(13, "-")
            insert(6, "-")
            insert(2, "-")
        }
        return builder
    }

    /**
     * Reads only the cache and never calls the network, so it returns null until getPayeeList has
     * succeeded, and again after clearCache.
     */
    public fun getPayeeById(id: String): Payee? =
        cachedPayees?.firstOrNull { it.id == id }

    /**
     * Empties both caches, so the next getPayeeList and the next name search each make a request.
     */
    public fun clearCache() {
        cachedPayees = null
        payeesByName.clear()
    }

        /**
         * Searches every cached name-search list in insertion order and returns the first entry
         * with this id; no request is made, so it finds only payees returned by an earlier search.
         */
        public fun getIxdeNixById(id: String): PayeeDetail? =
            payeesByName.values.flatten().firstOrNull { it.id == id }

    public suspend fun getPayeeList(refreshCache: Boolean): PayeeListResult {
        // Serves the cache unless a refresh was asked for or nothing is cached yet.
        if (refreshCache.or(cachedPayees == null).not()) {
            return PayeeListResult.Success(requireNotNull(cachedPayees))
        }

        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/paymentAdapter/POST_GetPayeeList",
            EndpointType.MF8,
        )
        // The adapter expects params as a list holding one JSON array string; this call sends an
        // empty array.
        val requestBody = mapOf("params" to listOf("[ ]"))
        // Only this method reports Offline separately; every other failure becomes Error.
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> when (result) {
                is NetworkResult.Failure.Offline -> PayeeListResult.Offline
                else -> PayeeListResult.Error
            }

            is NetworkResult.Success -> if (result.code < 200 || result.code > 299) {
                // On a non-2xx code, decode failure or mapping failure, the previous cache stays
                // as it was.
                PayeeListResult.Error
            } else {
                try {
                    val response = json.decodeFromString<Mf8PayeeListResponseDto>(result.body)
                    // Account numbers are reformatted, and a blank or missing nickname becomes
                    // null. Any exception while decoding or mapping falls through to Error.
                    val payees = response.payload.payees.map { payee ->
                        Payee(
                            id = payee.billerNumber,
                            accountNumber = formatAccountNumber(payee.accountNumber),
                            name = payee.name,
                            type = PayeeType.fromName(payee.payeeType),
                            nickname = payee.nickname?.takeIf { it.isNotBlank() },
                            payeeParticulars = payee.payeeParticulars,
                            payeeCode = payee.payeeCode,
                            payeeReference = payee.payeeReference,
                            myParticulars = payee.payerParticulars,
                            myCode = payee.payerCode,
                        )
                    }
                    // The cache is replaced only after the whole list has decoded and mapped.
                    cachedPayees = payees
                    PayeeListResult.Success(payees)
                } catch (_: Exception) {
                    PayeeListResult.Error
                }
            }
        }
    }

    /**
     * The cache key is the first three characters, matched case-sensitively, while results are
     * filtered to the names that start with the typed text, ignoring case. The request also sends
     * only those three characters, so the server list is a superset that gets narrowed here.
     */
    public suspend fun getPreregisteredPayeeListByName(name: String): PreregisteredPayeeListResult {
        // A name shorter than three characters is its own key. Searching "Wat" and then "Water"
        // reuses one request, filtering by "Water" case-insensitively; "wat" is a different key
        // and triggers another request.
        val prefetched = payeesByName[name.take(3)]
        if (prefetched != null) {
            return PreregisteredPayeeListResult.Success(
                payees = prefetched.filter { it.name.startsWith(name, ignoreCase = true) },
            )
        }

        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/billerAdapter/GET_listByName",
            EndpointType.MF8,
        )
        // JsonPrimitive quotes and escapes the prefix, and trimIndent strips the indentation, so
        // the single param is an array with one string, such as ["Wat"].
        val requestBody = mapOf(
            "params" to listOf(
                """
                                [${JsonPrimitive(name.take(3))}]
                                """.trimIndent(),
            ),
        )
        // Offline and other failures both give Error here, and nothing is cached.
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> PreregisteredPayeeListResult.Error

            is NetworkResult.Success -> if (result.code < 200 || result.code > 299) {
                PreregisteredPayeeListResult.Error
            } else {
                try {
                    val response = json.decodeFromString<Mf8PreregisteredPayeeListResponseDto>(result.body)
                    val payees = response.billerInqResponse.billerList.map { payee ->
                        PayeeDetail(
                            id = payee.billerId,
                            accountNumber = formatAccountNumber(payee.nzBankAcctId),
                            name = payee.longName,
                            codeMinLength = payee.codeMinLength,
                            codeMaxLength = payee.codeMaxLength,
                            codeShown = payee.codeDisplayTxtInd,
                            codeHint = payee.codeHelp,
                            codeValue = payee.codePrompt,
                            particularsMinLength = payee.partrsMinLength,
                            particularsMaxLength = payee.partrsMaxLength,
                            particularsShown = payee.partrsDisplayTxtInd,
                            particularsHint = payee.partrsHelp,
                            particularsValue = payee.partrsPrompt,
                            referenceMinLength = payee.refMinLength,
                            referenceMaxLength = payee.refMaxLength,
                            referenceShown = payee.refDisplayTxtInd,
                            referenceHint = payee.refHelp,
                            referenceValue = payee.refPrompt,
                        )
                    }

                    // The full unfiltered server list is stored, so a longer search with the same
                    // prefix can be filtered locally.
                    payeesByName[name.take(3)] = payees

                    val results = payees.filter { it.name.startsWith(name, ignoreCase = true) }
                    PreregisteredPayeeListResult.Success(results)
                } catch (_: Exception) {
                    PreregisteredPayeeListResult.Error
                }
            }
        }
    }

    /**
     * The HTTP code is not checked; any body that decodes is judged only by its status field, and
     * any value other than "FAIL" counts as Valid.
     */
    public suspend fun validateAccountNumber(accountNumber: String): ValidateAccountResult {
        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/paymentAdapter/POST_PreregisteredPayee",
            EndpointType.MF8,
        )
        // The account number is sent exactly as passed, without formatAccountNumber.
        val requestBody = mapOf(
            "params" to listOf("[${JsonPrimitive(accountNumber)}]"),
        )
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> ValidateAccountResult.Error

            is NetworkResult.Success -> {
                try {
                    val response = json.decodeFromString<ValidateAccountNumberResponseDto>(result.body)
                    if (response.status == "FAIL") {
                        ValidateAccountResult.Invalid
                    } else {
                        ValidateAccountResult.Valid
                    }
                } catch (_: Exception) {
                    // Responses that can't be parsed are treated as Error
                    ValidateAccountResult.Error
                }
            }
        }
    }

    public suspend fun addPayee(input: AddPayeeInput): AddPayeeResult {
        val request = input.toAddPayeeRequest()
        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/customerPayeeAdapter/addPayee",
            EndpointType.MF8,
        )
        // The request object is encoded to JSON and wrapped in an array string, the same params
        // shape the other calls use.
        val requestBody = mapOf("params" to listOf("[${json.encodeToString(request)}]"))
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> AddPayeeResult.Error()

            is NetworkResult.Success -> if (result.code < 200 || result.code > 299) {
                // Transport failures give Error with no code, while a non-2xx reply carries its
                // HTTP code.
                AddPayeeResult.Error(result.code)
            } else {
                // The reload runs for every 2xx reply, even when the body later reports an error
                // or fails to decode, and its result is ignored.
                getPayeeList(refreshCache = true)
                try {
                    val response = json.decodeFromString<Mf8PayeeAddResponseDto>(result.body)
                    // The statusCode inside the body decides the outcome. For example, HTTP 200
                    // with a body statusCode of 409 gives Error(409).
                    if (response.statusCode in 200..299) {
                        AddPayeeResult.Success(
                            payeeId = response.custPayeeAddRs.custPayeeRec.payeeId,
                            code = response.statusCode,
                        )
                    } else {
                        AddPayeeResult.Error(response.statusCode)
                    }
                } catch (_: Exception) {
                    // An undecodable 2xx body reports the HTTP code, since there is no body status
                    // to use.
                    AddPayeeResult.Error(result.code)
                }
            }
        }
    }

    /**
     * Follows the same flow as addPayee: an HTTP check, then a list reload, then the body
     * statusCode decides the outcome.
     */
    public suspend fun deletePayee(payeeId: String): DeletePayeeResult {
        val request = PayeeDeleteRequest(payeeId = payeeId)
        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/customerPayeeAdapter/DELETE_Payee",
            EndpointType.MF8,
        )
        val requestBody = mapOf("params" to listOf("[${json.encodeToString(request)}]"))
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> DeletePayeeResult.Error()

            is NetworkResult.Success -> if (result.code < 200 || result.code > 299) {
                DeletePayeeResult.Error(result.code)
            } else {
                // The reload runs before the body is decoded, so the cache reflects the server
                // after any 2xx reply.
                getPayeeList(refreshCache = true)
                try {
                    val response = json.decodeFromString<PayeeDeleteResponse>(result.body)
                    if (response.statusCode in 200..299) {
                        DeletePayeeResult.Success(response.statusCode)
                    } else {
                        DeletePayeeResult.Error(response.statusCode)
                    }
                } catch (_: Exception) {
                    DeletePayeeResult.Error(result.code)
                }
            }
        }
    }

    /**
     * Follows the same flow as addPayee and deletePayee, with the edit request built from the
     * input.
     */
    public suspend fun editPayee(input: EditPayeeInput): EditPayeeResult {
        val request = input.toEditPayeeRequest()
        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/customerPayeeAdapter/modPayee",
            EndpointType.MF8,
        )
        val requestBody = mapOf("params" to listOf("[${json.encodeToString(request)}]"))
        return when (val result = networkAdapter.execute(endpoint, Request(requestBody))) {
            is NetworkResult.Failure -> EditPayeeResult.Error()

            is NetworkResult.Success -> if (result.code < 200 || result.code > 299) {
                EditPayeeResult.Error(result.code)
            } else {
                // The reload runs for every 2xx reply, whatever the body status turns out to be.
                getPayeeList(refreshCache = true)
                try {
                    val response = json.decodeFromString<PayeeEditResponseDto>(result.body)
                    if (response.statusCode in 200..299) {
                        EditPayeeResult.Success(code = response.statusCode)
                    } else {
                        EditPayeeResult.Error(response.statusCode)
                    }
                } catch (_: Exception) {
                    EditPayeeResult.Error(result.code)
                }
            }
        }
    }



    /**
     * Maps the reference fields to the payee fields and the myReference fields to the payer fields
     * of the wire request.
     */
    private fun AddPayeeInput.toAddPayeeRequest(): PayeeAddRequest = PayeeAddRequest(
        name = name,
        payeeAcctNum = accountNumber,
        nickName = nickName,
        payeePrtclrs = referenceParticulars,
        payeeCode = referenceCode,
        payeeRef = referenceValue,
        payerPrtclrs = myReferenceParticulars,
        payerCode = myReferenceCode,
    )

    /**
     * Carries the input id as payeeId and passes version in the oldNickname field of the request.
     */
    private fun EditPayeeInput.toEditPayeeRequest(): PayeeEditRequestDto = PayeeEditRequestDto(
        payeeId = id,
        name = name,
        payeeAcctNum = accountNumber,
        nickName = nickName,
        payeeParticulars = referenceParticulars,
        payeeCode = referenceCode,
        payeeReference = referenceValue,
        payerParticulars = myReferenceParticulars,
        payerCode = myReferenceCode,
        oldNickname = version,
    )
}
