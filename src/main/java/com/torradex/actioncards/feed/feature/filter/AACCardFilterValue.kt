/*
 * Pairs a card attribute path with a value for building card list filters; only the companion
 * factories can create one, so each attribute follows a prefix, name and double-underscore
 * pattern.
 */
package com.torradex.actioncards.feed.feature.filter

import java.util.Date

class AACCardFilterValue private constructor(
    val attribute: String,
    val value: Any
) {

    companion object {
        private const val META_PREFIX = "metadata."
        private const val FILTER_CARD_CREATED = "created__"
        private const val FILTER_PRIORITY = "priority__"
        private const val FILTER_CARD_TEMPLATE_ID = "cardTemplateId__"
        private const val FILTER_CARD_TEMPLATE_NAME = "cardTemplateName__"
        /**
         * For example, this gives the attribute metadata.created__ and stores the Date itself,
         * unformatted, as the value.
         */
        fun byCardCreated(cardCreated: Date) = AACCardFilterValue(
            "$META_PREFIX$FILTER_CARD_CREATED",
            cardCreated
        )

        fun byPriority(priority: Int) = AACCardFilterValue(
            "$META_PREFIX$FILTER_PRIORITY",
            priority
        )

        fun byCardTemplateId(cardTemplateId: String) = AACCardFilterValue(
            "$META_PREFIX$FILTER_CARD_TEMPLATE_ID",
            cardTemplateId
        )

        fun byCardTemplateName(cardTemplateName: String) = AACCardFilterValue(
            "$META_PREFIX$FILTER_CARD_TEMPLATE_NAME",
            cardTemplateName
        )

        /**
         * Variable filters use the variables. prefix instead, so byVariableName("tier", 3) gives
         * attribute variables.tier__ with value 3.
         */
        fun byVariableName(
            variableName: String,
            variableValue: Any
        ) = AACCardFilterValue(
            "variables.${variableName}__",
            variableValue
        )
    }
}
