package com.renrofen;

import com.renrofen.libs.callback.NavigationChange;

/** Host API type: the navigation state that the home page registers with the host. */
public interface INavigation {
    void setScrollState(int state);

    boolean isCurrentPage(String uuid);

    void attach(NavigationChange change);

    void detach(NavigationChange change);

    void setCurrentNavTitle(String title);

    void setCurrentUUID(String uuid);
}
