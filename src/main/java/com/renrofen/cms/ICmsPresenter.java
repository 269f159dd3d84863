package com.renrofen.cms;

/** The presenter side of a cms request. */
public interface ICmsPresenter {
    /** Lets go of the view and the cms service. */
    void destroy();
}
