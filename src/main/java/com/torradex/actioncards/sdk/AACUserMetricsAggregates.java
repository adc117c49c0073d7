/*
 * Immutable wrapper for card metrics; Moshi generates its adapter and binds the "cards" JSON key,
 * and @Keep shields it from shrinking.
 */
package com.torradex.actioncards.sdk;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
@Keep
public final class AACUserMetricsAggregates {

    private final AACUserMetricsCards cards;


    public AACUserMetricsAggregates(@Json(name = "cards")AACUserMetricsCards cards) {
        this.cards = cards;
    }

    public final AACUserMetricsCards getCards() {
        return this.cards;
    }
}
