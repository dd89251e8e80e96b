package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import javax.inject.Inject

class SerieViewModel @Inject constructor(repository: XtreamRepository) : XtreamViewModel(repository) {

    /**
     * The series info is fetched and stored only while the series is not marked loaded; the
     * season ids are then read from the database. A missing argument ends in Task.Error.
     */
    fun getSerieData(username: String?, password: String?, url: String?, seriesId: Int?): LiveData<Task<*>> = liveData {
        try {
            emit(Task.Loading(""))
            if (!xtreamRepository.isSerieDataLoaded(seriesId!!)) {
                val info = xtreamRepository.loadSerieInfo(url!!, username!!, password!!, seriesId)
                info.seasons.forEach { season ->
                    xtreamRepository.insertSeasons(season, info.episodes[season.season_number.toString()].orEmpty(), seriesId)
                }
                xtreamRepository.setSerieDataLoaded(seriesId, true)
            }
            emit(Task.Success(xtreamRepository.getSeasonsIds(seriesId)))
        } catch (e: Exception) {
            emit(Task.Error(e))
        }
    }
}
