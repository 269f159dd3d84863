/*
 * Lets a screen run content searches, either from a raw parameter map or from a SearchCondition,
 * and receive each page of SubContent with its request id. Both search overloads share one lazily
 * looked-up remote and one token, send queryByParams and return the request id, or 0 when nothing
 * was sent. The condition overload first turns the SearchCondition into a String map under the
 * server's key names. A view that also implements LoadingView is told when a search starts and
 * again once a reply or an error has been handled. destroy releases the token shared by both
 * overloads.
 */
package com.renrofen.cms.contract

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renrofen.cms.CmsServicePresenter
import com.renrofen.cms.ICmsPresenter
import com.renrofen.cms.ICmsView
import com.renrofen.cms.bean.ModelResult
import com.renrofen.cms.bean.SubContent
import com.renrofen.libs.PluginLib
import com.renrofen.libs.util.GsonUtil
import com.renrofen.plugin.cms.CmsCallback
import com.renrofen.plugin.cms.CmsRemote
import com.renrofen.plugin.cms.bean.SearchCondition

class NewSearchContent {
    interface View : ICmsView {
        /**
         * requestID is the id that search returned for the query, so a caller can match a reply to
         * its request. Both result and total come straight from the parsed reply and may be null.
         */
        fun searchResult(requestID: Long, result: ArrayList<SubContent>?, total: Int?)
    }

    /**
     * The presenter is built with a plain View and checks at runtime whether it is also a
     * LoadingView, so loading callbacks are optional.
     */
    interface LoadingView : View {
        fun onLoading()

        fun loadingFinish()
    }

    interface Presenter : ICmsPresenter {
        fun cancel(id: Long)
        fun search(params: Map<String, Any>): Long
        fun search(condition: SearchCondition): Long
    }

    class NewSearchPresenter(context: Context, view: View) : CmsServicePresenter<View>(context, view), Presenter {

        /**
         * Shared by both search overloads and by destroy. It is set back to null only when a
         * positive token is released.
         */
        var cmsRemote: CmsRemote? = null
        // 0 until a token has been obtained from the remote; released in destroy()
        var token: Long = 0

        /**
         * The map is passed to the remote unchanged. No key renaming or empty-value filtering
         * happens here, unlike the SearchCondition overload.
         */
        override fun search(params: Map<String, Any>): Long {
            if (cmsRemote == null) {
                cmsRemote = PluginLib.get().getPlugin().getRemote("cmsRemote") as CmsRemote?
            }
            if (cmsRemote != null) {
                if (token == 0L) {
                    // A null token becomes 0, so the next search asks again. A negative token is
                    // kept and blocks every later search.
                    token = cmsRemote?.requestToken() ?: 0
                }
                if (token > 0) {
                    // Loading is signalled before the query is sent. The error callback and both
                    // branches of the result call loadingFinish.
                    if (view != null && view is LoadingView) {
                        (view as LoadingView).onLoading()
                    }
                    // This id is returned to the caller at once. The listener later receives an id
                    // of its own for the reply.
                    val id = cmsRemote?.queryByParams(token, params, object : CmsCallback.CmsListener {
                        override fun onCmsError(id: Long, code: String?, desc: String?) {
                            view?.onError(context, code, desc)
                            if (view is LoadingView) {
                                (view as LoadingView).loadingFinish()
                            }
                        }

                        override fun onCmsResult(json: String?, id: Long) {
                            val modelResultType = object : TypeToken<ModelResult<ArrayList<SubContent>?>>() {}
                            val result = GsonUtil.fromjson<ModelResult<ArrayList<SubContent>?>>(json, modelResultType.type)
                            // On success, loadingFinish runs before searchResult, and both run
                            // only when a view is still attached.
                            if (result.isOk) {
                                if (view != null) {
                                    if (view is LoadingView) {
                                        (view as LoadingView).loadingFinish()
                                    }
                                    view?.searchResult(id, result.data, result.total)
                                }
                            } else {
                                view?.onError(context, result.errorCode, result.errorMessage)
                                if (view is LoadingView) {
                                    (view as LoadingView).loadingFinish()
                                }
                            }
                        }
                    })
                    // A null id from the remote becomes 0, the same value returned when the remote
                    // or token is missing, so the caller sees both cases alike.
                    return id ?: 0
                }
            }
            return 0
        }

        override fun destroy() {
            super.destroy()
            if (token > 0) {
                cmsRemote?.release(token)
                cmsRemote = null
                token = 0
            }
        }

        override fun cancel(id: Long) {}

        /**
         * Only condition fields that are neither null nor empty go into the map, so the server
         * sees no key for an unset field. For example, a condition with keyword "abc", page "1"
         * and every other field null gives the map {keyword=abc, page=1}.
         */
        override fun search(condition: SearchCondition): Long {
            if (cmsRemote == null) {
                cmsRemote = PluginLib.get().getPlugin().getRemote("cmsRemote") as CmsRemote?
            }
            if (cmsRemote != null) {
                if (token == 0L) {
                    token = cmsRemote?.requestToken() ?: 0
                }
                if (token > 0) {
                    // onLoading is signalled before the map is built. Loading is ended only from
                    // the listener callbacks.
                    if (view != null && view is LoadingView) {
                        (view as LoadingView).onLoading()
                    }
                    val map = HashMap<String, String>()
                    val contentType = condition.contentType
                    if (contentType != null && contentType != "") {
                        map["contentType"] = contentType
                    }
                    val firstCategoryId = condition.firstCategoryId
                    if (firstCategoryId != null && firstCategoryId != "") {
                        map["firstCategoryId"] = firstCategoryId
                    }
                    val categoryId = condition.categoryId
                    if (categoryId != null && categoryId != "") {
                        // The condition's categoryId is sent as the second-level category, next to
                        // firstCategoryId.
                        map["secondCategoryId"] = categoryId
                    }
                    val videoType = condition.videoType
                    if (videoType != null && videoType != "") {
                        map["videoType"] = videoType
                    }
                    val videoClass = condition.videoClass
                    if (videoClass != null && videoClass != "") {
                        map["videoClass"] = videoClass
                    }
                    val area = condition.area
                    if (area != null && area != "") {
                        map["area"] = area
                    }
                    val year = condition.year
                    if (year != null && year != "") {
                        map["year"] = year
                    }
                    val keyword = condition.keyword
                    if (keyword != null && keyword != "") {
                        map["keyword"] = keyword
                    }
                    val page = condition.page
                    if (page != null && page != "") {
                        map["page"] = page
                    }
                    val rows = condition.rows
                    if (rows != null && rows != "") {
                        // rows is sent under the key "size".
                        map["size"] = rows
                    }
                    val orderby = condition.orderby
                    if (orderby != null && orderby != "") {
                        // orderby is sent as "searchType", separate from sortType and sortName,
                        // which keep their own keys.
                        map["searchType"] = orderby
                    }
                    val classTypes = condition.classTypes
                    if (classTypes != null && classTypes != "") {
                        map["classTypes"] = classTypes
                    }
                    val vipFlag = condition.vipFlag
                    if (vipFlag != null && vipFlag != "") {
                        map["vipFlag"] = vipFlag
                    }
                    val sortType = condition.sortType
                    if (sortType != null && sortType != "") {
                        map["sortType"] = sortType
                    }
                    val sortName = condition.sortName
                    if (sortName != null && sortName != "") {
                        map["sortName"] = sortName
                    }

                    val isLight = condition.isLight
                    if (isLight != null && isLight != "") {
                        map["isLight"] = isLight
                    }
                    // The listener handles replies the same way as in the map overload, and the
                    // elvis operator turns a null request id into 0.
                    return cmsRemote?.queryByParams(token, map, object : CmsCallback.CmsListener {
                        override fun onCmsError(id: Long, code: String?, desc: String?) {
                            view?.onError(context, code, desc)
                            if (view is LoadingView) {
                                (view as LoadingView).loadingFinish()
                            }
                        }

                        override fun onCmsResult(json: String?, id: Long) {
                            val modelResultType = object : TypeToken<ModelResult<ArrayList<SubContent>?>>() {}
                            val result = GsonUtil.fromjson<ModelResult<ArrayList<SubContent>?>>(json, modelResultType.type)
                            if (result.isOk) {
                                if (view != null) {
                                    if (view is LoadingView) {
                                        (view as LoadingView).loadingFinish()
                                    }
                                    view?.searchResult(id, result.data, result.total)
                                }
                            } else {
                                view?.onError(context, result.errorCode, result.errorMessage)
                                if (view is LoadingView) {
                                    (view as LoadingView).loadingFinish()
                                }
                            }
                        }
                    }) ?: 0
                }

            }
            return 0
        }
    }
}
