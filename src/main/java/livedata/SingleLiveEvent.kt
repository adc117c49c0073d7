package livedata

/** Another name for [app.databinding.common.SingleLiveEvent]. */
typealias SingleLiveEvent<T> = app.databinding.common.SingleLiveEvent<T>
