/*
 * RxJava predicate that lets an item through only while the given view's paused flag is false.
 */
package tv.newtv.cboxtv.cms.mainPage.item;

import io.reactivex.functions.Predicate;

final class AlternatePageFilter implements Predicate {
    /**
     * View whose paused flag is read on every test call.
     */
    private final AlternatePageView view;

    public final boolean test(Object tray) {
        return !this.view.paused;
    }

    AlternatePageFilter(AlternatePageView view) {
        this.view = view;
    }
}
