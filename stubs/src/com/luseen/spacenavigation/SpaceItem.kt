// Stand-in for the SpaceNavigationView library (com.luseen.spacenavigation), which no registry serves: one item of
// the bar, its name and icon.
package com.luseen.spacenavigation

class SpaceItem(val itemName: String, val itemIcon: Int)
