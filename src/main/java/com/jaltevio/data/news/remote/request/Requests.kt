/*
 * Request types with no members, which the graph creates and hands to the request managers.
 */
package com.jaltevio.data.news.remote.request

class ArticleRequest

class TopicRequest

class LatestNewsRequest

class PuzzleRequest
