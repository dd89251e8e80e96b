/*
 * Shows paged files as rows and tracks a multi-select check mode. A long press on a row, while not
 * in check mode, tells the listener, turns check mode on, checks that row and rebinds every row so
 * their check boxes appear. After that, a tap on a row or its box toggles that file in checkedList
 * and moves checkedCount by one, which observers can watch. Outside check mode, a tap is passed to
 * the listener. Check state is keyed by file id, not by row position, so a bound row always shows
 * its own file's state.
 */
package com.lanvatec.iptv.ui.peekfile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.MenuDrawerItem
import kotlinx.coroutines.Dispatchers

class IPTvFilesAdapter(
    context: Context,
    private val listener: IPTVFileEventListener,
) :
    // Diff on the main thread: a search letter that cancels an off-thread diff leaves rows and count apart.
    PagingDataAdapter<MenuDrawerItem, IPTvFilesAdapter.FileHolder>(FilesDiff, workerDispatcher = Dispatchers.Main) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Set true by the first long press; this class never sets it back to false.
     */
    var checkMode = false
    /**
     * Kept equal to the number of true entries in checkedList by the click handlers rather than
     * being recounted.
     */
    var checkedCount = MutableLiveData(0)
    /**
     * Maps file id to its checked flag; an id that is unchecked again stays in the map as false
     * rather than being removed.
     */
    val checkedList = ArrayMap<Int, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
        FileHolder(inflater.inflate(R.layout.iptv_file_item_layout, parent, false))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        // A null item is a paging placeholder; the row gets no listeners or fresh data.
        val item = getItem(position) ?: return
        holder.bind(item)
        holder.itemView.setOnClickListener { onFileItemClick(item, position) }
        holder.itemView.setOnLongClickListener { onFileItemLongClick(item) }
        holder.itemView.findViewById<CheckBox>(R.id.file_check_box)?.let { cb ->
            cb.isChecked = checkedList[item.ipTvFile.id] ?: false
            cb.visibility = if (checkMode) View.VISIBLE else View.GONE
            // The box goes through the same toggle as the row, so both keep checkedCount in step.
            cb.setOnClickListener {
                onFileItemClick(item, position)
            }
        }
    }

    /**
     * Returns true, consuming the press, only when it starts check mode; later long presses return
     * false.
     */
    private fun onFileItemLongClick(item: MenuDrawerItem): Boolean {
        if (!checkMode) {
            listener.onCheckModeStart()
            checkMode = true
            checkedCount.value = 1
            // Drops checks from an earlier session before checking the pressed row, so the map
            // agrees with the count of 1 set above.
            checkedList.clear()
            changeItemCheckState(item.ipTvFile.id)
            // Every visible row must rebind to show its check box, not just the pressed one.
            notifyDataSetChanged()
            return true
        }
        return false
    }

    private fun onFileItemClick(item: MenuDrawerItem, position: Int) {
        if (checkMode) {
            changeItemCheckState(item.ipTvFile.id)
            // Never null here, because changeItemCheckState always leaves an entry for this id.
            val state = checkedList[item.ipTvFile.id]!!
            val count = checkedCount.value
            if (count != null) {
                // Example: with count 2, a row goes from checked to unchecked, so state is false
                // and count becomes 1; the count > 0 guard stops it going below zero.
                if (state) checkedCount.value = count + 1 else if (count > 0) checkedCount.value = count - 1
            }
            notifyItemChanged(position)
        } else {
            listener.onIpTvFileClick(item.ipTvFile)
        }
    }

    /**
     * An absent id becomes true; a present id flips.
     */
    private fun changeItemCheckState(id: Int) {
        if (checkedList.containsKey(id))
            checkedList[id] = !checkedList[id]!!
        else
            checkedList[id] = true
    }

    class FileHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(file: MenuDrawerItem) {
            view.findViewById<TextView>(R.id.file_title).text = file.ipTvFile.title
            view.findViewById<TextView>(R.id.file_channels_count).text = file.count.toString()
            view.findViewById<TextView>(R.id.file_date).text = file.ipTvFile.insertedOn
            view.findViewById<TextView>(R.id.img_is_current).visibility =
                if (file.ipTvFile.current) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rows match by file id, so a reloaded file keeps its row; contents compare with
     * MenuDrawerItem's equals.
     */
    private object FilesDiff : DiffUtil.ItemCallback<MenuDrawerItem>() {
        override fun areItemsTheSame(oldItem: MenuDrawerItem, newItem: MenuDrawerItem): Boolean {
            return oldItem.ipTvFile.id == newItem.ipTvFile.id
        }

        override fun areContentsTheSame(oldItem: MenuDrawerItem, newItem: MenuDrawerItem): Boolean {
            return oldItem == newItem
        }
    }
}
