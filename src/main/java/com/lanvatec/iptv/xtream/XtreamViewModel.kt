/*
 * Open base view model that gives subclasses access to an XtreamRepository.
 */
package com.lanvatec.iptv.xtream

import androidx.lifecycle.ViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository

open class XtreamViewModel(protected val xtreamRepository: XtreamRepository) : ViewModel()
