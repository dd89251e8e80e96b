// Stand-in for the Google Cast API (com.google.android.gms.cast), whose framework runs only inside Google Play services
// with a cast device, neither of which this host has: the type, texts and images of a media item.
package com.google.android.gms.cast

import com.google.android.gms.common.images.WebImage

class MediaMetadata(val mediaType: Int) {
    private val strings = HashMap<String, String?>()
    val images = mutableListOf<WebImage>()

    fun putString(key: String, value: String?) {
        strings[key] = value
    }

    fun getString(key: String) = strings[key]

    fun addImage(image: WebImage) {
        images.add(image)
    }

    companion object {
        const val MEDIA_TYPE_MOVIE = 1
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE"
    }
}
