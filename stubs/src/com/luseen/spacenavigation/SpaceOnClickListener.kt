// Stand-in for the SpaceNavigationView library (com.luseen.spacenavigation), which no registry serves: the clicks
// the bar reports.
package com.luseen.spacenavigation

interface SpaceOnClickListener {
    fun onCentreButtonClick()
    fun onItemClick(itemIndex: Int, itemName: String?)
    fun onItemReselected(itemIndex: Int, itemName: String?)
}
