/*
 * Subclassing TypeToken keeps the generic type List<UserCenterPageBean.Bean> readable at runtime,
 * so getType() gives Gson the full list type.
 */
package tv.newtv.cboxtv.v2.provider.usercenter;

import com.google.gson.reflect.TypeToken;
import com.renrofen.libs.uc.UserCenterPageBean;

import java.util.List;

final class HistoryTypeToken extends TypeToken<List<UserCenterPageBean.Bean>> {
    final UserCenterProvider outer;

    HistoryTypeToken(UserCenterProvider provider) {
        this.outer = provider;
    }
}
