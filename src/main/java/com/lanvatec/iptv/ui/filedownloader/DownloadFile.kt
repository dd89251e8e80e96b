/*
 * Downloads a playlist file over HTTP into a local directory on the IO dispatcher and returns the
 * saved file's path. downloadFile opens a connection through connect, reconnects while the status
 * is not 200, and rejects a declared size over 100 MB. It then streams the body in 1 KB chunks
 * into a file named by createFileName.
 */
package com.lanvatec.iptv.ui.filedownloader

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object DownloadFile {
    suspend fun downloadFile(url: String, saveDir: String) = withContext(Dispatchers.IO) {
        var conn = connect(url)
        var tries = 0

        // Reading responseCode sends the request. This loop reconnects at most six times, so there
        // are up to seven attempts in all.
        while (conn.responseCode != HttpURLConnection.HTTP_OK && tries < 6) {
            conn.disconnect()
            conn = connect(url)
            tries ++
        }

        if (conn.responseCode != HttpURLConnection.HTTP_OK) {
            throw Exception("Url not working or connection lose ${conn.responseCode}")
        }

        // contentLength is -1 when the server sends no length, so a body of unknown size passes
        // this check.
        if (conn.contentLength > 100 * 1024 * 1024) { //100mb
            throw Exception("The file size is too large. Max file size is 100MB.")
        }

        val inputStream = BufferedInputStream(conn.inputStream, 8192)
        val filename = createFileName(conn)
        val fileDir = File(saveDir)
        val file = File("$fileDir/$filename")

        // mkdir creates only the final directory, so the parent of saveDir must already exist.
        if (!fileDir.exists()) fileDir.mkdir()

        val outputStream = async(Dispatchers.IO) {  FileOutputStream(file) }.await()

        val data = ByteArray(1024)
        var total = 0L
        var count = async(Dispatchers.IO) {  inputStream.read(data) }.await()

        // read returns -1 at end of stream, and count bytes of data are written on each pass.
        while (count != -1) {
            total += count
            async(Dispatchers.IO) {  outputStream.write(data, 0, count) }.await()
            count = async(Dispatchers.IO) {  inputStream.read(data) }.await()
        }

        async(Dispatchers.IO) {
            outputStream.flush()
            outputStream.close()
            inputStream.close()
        }.await()

        return@withContext file.path
    }

    /**
     * Create the filename for the downloaded file: the last part of the URL path (a date stamp if the URL has
     * no file part), plus an extension chosen from the content type.
     */
    private fun createFileName(conn: HttpURLConnection): String {
        val extension: String
        var filename = SimpleDateFormat("ddMMYYYY'_'hhmmss", Locale.US).format(Date())
        try {
            if (!conn.url.file.isNullOrEmpty()) filename = conn.url.file
            extension = if (conn.contentType?.contains("xspf") == true) ".xspf" else ".m3u"
            filename += extension

            if (filename.contains("/")) {
                filename = filename.split("/").last()
            }

            // For example, "/get.php?user=a&type=m3u" with a non-xspf type becomes
            // "get.php?user=a&type=m3u.m3u" after the "/" split, then "m3u.m3u".
            if (filename.contains("=")) {
                filename = filename.split("=").last()
            }
        } catch (e: Exception) { }

        return filename
    }

    @Throws(IOException::class)
    private fun connect(url: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = true
        // This static setting applies to every HttpURLConnection created afterwards, not just this
        // one.
        HttpURLConnection.setFollowRedirects(true)

        return conn
    }
}
