/*
 * Single callback for asking an implementer to refresh its main page.
 */
package tv.newtv.cboxtv.cms.mainPage;

public interface MainPageRefresher {
    void refresh();
}
