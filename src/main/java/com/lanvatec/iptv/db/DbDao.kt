/*
 * Room DAO for channels and the files they belong to. Most reads keep only channels of the file
 * flagged current = 1, so a call to setCurrentFileById changes what every channel list and search
 * returns. Room refreshes LiveData and PagingSource results when their tables change. updateTitle
 * and getCurrentGroups block and must not run on the main thread, which Room rejects.
 */
package com.lanvatec.iptv.db

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lanvatec.iptv.data.IpTvFileWithGroups
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.GroupIptvFile
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.data.entities.MenuDrawerItem

@Dao
interface DbDao {
    /**
     * IGNORE skips rows that conflict on a unique or primary key; each skipped row's slot in the
     * returned list holds -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(channelItem: List<ChannelItem>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(channelItem: ChannelItem): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(ipTvFile: IpTvFile): Long

    /**
     * Matches the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(channelItem: ChannelItem)

    @Delete
    suspend fun deleteFiles(list: List<IpTvFile>): Int

    /**
     * Takes the first channel with exactly this stream url, or null when there is none.
     */
    @Query("SELECT * FROM channels WHERE streamURL = :url Limit 1")
    suspend fun findChannelByUrl(url: String): ChannelItem?

    @Query("Select * from files WHERE current =1 limit 1")
    fun getCurrentFileWithGroups(): LiveData<IpTvFileWithGroups?>

    @Transaction
    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE current = 1)")
    suspend fun getCurrentFileChannels(): List<ChannelItem>


    @Transaction
    @Query("SELECT * FROM channels WHERE channelFileId = :id")
    suspend fun getFileChannelsById(id: Int): List<ChannelItem>

    /**
     * The inner join drops files that have no channels. group_concat joins each file's non-null
     * logos with commas, so logos a.png and b.png give 'a.png,b.png' in some order. The current
     * file sorts first.
     */
    @Transaction
    @Query("SELECT id, fileTitle as title,fileUrl as fileUrl,current as current,group_concat(channelLogo) as logo from files   INNER JOIN (SELECT channelLogo,channelFileId FROM channels ORDER BY RANDOM()) as list on id = list.channelFileId  group by id order by current DESC")
    fun menuDrawerItems(): LiveData<List<MenuDrawerItem>>

    /**
     * Same rows as menuDrawerItems, paged and sorted by title instead of putting the current file
     * first.
     */
    @Query("SELECT id, fileTitle as title,fileUrl as fileUrl,current as current,group_concat(channelLogo) as logo FROM files   INNER JOIN (SELECT channelLogo,channelFileId FROM channels ORDER BY RANDOM()) as list on id = list.channelFileId  group by id ORDER BY fileTitle ASC")
    fun getPagedFiles(): PagingSource<Int, MenuDrawerItem>

    /**
     * Deletes from files alone; channel rows for the same id are deleted by deleteFileChannels.
     */
    @Transaction
    @Query("Delete from files WHERE id=:fileID")
    suspend fun deleteFile(fileID: Int)

    @Transaction
    @Query("Delete from channels WHERE channelFileId =:id")
    suspend fun deleteFileChannels(id: Int)

    // Marks the given file as current and every other file as not current
    @Transaction
    @Query("Update files SET current = CASE WHEN id = :fileId THEN 1 ELSE 0 END")
    suspend fun setCurrentFileById(fileId: Int)


    @Transaction
    @Query("Update files SET fileTitle = :newTitle where id = :fileID")
    fun updateTitle(fileID: String, newTitle: String)

    /**
     * Returns the group titles of the current file's channels, skipping null titles, ordered by
     * each group's highest channel id.
     */
    @Query("SELECT ch.groupTitle, max(ch.id) as maxId FROM channels ch INNER JOIN files ff ON ff.id = ch.fileId WHERE ff.current == 1 AND ch.groupTitle IS NOT NULL GROUP BY ch.groupTitle ORDER BY max(ch.id)")
    fun getCurrentGroups(): List<GroupIptvFile>

    /**
     * The search term is wrapped in %. An empty q keeps every channel of the current file that has
     * a non-null title, and 'news' matches 'BBC News', since SQLite LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND channelTitle LIKE '%' || :q || '%' ORDER BY channelID ASC")
    fun getAllChannelsOrderById(q: String): PagingSource<Int, ChannelItem>

    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND channelTitle LIKE '%' || :q || '%' ORDER BY channelTitle ASC")
    fun getAllChannelsOrderByName(q: String): PagingSource<Int, ChannelItem>

    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND channelTitle LIKE '%' || :q || '%' ORDER BY channelFileGroup ASC")
    fun getAllChannelsOrderByGroup(q: String): PagingSource<Int, ChannelItem>

    /**
     * Same filter as the all-channel queries plus favorite = 1; the three variants differ only in
     * their sort column.
     */
    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND favorite = 1 AND channelTitle LIKE '%' || :q || '%' ORDER BY channelID ASC")
    fun getFavoritesChannelsOrderById(q: String): PagingSource<Int, ChannelItem>

    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND favorite = 1 AND channelTitle LIKE '%' || :q || '%' ORDER BY channelTitle ASC")
    fun getFavoritesChannelsOrderByName(q: String): PagingSource<Int, ChannelItem>

    @Query("SELECT * FROM channels WHERE channelFileId IN (SELECT id FROM files WHERE  current = 1) AND favorite = 1 AND channelTitle LIKE '%' || :q || '%' ORDER BY channelFileGroup ASC")
    fun getFavoritesChannelsOrderByGroup(q: String): PagingSource<Int, ChannelItem>

    /**
     * Like getPagedFiles() but keeps only files whose title contains query.
     */
    @Query("SELECT id, fileTitle as title,fileUrl as fileUrl,current as current,group_concat(channelLogo) as logo FROM files   INNER JOIN (SELECT channelLogo,channelFileId FROM channels ORDER BY RANDOM()) as list on id = list.channelFileId WHERE fileTitle LIKE '%' || :query || '%' group by id ORDER BY fileTitle ASC")
    fun getPagedFiles(query: String): PagingSource<Int, MenuDrawerItem>
}
