/*
 * A sealed result type: Success carries data, Error an exception, ResError a resource id, and
 * Loading a message with a mutable progress.
 */
package com.lanvatec.iptv.data

sealed class Task<out T : Any> {
    data class Success<out T : Any>(val data: T) : Task<T>()
    /**
     * Typed as Task<Nothing>, so with the out variance one Error value fits any Task<T>.
     */
    data class Error(val exception: Exception) : Task<Nothing>()
    data class ResError(val resId: Int) : Task<Nothing>()
    data class Loading(val message: String, var progress: Int = -1) : Task<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ResError -> "Error id =$resId"
            is Loading -> "Loading[message =$message, progress =$progress]"
        }
    }
}
