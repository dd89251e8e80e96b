// Stand-in for Google Play services' WebImage (com.google.android.gms.common.images), used by the cast framework,
// which runs only inside Google Play services with a cast device, neither of which this host has: an image by URL.
package com.google.android.gms.common.images

import android.net.Uri

class WebImage(val url: Uri)
