/*
 * Defines the contract for loading recommendation lists, a "block" set and a related set, from a
 * remote service supplied by the plugin library. The presenter looks the remote up by name on
 * first use and takes one token from it. Both queries then share that token. Each query's callback
 * parses the returned JSON into a list of Nav entries and passes either the data or the error to
 * the view. destroy releases the token, so queries are expected between construction and destroy.
 */
package com.renrofen.cms.contract

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renrofen.cms.CmsServicePresenter
import com.renrofen.cms.ICmsPresenter
import com.renrofen.cms.ICmsView
import com.renrofen.cms.bean.ModelResult
import com.renrofen.cms.bean.Nav
import com.renrofen.libs.PluginLib
import com.renrofen.libs.util.GsonUtil
import com.renrofen.plugin.cms.CmsCallback
import com.renrofen.plugin.cms.CmsRemote

/**
 * 获取推荐位契约类
 */

object RecommendContract {
    interface Presenter : ICmsPresenter {
        /**
         * 获取推荐位
         */
        fun blockRecommend(map: Map<Any, Any>?)

        /**
         * 获取关联推荐
         */
        fun relatedRecommend(map: Map<Any, Any>?)
    }

    interface View : ICmsView {

        /**
         * 推荐结果回调
         */
        fun onRecommendResult(context: Context, result: List<Nav>?)

        /**
         * 错误回调
         */
        override fun onError(context: Context, errorCode: String?, errorMessage: String?) {
            super.onError(context, errorCode, errorMessage)
        }

        override fun tip(context: Context, message: String) {
            super.tip(context, message)
        }
    }

    class RecommendPresenter(context: Context, view: RecommendContract.View)
        : CmsServicePresenter<RecommendContract.View>(context, view), Presenter {
        var cmsRemote: CmsRemote? = null
        /**
         * Zero means no token has been taken yet. A query is sent only when the token is positive;
         * otherwise the call returns without any view callback.
         */
        var token: Long = 0

        override fun destroy() {
            super.destroy()
            // The remote is released and dropped only when a positive token was taken; a later
            // request looks the remote up again and takes a new token.
            if (token > 0) {
                cmsRemote?.release(token)
                cmsRemote = null
                token = 0
            }
        }

        override fun blockRecommend(map: Map<Any, Any>?) {
            if (cmsRemote == null) {
                // When the lookup gives null, the apply block below is skipped and the request
                // does nothing.
                cmsRemote = PluginLib.get().plugin.getRemote("cmsRemote") as CmsRemote?
            }
            cmsRemote?.apply {
                if (token == 0L) {
                    token = requestToken()
                }
                if (token > 0) {
                    // Both the remote and the token are reused across calls, so repeated requests
                    // share a single token until destroy clears it.
                    queryBlockRecommend(token, map, object : CmsCallback.Stub() {
                        override fun onCmsResult(json: String?, id: Long) {
                            // The anonymous TypeToken keeps the generic type
                            // ModelResult<List<Nav>> so Gson can build the nested list. isOk then
                            // selects the success or error path.
                            val result: ModelResult<List<Nav>> =
                                    GsonUtil.fromjson(json, object : TypeToken<ModelResult<List<Nav>>>() {}.type)
                            if (result.isOk) {
                                // The safe call on view means no result is delivered when the view
                                // reference is null.
                                view?.onRecommendResult(context, result.data)
                            } else {
                                view?.onError(context, result.errorCode, result.errorMessage)
                            }
                        }

                        // A transport-level failure goes to the same onError path as an
                        // unsuccessful result. The id argument is ignored in both callbacks.
                        override fun onCmsError(id: Long, code: String?, desc: String?) {
                            view?.onError(context, code, desc)
                        }
                    })


                }
            }
        }

        /**
         * Follows the same lookup, token and callback steps as blockRecommend. Only the remote
         * query it calls is different.
         */
        override fun relatedRecommend(map: Map<Any, Any>?) {
            if (cmsRemote == null) {
                cmsRemote = PluginLib.get().plugin.getRemote("cmsRemote") as CmsRemote?
            }
            cmsRemote?.apply {
                if (token == 0L) {
                    token = requestToken()
                }
                if (token > 0) {
                    queryRelatedRecommend(token, map, object : CmsCallback.Stub() {

                        override fun onCmsResult(json: String?, id: Long) {
                            val result: ModelResult<List<Nav>> = GsonUtil.fromjson(json, object : TypeToken<ModelResult<List<Nav>>>() {}.type)
                            if (result.isOk) {
                                view?.onRecommendResult(context, result.data)
                            } else {
                                view?.onError(context, result.errorCode, result.errorMessage)
                            }
                        }

                        override fun onCmsError(id: Long, code: String?, desc: String?) {
                            view?.onError(context, code, desc)
                        }
                    })
                }
            }
        }
    }
}
