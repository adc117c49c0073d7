/*
 * Builds an in-memory table of currencies keyed by their code and hands them out by code. The
 * constructor fills the table once through populateCurrencyList, which calls add for each entry.
 * Nothing else writes to the map, so after construction it is only read. Callers look entries up
 * through the get operator, as in manager["NZD"], which MoneyDeserializer does. The returned
 * Currency then decides how Money and MoneyFormatter scale, format and parse amounts.
 */
package nz.co.dorrifen.one.model.money

/**
 * Each instance builds and owns its own map, so two managers hold separate Currency objects made
 * from the same literals.
 */
class CurrencyManager {

    /**
     * Keys come from currency.code, and lookups are exact string matches, so "nzd" or " NZD" finds
     * nothing.
     */
    private val currencyMap = HashMap<String, Currency>()

    init {
        // Running this in init means a constructed manager is always fully populated before any
        // get call can reach it.
        populateCurrencyList()
    }

    private fun add(currency: Currency) {
        // A later currency with the same code silently replaces the earlier one, so the last one
        // wins. The 43 codes below are all distinct, so no entry is lost today.
        currencyMap[currency.code] = currency
    }

    /**
     * The blank-line groups mean nothing to the code. The order of these calls matters only if two
     * codes collide, because nothing iterates the map.
     */
    private fun populateCurrencyList() {
        // Major currencies
        add(Currency("NZD", "New Zealand dollar", "\uD83C\uDDF3\uD83C\uDDFF", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "new zealand"))
        // The fourth argument here repeats across NZD, AUD, CAD, SGD and others, so it cannot tell
        // currencies apart. Only the code serves as the unique key.
        add(Currency("USD", "United States dollar", "\uD83C\uDDFA\uD83C\uDDF8", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "american"))
        add(Currency("GBP", "Pound sterling", "\uD83C\uDDEC\uD83C\uDDE7", "\u00A3", "",
            2, "pound", "pounds", "pence", "pence",
            "british"))
        add(Currency("AUD", "Australian dollar", "\uD83C\uDDE6\uD83C\uDDFA", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "australian"))
        add(Currency("EUR", "Euro", "\uD83C\uDDEA\uD83C\uDDFA", "\u20AC", "",
            2, "euro", "euros", "cent", "cents",
            "euro"))
        // The integer argument is 0 here, and the ninth and tenth arguments are empty strings. VUV
        // and KRW follow the same pattern, BHD and KWD use 3, and every other entry uses 2.
        add(Currency("JPY", "Japanese yen", "\uD83C\uDDEF\uD83C\uDDF5", "\uFFE5", "",
            0, "yen", "yen", "", "",
            "japanese"))
        add(Currency("CAD", "Canadian dollar", "\uD83C\uDDE8\uD83C\uDDE6", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "canadian"))
        add(Currency("CHF", "Swiss franc", "\uD83C\uDDE8\uD83C\uDDED", "Fr", "",
            2, "franc", "francs", "centime", "centimes", "swiss"))

        add(Currency("XPF", "French Polynesia franc", "\uD83C\uDDF5\uD83C\uDDEB", "\u20A3", "",
            2, "franc", "francs", "centime", "centimes",
            "polynesian"))
        // The fourth argument is empty and the fifth holds the text here. DKK, NOK, SEK, VUV, AED,
        // CZK, HUF, PLN, SAR and VND all use this layout, the reverse of most entries.
        add(Currency("DKK", "Danish krone", "\uD83C\uDDE9\uD83C\uDDF0", "", "kr.",
            2, "krone", "kroner", "\u00F8re", "\u00F8re",
            "danish"))
        add(Currency("FJD", "Fijian dollar", "\uD83C\uDDEB\uD83C\uDDEF", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "fijian"))
        add(Currency("HKD", "Hong Kong dollar", "\uD83C\uDDED\uD83C\uDDF0", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "hong kong"))
        add(Currency("INR", "Indian rupee", "\uD83C\uDDEE\uD83C\uDDF3", "\u20B9", "",
            2, "rupee", "rupees", "paise", "paise",
            "indian"))
        add(Currency("NOK", "Norwegian krone", "\uD83C\uDDF3\uD83C\uDDF4", "", "kr.",
            2, "krone", "kroner", "\u00F8re", "\u00F8re",
            "norwegian"))
        add(Currency("PKR", "Pakistan rupee", "\uD83C\uDDF5\uD83C\uDDF0", "\u20A8", "",
            2, "rupee", "rupees", "paisa", "paisa",
            "pakistan"))
        add(Currency("PGK", "Papua New Guinean kina", "\uD83C\uDDF5\uD83C\uDDEC", "K", "",
            2, "kina", "kina", "toea", "toea",
            "papua new guinean"))
        add(Currency("PHP", "Philippine peso", "\uD83C\uDDF5\uD83C\uDDED", "\u20B1", "",
            2, "peso", "pesos", "sentimo", "sentimo",
            "philippine"))
        add(Currency("SGD", "Singapore dollar", "\uD83C\uDDF8\uD83C\uDDEC", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "singaporean"))
        add(Currency("SBD", "Solomon Islands dollar", "\uD83C\uDDF8\uD83C\uDDE7", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "solomon islands"))
        add(Currency("ZAR", "South African rand", "\uD83C\uDDFF\uD83C\uDDE6", "R", "",
            2, "rand", "rand", "cent", "cents",
            "south african"))
        add(Currency("LKR", "Sri Lankan rupee", "\uD83C\uDDF1\uD83C\uDDF0", "\u0DBB\u0DD4.", "",
            2, "rupee", "rupees", "cent", "cents",
            "sri lankan"))
        add(Currency("SEK", "Swedish krona", "\uD83C\uDDF8\uD83C\uDDEA", "", "kr",
            2, "krona", "kronor", "\u00F8re", "\u00F8re",
            "swedish"))
        add(Currency("THB", "Thai baht", "\uD83C\uDDF9\uD83C\uDDED", "\u0E3F", "",
            2, "baht", "baht", "satang", "satang",
            "thai"))
        add(Currency("TOP", "Tongan pa\u02BBanga", "\uD83C\uDDF9\uD83C\uDDF4", "T$", "",
            2, "pa\u02BBanga", "pa\u02BBanga", "seniti", "seniti",
            "tongan"))
        add(Currency("VUV", "Vanuatu vatu", "\uD83C\uDDFB\uD83C\uDDFA", "", "VT",
            0, "vatu", "vatu", "", "",
            "vanuatu"))
        // This is the only entry with both the fourth and fifth arguments non-empty, and its fifth
        // argument starts with a space.
        add(Currency("WST", "Samoan t\u0101l\u0101", "\uD83C\uDDFC\uD83C\uDDF8", "$", " t\u0101l\u0101",
            2, "tala", "tala", "sene", "sene",
            "samoan"))

        // This entry and KWD are the only two that pass 3 as the integer argument.
        add(Currency("BHD", "Bahrain dinar", "\uD83C\uDDE7\uD83C\uDDED", "BD", "",
            3, "dinar", "dinars", "fils", "fils",
            "bahrainian"))
        add(Currency("CNY", "Chinese yu\u00E1n", "\uD83C\uDDE8\uD83C\uDDF3", "\uFFE5", "",
            2, "yu\u00E1n", "yu\u00E1n", "f\u0113n", "f\u0113n",
            "chinese"))
        add(Currency("KWD", "Kuwait dinar", "\uD83C\uDDF0\uD83C\uDDFC", "KD", "",
            3, "dinar", "dinars", "fils", "fils",
            "kuwaiti"))
        add(Currency("MXN", "Mexican peso", "\uD83C\uDDF2\uD83C\uDDFD", "$", "",
            2, "peso", "pesos", "cent", "cents",
            "mexican"))
        add(Currency("MYR", "Malaysian ringgit", "\uD83C\uDDF2\uD83C\uDDFE", "RM", "",
            2, "ringgit", "ringgit", "sen", "sen",
            "malaysian"))

        add(Currency("KRW", "South Korean won", "\uD83C\uDDF0\uD83C\uDDF7", "\u20A9", "",
            0, "won", "won", "", "",
            "korean"))
        add(Currency("AED", "United Arab Emirates dirham", "\uD83C\uDDE6\uD83C\uDDEA", "", "\u062F.\u0625",
            2, "dirham", "dirhams", "fil", "fils",
            "emirates"))
        add(Currency("CZK", "Czech Republic koruna", "\uD83C\uDDE8\uD83C\uDDFF", "", "K\u010D",
            2, "koruna", "koruny", "haler", "haleru",
            "czech"))
        add(Currency("HUF", "Hungarian forint", "\uD83C\uDDED\uD83C\uDDFA", "", "Ft",
            2, "forint", "forint", "filler", "filler",
            "hungarian"))
        add(Currency("IDR", "Indonesian rupiah", "\uD83C\uDDEE\uD83C\uDDE9", "Rp", "",
            2, "rupiah", "rupiahs", "sen", "sen",
            "indonesian"))
        add(Currency("ILS", "Israel new shekel", "\uD83C\uDDEE\uD83C\uDDF1", "\u20AA", "",
            2, "shekel", "shekels", "agora", "agoras",
            "israeli"))
        add(Currency("KES", "Kenyan shilling", "\uD83C\uDDF0\uD83C\uDDEA", "K", "",
            2, "shilling", "shillings", "cent", "cents",
            "kenyan"))
        add(Currency("PLN", "Polish zloty", "\uD83C\uDDF5\uD83C\uDDF1", "", "z\u0142",
            2, "zloty", "zloty", "grosz", "groszy",
            "polish"))
        add(Currency("SAR", "Saudi Arabian riyal", "\uD83C\uDDF8\uD83C\uDDE6", "", "SR",
            2, "riyal", "riyals", "halala", "halalas",
            "saudi"))
        add(Currency("TRY", "Turkish lira", "\uD83C\uDDF9\uD83C\uDDF7", "\u20BA", "",
            2, "lira", "lira", "kurus", "kurus",
            "turkish"))
        add(Currency("TWD", "Taiwanese new dollar", "\uD83C\uDDF9\uD83C\uDDFC", "$", "",
            2, "dollar", "dollars", "cent", "cents",
            "taiwanese"))
        add(Currency("VND", "Vietnamese dong", "\uD83C\uDDFB\uD83C\uDDF3", "", "\u20AB",
            2, "dong", "dong", "xu", "xu",
            "vietnamese"))
    }

    operator fun get(code: String): Currency {
        // An unknown code raises IllegalArgumentException instead of returning null, so callers
        // fail at once. MoneyDeserializer always asks for "NZD", so dropping that entry would make
        // every Money deserialization throw.
        return currencyMap[code] ?: throw IllegalArgumentException("valid currency code expected")
    }

}
