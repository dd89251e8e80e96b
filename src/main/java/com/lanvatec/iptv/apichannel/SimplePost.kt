/*
 * Sends an asynchronous form-encoded POST: each map entry becomes one form field, the response
 * goes to callback, and the returned Call lets the caller cancel it.
 */
package com.lanvatec.iptv.apichannel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class SimplePost {
    fun doPost(url: String, parameters: HashMap<String, String>, callback: Callback): Call {
        val client = OkHttpClient()
        val formBodyBuilder = FormBody.Builder()
        for (entry in parameters.entries) {
            formBodyBuilder.add(entry.key, entry.value)
        }

        val request = Request.Builder().url(url).post(formBodyBuilder.build()).build()
        return client.newCall(request).apply { enqueue(callback) }
    }
}
