package common

/**
 * A loaded value or the error that stopped it loading.
 */
class Resource<T> private constructor(val data: T?, val error: Throwable?) {

    constructor(data: T) : this(data, null)

    constructor(error: Throwable) : this(null, error)
}
