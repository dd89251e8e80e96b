/*
 * Builds the drawer item lists for the player menu from three sources: the current file's channels
 * from `DbDao`, and an Xtream account's live streams or movies from `XtreamDao`. Each item carries
 * a display name, a round one-letter icon in a random material color, and a tag holding the stream
 * URL, which `PlayerMenu` hands back on click. An item is marked selected when its URL equals the
 * URL now playing. For Xtream sources, `streamUrl` assembles the URL from the account's base URL,
 * credentials, a type segment and the stream id.
 */
package com.lanvatec.iptv.ui.player

import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.db.DbDao
import com.lanvatec.iptv.xtream.data.db.XtreamDao
import com.lanvatec.iptv.xtream.data.model.EpisodeItem
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.XtreamLiveStream
import com.lanvatec.iptv.xtream.data.model.XtreamMovie
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import javax.inject.Inject

class PlayerRepository @Inject constructor(private val dbDao: DbDao,
                                           private val xtreamDao: XtreamDao){

    suspend fun getMenuItemsByCurrentFile(currentChannelUrl:String?): List<IDrawerItem<*>> {

        val colorGenerator = ColorGenerator.MATERIAL
        val builder = TextDrawable.builder()

        // Output order and count follow the DAO result one to one.
        return dbDao.getCurrentFileChannels().map {
            PrimaryDrawerItem().withName(it.channelName ?: "").apply {
                // Plain Kotlin equality, so a null current URL also selects every channel whose
                // `streamURL` is null.
                withSelected(currentChannelUrl == it.streamURL)
                withTag(it.streamURL ?: "")
                var drawable = drawableTitle(it).let {
                    builder.buildRound(it,colorGenerator.randomColor)
                }
                withIcon(ImageHolder(drawable))
            }
        }
    }

    suspend fun getItemsFromXtreamChannels(xtreamAccounId: Int?, currentChannelUrl: String?): List<IDrawerItem<*>> {
        val colorGenerator = ColorGenerator.MATERIAL
        val builder = TextDrawable.builder()

        // `xtreamAccounId` must be non-null or this throws. The account is loaded once and reused
        // for every item's URL.
        val account =  xtreamDao.getAccountById(xtreamAccounId!!)

        return xtreamDao.getChannelsByAccount(xtreamAccounId).map {
            val streamUrl = streamUrl(it,account)
            PrimaryDrawerItem().withName(it.name ?: "").apply {
                withSelected(currentChannelUrl == streamUrl)
                withTag( streamUrl ?: "")
                // The icon letter comes from `name` via `drawableTitle`; a new random color is
                // picked per item, so colors change on each rebuild.
                val drawable = drawableTitle(it).let {
                    builder.buildRound(it,colorGenerator.randomColor)
                }
                withIcon(ImageHolder(drawable))
            }
        }
    }

    suspend fun getItemsFromMovies(xtreamAccounId: Int?, currentChannelUrl: String?): List<IDrawerItem<*>> {
        val colorGenerator = ColorGenerator.MATERIAL
        val builder = TextDrawable.builder()

        val account =  xtreamDao.getAccountById(xtreamAccounId!!)

        // Movies go through the `XtreamMovie` branch of `streamUrl`, which uses the movie's own
        // `stream_type` as the path segment.
        return xtreamDao.getMoviesByAccountAsList(xtreamAccounId).map {
            val streamUrl = streamUrl(it,account)
            PrimaryDrawerItem().withName(it.name ?: "").apply {
                withSelected(currentChannelUrl == streamUrl)
                withTag( streamUrl ?: "")
                val drawable = drawableTitle(it).let {
                    builder.buildRound(it,colorGenerator.randomColor)
                }
                withIcon(ImageHolder(drawable))
            }
        }
    }

    // First letter of the name for the round icon; "~" when empty or a directional mark
    private fun drawableTitle(obj:Any):String{
        // Only these three types are accepted; any other throws before the try block, so the
        // exception reaches the caller.
        val name = when(obj) {
            is ChannelItem -> { obj.channelName }
            is XtreamMovie -> { obj.name }
            is XtreamLiveStream -> { obj.name }
            else -> throw IllegalStateException("No allowed")
        }

        // An empty trimmed name makes `substring` throw, and the catch also yields "~". For
        // example, "  News 24" gives "N".
        return try {
            ( name?.trim()?.substring(0,1) ?: "" ).let {
                if( it != "\u202A" && it.isNotEmpty() ) it else "~"
            }
        }catch (ex:Exception){
            "~"
        }
    }

    /**
     * Reached only from the final else of the two-argument `streamUrl`; any type other than
     * `ChannelItem` throws here.
     */
    private fun streamUrl(obj: Any):String?{

        return when(obj){
            is ChannelItem -> { obj.streamURL }
            else -> throw  IllegalStateException("Not Allowed")
        }
    }

    private fun streamUrl(obj: Any, account:XtreamAccount):String{
        val prefix = when (obj){
            is EpisodeItem -> "series"
            is XtreamLiveStream -> "live"
            is XtreamMovie -> obj.stream_type
            else -> ""
        }.let {
            "$it/${account?.username}/${account?.password}"
        }

        var url: String? = null

        // Episodes use `id`, while movies and live streams use `stream_id`; live streams always
        // get the ".ts" extension.
        if(obj is EpisodeItem) {
            url = "$prefix/${obj.id}.${obj.container_extension}"
        } else if(obj is XtreamMovie){
            url = "$prefix/${obj.stream_id}.${obj.container_extension}"
        } else if( obj is XtreamLiveStream ){
            url = "$prefix/${obj.stream_id}.ts"
        }else
            url = streamUrl(obj)

        // Checking for a trailing slash on the base URL keeps exactly one slash between the base
        // and the path.
        return if(account?.url?.endsWith("/") == true)
            "${account?.url}$url"
        else
            "${account?.url}/$url"
    }

}
