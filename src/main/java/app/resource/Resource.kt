package app.resource

import app.model2.NetworkError

/** A request's state for observers: its data on success, its error on failure. */
data class Resource<T>(val status: ResourceStatus, val data: T?, val error: NetworkError?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        fun <T> error(error: NetworkError?): Resource<T> = Resource(ResourceStatus.ERROR, null, error)

        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null)
    }
}
