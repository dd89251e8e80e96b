package com.lanvatec.iptv.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Tags adapter: each row inflates layout and shows its tag in the TextView textVID. A click
 * reports the tag's text and position.
 */
class Adapter(
    private val layout: Int,
    private val textVID: Int,
    private val onItemClickListener: (text: String, position: Int) -> Unit
) : RecyclerView.Adapter<Adapter.TagHolder>() {

    val tags: MutableList<String> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
        TagHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val text = tags[position]
        holder.itemView.findViewById<TextView>(textVID).text = text
        holder.itemView.setOnClickListener { onItemClickListener(text, position) }
    }

    override fun getItemCount() = tags.size

    class TagHolder(view: View) : RecyclerView.ViewHolder(view)
}
