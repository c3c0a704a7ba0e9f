/*
 * Retrofit declarations of the video backend calls: an ad callback notification, followed and
 * latest video lists, home banners, keyword suggestions, global search and popular short plays.
 * Every call is a suspend function, so callers run it from a coroutine, and every reply comes
 * wrapped in ResultMy around its payload type.
 */
package com.base.network.interf

import com.base.base.ResultMy
import com.base.bean.GlobalSearchForm
import com.base.bean.IndexBannerRespVO
import com.base.bean.PageInfo
import com.base.bean.PopularShortPlays
import com.base.bean.SearchVideoItem
import com.base.bean.VideoLateRespVO
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountServices {
    //穿山甲广告回调
    @POST("/ys/video/user/chuanShanJiaAdNotify")
    suspend fun chuanShanJiaAdNotify(@Body body: JsonObject): ResultMy<Void>

    //获取关注的视频
    @GET("/ys/video/follow/getFollowist")
    suspend fun getFollowList(@Query("page") page: Int): ResultMy<List<VideoLateRespVO>>

    //获取最新视频
    @GET("/ys/video/follow/getLateList")
    suspend fun getLateList(): ResultMy<List<VideoLateRespVO>>

    //获取首页的轮播列表
    @GET("/ys/video/index/getIndexBannerList")
    suspend fun getIndexBannerList(): ResultMy<List<IndexBannerRespVO>>

    //获得当前搜索类目联想字段
    @GET("/ys/video/index/getKeyWordFamily")
    suspend fun getKeyWordFamily(@Query("keyWord") keyWord: String): ResultMy<List<String>>

    /**
     * Unlike the GET lookups, the search form is sent as a JSON request body, and the reply is
     * paged.
     */
    @POST("/ys/video/index/globalSearch")
    suspend fun searchVideo(@Body form: GlobalSearchForm): ResultMy<PageInfo<SearchVideoItem>>

    //获得热门短剧
    @GET("/ys/video/detail/getPopularShortPlays")
    suspend fun getPopularShortPlays(@Query("tag") tag: String? = null): ResultMy<List<PopularShortPlays>>
}
