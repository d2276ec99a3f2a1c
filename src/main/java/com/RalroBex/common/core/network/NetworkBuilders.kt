/*
 * Builds the Gson and OkHttp pieces for Retrofit. Every createRetrofitOkHttpClient call returns a
 * new client, yet clients for the same cache directory reuse one Cache through the synchronized
 * caches map.
 */
package com.ralroBex.common.core.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

private const val HTTP_CACHE_DIR = "http_cache"
/**
 * 10 MiB, that is 10,485,760 bytes of disk for cached responses.
 */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024
/**
 * Applied separately to connecting, reading and writing, so one call can take longer than 30
 * seconds in total.
 */
private const val TIMEOUT_SECONDS = 30L

/**
 * Plain Gson: unknown JSON keys are ignored and null map values are left out of request bodies.
 */
fun createGson(): Gson = GsonBuilder().create()

/** One Cache per directory: OkHttp's caches must not share one, and each ApiService lookup builds a client. */
private val caches = mutableMapOf<File, Cache>()

/**
 * The context only locates the cache directory, so any context will do; responses are cached
 * there as far as the server's cache headers allow.
 */
fun createRetrofitOkHttpClient(context: Context): OkHttpClient =
    OkHttpClient.Builder()
        .cache(File(context.cacheDir, HTTP_CACHE_DIR).let { dir -> synchronized(caches) { caches.getOrPut(dir) { Cache(dir, HTTP_CACHE_SIZE) } } })
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
