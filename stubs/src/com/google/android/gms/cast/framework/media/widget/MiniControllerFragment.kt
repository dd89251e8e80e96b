// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media.widget), which runs only inside
// Google Play services with a cast device, neither of which this host has: a strip with the title of the media in
// the current cast session, hidden when there is none.
package com.google.android.gms.cast.framework.media.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext

class MiniControllerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onResume() {
        super.onResume()
        val session = CastContext.getSharedInstance(requireContext()).sessionManager.currentCastSession
        val media = session?.remoteMediaClient?.mediaInfo
        (requireView() as TextView).apply {
            text = media?.metadata?.getString(MediaMetadata.KEY_TITLE)
            visibility = if (media == null) View.GONE else View.VISIBLE
        }
    }
}
