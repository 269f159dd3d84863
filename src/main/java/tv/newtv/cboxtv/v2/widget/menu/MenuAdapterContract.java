/*
 * Declares what a menu adapter supplies: its level, layouts per view type, holder creation and
 * binding, selection display, a nullable data list, the selected position and a root view.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

public interface MenuAdapterContract<Data, Holder> {

    int getLevel();

    int getLayoutIdAt(int viewType);

    Holder createHolder(View itemView);

    void bindDataAt(Data data, int position);

    void bindHolder(Data data, Holder holder);

    void setHolderSelected(Holder holder, boolean selected);

    @Nullable
    List<Data> getDataList();

    int getSelectedPosition();

    View getRootView();
}
