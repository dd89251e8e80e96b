/*
 * Holds a mutable search query and sort order, each with a default.
 */
package com.lanvatec.iptv.ui.base

data class DataFilters(var query: String="%%", var order: String="ch.id")
