/*
 * Shows the selector's tracks as one titled TrackSelectionView for each video, audio or text
 * renderer that has track groups. Each view starts from that renderer's current disabled flag and
 * override, and OK writes every view back in a single parameters update. The selector and the
 * dismiss callback live only in fields set by createForTrackSelector, so a recreated instance has
 * neither. willHaveContent runs the same renderer test as onCreateDialog, so a caller can skip a
 * dialog that would be empty.
 */
package com.lanvatec.iptv.ui.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lanvatec.iptv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.TrackSelectionView

/**
 * Lists the tracks of the selector's current mapped track info, one section per video, audio or
 * text renderer, and applies the checked tracks to the selector on OK.
 */
class TrackSelectionDialog : DialogFragment() {

    private var trackSelector: DefaultTrackSelector? = null
    private var onDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the activity was recreated, the dialog has no selector and closes.
        if (trackSelector == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes createForTrackSelector set the selector and that the selector already has mapped
        // tracks, which willHaveContent checks beforehand.
        val selector = trackSelector!!
        val info = selector.currentMappedTrackInfo!!
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Keyed by renderer index. Renderers skipped below get no entry, so OK leaves their
        // parameters as they were.
        val views = mutableMapOf<Int, TrackSelectionView>()
        for (i in 0 until info.rendererCount) {
            val title = titleOf(info.getRendererType(i))
            val groups = info.getTrackGroups(i)
            if (title == 0 || groups.length == 0) continue
            layout.addView(TextView(requireContext()).apply { setText(title) })
            views[i] = TrackSelectionView(requireContext()).also {
                it.init(
                    info, i, selector.parameters.getRendererDisabled(i),
                    listOfNotNull(selector.parameters.getSelectionOverride(i, groups)), null, null
                )
                layout.addView(it)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(ScrollView(requireContext()).apply { addView(layout) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val builder = selector.buildUponParameters()
                views.forEach { (i, view) ->
                    builder.setRendererDisabled(i, view.isDisabled).clearSelectionOverrides(i)
                    view.overrides.firstOrNull()
                        ?.let { builder.setSelectionOverride(i, info.getTrackGroups(i), it) }
                }
                selector.setParameters(builder)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for OK and cancel alike.
        onDismissListener()
    }

    companion object {
        /**
         * Returns a string resource id, or 0 for any other renderer type. Both callers treat 0 as
         * a renderer that gets no section.
         */
        private fun titleOf(trackType: Int) = when (trackType) {
            C.TRACK_TYPE_VIDEO -> R.string.exo_track_selection_title_video
            C.TRACK_TYPE_AUDIO -> R.string.exo_track_selection_title_audio
            C.TRACK_TYPE_TEXT -> R.string.exo_track_selection_title_text
            else -> 0
        }

        fun willHaveContent(trackSelector: DefaultTrackSelector): Boolean {
            val info = trackSelector.currentMappedTrackInfo ?: return false
            return (0 until info.rendererCount).any {
                titleOf(info.getRendererType(it)) != 0 && info.getTrackGroups(it).length > 0
            }
        }

        /**
         * Use this rather than the constructor: the selector and the callback are plain fields,
         * not arguments.
         */
        fun createForTrackSelector(trackSelector: DefaultTrackSelector, onDismiss: () -> Unit) =
            TrackSelectionDialog().apply {
                this.trackSelector = trackSelector
                onDismissListener = onDismiss
            }
    }
}
