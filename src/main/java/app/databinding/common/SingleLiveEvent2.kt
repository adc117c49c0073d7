package app.databinding.common

/** Another name for [SingleLiveEvent]. */
typealias SingleLiveEvent2<T> = SingleLiveEvent<T>
