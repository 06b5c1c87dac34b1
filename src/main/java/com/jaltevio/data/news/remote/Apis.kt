/*
 * NewsApi is created by Retrofit in the graph, and the other two come from their modules.
 */
package com.jaltevio.data.news.remote

// Retrofit service interfaces; no endpoint is called yet.

interface NewsApi

interface InstagramApi

interface MantisApi
