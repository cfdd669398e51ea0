/*
 * Posts JSON asynchronously through one shared OkHttp client, with headers taken from the caller's
 * map.
 */
package com.cloud.app.base.utils

import okhttp3.*
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object HttpClient {
    private val client = OkHttpClient()

    fun getInstance() = this

    fun postJson(url: String, json: String, headers: Map<String, String>, callback: Callback?) {
        // A malformed URL or header throws here, on the calling thread, before anything is
        // enqueued.
        val request = Request.Builder().url(url).headers(headers.toHeaders()).post(json.toRequestBody("application/json".toMediaType())).build()
        // With no callback, failures are dropped and each response is closed so its connection is
        // freed.
        client.newCall(request).enqueue(callback ?: object : Callback {
            override fun onFailure(call: Call, e: java.io.IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
