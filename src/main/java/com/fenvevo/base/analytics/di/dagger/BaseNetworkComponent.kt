/*
 * Component contract that hands the shared OkHttpClient to code depending on it.
 */
package com.fenvevo.base.analytics.di.dagger

import okhttp3.OkHttpClient

interface BaseNetworkComponent {
    fun okHttpClient(): OkHttpClient
}
