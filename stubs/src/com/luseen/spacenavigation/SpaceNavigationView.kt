// Stand-in for the SpaceNavigationView library (com.luseen.spacenavigation), which no registry serves: a bottom bar
// of item buttons (icon over name) with a centre button in the middle, reporting clicks to its listener.
package com.luseen.spacenavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

class SpaceNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val items = mutableListOf<SpaceItem>()
    private val itemViews = mutableListOf<TextView>()
    private var listener: SpaceOnClickListener? = null
    private var currentItem = 0

    private val centreButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_input_add)
        contentDescription = "+"
        setOnClickListener { listener?.onCentreButtonClick() }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun addSpaceItem(item: SpaceItem) {
        val index = items.size
        items.add(item)
        itemViews.add(TextView(context).apply {
            text = item.itemName
            gravity = Gravity.CENTER
            setCompoundDrawablesWithIntrinsicBounds(0, item.itemIcon, 0, 0)
            setOnClickListener { onItemClicked(index) }
        })
        // The centre button sits in the middle of the items.
        removeAllViews()
        itemViews.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        addView(centreButton, items.size / 2)
        changeCurrentItem(currentItem)
    }

    fun setSpaceOnClickListener(listener: SpaceOnClickListener) {
        this.listener = listener
    }

    /** Marks the item as selected without reporting a click. */
    fun changeCurrentItem(index: Int) {
        currentItem = index
        itemViews.forEachIndexed { i, view ->
            view.isSelected = i == index
            view.alpha = if (i == index) 1f else 0.5f
        }
    }

    private fun onItemClicked(index: Int) {
        if (index == currentItem) {
            listener?.onItemReselected(index, items[index].itemName)
            return
        }
        changeCurrentItem(index)
        listener?.onItemClick(index, items[index].itemName)
    }
}
