/*
 * Turns a JSON value into Money by parsing its string form, always in NZD whatever the JSON holds.
 * A null element yields an unavailable amount.
 */
package nz.co.dorrifen.one.model.money

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MoneyDeserializer( val currencyManager: CurrencyManager ) : JsonDeserializer<Money> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, jsonDeserializationContext: JsonDeserializationContext?): Money {
        val amount: String? = jsonElement?.asString
        val currency = currencyManager["NZD"]
        return if (amount != null) {
            Money(amount, currency)
        } else {
            Money(currency)
        }
    }

}
