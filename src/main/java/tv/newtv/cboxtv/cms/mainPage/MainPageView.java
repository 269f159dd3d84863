/*
 * Contract for a main page view. It takes a Page and a block builder, reports selection by page,
 * block and module ids, exposes its first focus target and key handling, and shows auto-suggest or
 * sensor data.
 */
package tv.newtv.cboxtv.cms.mainPage;

import android.view.KeyEvent;
import android.view.View;

import com.renrofen.cms.bean.Page;

import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.cms.mainPage.viewholder.ViewHolderDelegate;

public interface MainPageView {

    void onItemSelected(String pageUUID, String blockId, String moduleCode);

    View getFirstFocusView();

    boolean onKeyEvent(KeyEvent event);

    void setBlockBuilder(ViewHolderDelegate blockBuilder);

    void setData(Page page);

    void showAutoSuggest(Page page, AutoSuggest autoSuggest);

    void showSensorData(Page page, SensorAutoData sensorAutoData);
}
