/*
 * Declares serializable data classes that mirror a nested JSON account list, where the path is
 * response, then productsResponse, then products, then product. The response, productsResponse and
 * products objects have no defaults, so decoding fails if any of them is missing. Balances and
 * dates stay as raw strings and are not parsed here.
 */
package nz.co.dorrifen.one.data.accounts.internal

import kotlinx.serialization.Serializable

@Serializable
data class Mf8AccountListResponseDto(
    val response: Response
) {

    @Serializable
    data class Response(
        val productsResponse: ProductsResponse
    ) {

        @Serializable
        data class ProductsResponse(
            val products: Products
        ) {

            /**
             * An absent product key decodes to an empty list, but an explicit JSON null stays
             * null, so readers must handle both.
             */
            @Serializable
            data class Products(
                val product: List<Account>? = emptyList()
            ) {

                /**
                 * Only name, number, balance, availableBalance and id are required. Each flag
                 * defaults to null, so null means "not sent" rather than false.
                 */
                @Serializable
                data class Account(
                    val name: String,
                    val nickname: String? = null,
                    val number: String,
                    val balance: String,
                    val availableBalance: String,
                    val id: String,
                    val canListTransactions: Boolean? = null,
                    val canPayFrom: Boolean? = null,
                    val canTransferFrom: Boolean? = null,
                    val canTransferTo: Boolean? = null,
                    val canMakeInternationalPaymentFrom: Boolean? = null,
                    val isCreditCard: Boolean? = null,
                    val isWealthProduct: Boolean? = null,
                    val isKiwiSaver: Boolean? = null,
                    val isPieProduct: Boolean? = null,
                    val isForeignCurrencyAccount: Boolean? = null,
                    val isActiveSeries: Boolean? = null,
                    val isTermDeposit: Boolean? = null,
                    val balanceDate: String? = null,
                    val paymentDueDate: String? = null,
                    val paymentDueDateIsPast: Boolean? = null,
                    val hotpoints: Hotpoints? = null,
                    val currencyCode: String? = null,
                    val numberOfCurrencyDecimalPoints: Int? = null
                ) {

                    /**
                     * A hotpoints object must carry an integer balance, or decoding fails.
                     */
                    @Serializable
                    data class Hotpoints(
                        val hotpointsBalance: Int
                    )
                }
            }
        }
    }
}
