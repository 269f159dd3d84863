/*
 * Callback by which a poster ad lookup returns an image URL, an optional ad item and the start
 * time.
 */
package tv.newtv.cboxtv;

import android.support.annotation.Nullable;

import com.renrofen.libs.ad.ADItem;

public final class PosterAdLoader {
    public interface AdResultListener {
        void onAdResult(@Nullable String imgUrl, @Nullable ADItem item, long startTime);
    }
}
