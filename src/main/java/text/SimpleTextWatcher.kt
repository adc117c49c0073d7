package text

/** Another name for [watchers.SimpleTextWatcher]. */
typealias SimpleTextWatcher = watchers.SimpleTextWatcher
