/*
 * Lets a screen ask for the filter items of one category and get either a parsed list or an error
 * back. FilterPresenter looks up the CMS remote on first use and gets a token once. It sends
 * queryFilter with the app key, channel id and category id, parses the JSON reply into
 * ModelResult<List<FilterItem>> and passes it to onFilterResult or onError. destroy gives a held
 * token back and drops the remote, so the next getFilter looks both up again.
 */
package com.renrofen.cms.contract

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renrofen.cms.CmsServicePresenter
import com.renrofen.cms.ICmsPresenter
import com.renrofen.cms.ICmsView
import com.renrofen.cms.bean.FilterItem
import com.renrofen.cms.bean.ModelResult
import com.renrofen.libs.Libs
import com.renrofen.libs.PluginLib
import com.renrofen.libs.util.GsonUtil
import com.renrofen.plugin.cms.CmsCallback
import com.renrofen.plugin.cms.CmsRemote

class FilterContract {
    interface View : ICmsView {
        fun onFilterResult(context: Context, result: ModelResult<List<FilterItem>>)
    }

    interface Presenter : ICmsPresenter {
        fun getFilter(categoryId:String)
    }

    class FilterPresenter(context: Context, view: View?) : CmsServicePresenter<View>(context, view), Presenter{
        private var cmsRemote:CmsRemote? = null

        // 0 until a token has been obtained from the remote; released in destroy()
        private var token : Long = 0

        /**
         * Only a positive token is released. When no token was ever obtained, the remote reference
         * is kept as it is.
         */
        override fun destroy() {
            super.destroy()
            if(token > 0){
                cmsRemote?.release(token)
                cmsRemote = null
                token = 0
            }
        }

        override fun getFilter(categoryId:String) {
            if(cmsRemote == null){
                // The lookup is repeated on each call until the plugin returns a remote. While it
                // returns null, getFilter sends nothing and the view gets no callback.
                cmsRemote = PluginLib.get().getPlugin().getRemote("cmsRemote") as CmsRemote?
            }
            if(cmsRemote != null){
                // The token is fetched once and reused. A negative token is kept, so this call
                // and every later one send no request.
                if(token== 0L){
                    token = cmsRemote!!.requestToken()
                }
                if(token > 0){
                    cmsRemote!!.queryFilter(token,Libs.get().getAppKey(),Libs.get().getChannelId(),categoryId,object : CmsCallback.CmsListener{
                        override fun onCmsError(id: Long, code: String?, desc: String?) {
                            view?.onError(context,code,desc)
                        }

                        override fun onCmsResult(json: String?, id: Long) {
                            val modelResultType = object : TypeToken<ModelResult<List<FilterItem>>>() {}
                            val result: ModelResult<List<FilterItem>> = GsonUtil.fromjson(json,modelResultType.type)
                            // A reply that parses but is not ok goes through the same onError path
                            // as a transport error, using the result's own error code and message.
                            if(result.isOk){
                                view?.onFilterResult(context,result)
                            }else{
                                view?.onError(context,result.errorCode,result.errorMessage)
                            }
                        }

                    })
                }
            }
        }


    }


}
