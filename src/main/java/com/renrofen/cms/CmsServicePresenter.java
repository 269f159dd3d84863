package com.renrofen.cms;

import android.content.Context;

/** Base of the cms presenters: the context they answer with and the view they tell, until destroyed. */
public abstract class CmsServicePresenter<V extends ICmsView> implements ICmsPresenter {
    protected Context context;
    protected V view;

    public CmsServicePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
