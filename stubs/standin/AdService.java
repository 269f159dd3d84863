package standin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the publib plug-in's ad service ("adRemote"); no ad server is asked. The ad of a
 * slot is the JSON file {@code <type>/<slot>.json} ("_" for an empty slot) of an ad folder: the
 * system property {@value #CONTENT_PROPERTY}, by default {@value #DEFAULT_CONTENT}; it reaches
 * notifyEvent on the main looper, and no such file reaches notifyEventWithData("404", ...). The
 * panel ids of the last request's extend ("panel", "secondpanel") are the column ids it gives, and
 * the ad events reported are kept in {@link #reports} ("mid,aid,id").
 */
public class AdService extends AdRemote.AdRemoteStub {
    public static final String CONTENT_PROPERTY = "ads.content";
    public static final String DEFAULT_CONTENT = "stubs/content/ads";

    public final List<String> reports = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String columnId = "";
    private String secondColumnId = "";

    @Override
    public void playAd(String type, String adId, String contentId, String slot, String seriesId, String extend,
                       IAdCallback callback) {
        keepColumns(extend);
        answer(type, slot, callback);
    }

    @Override
    public void getAd(String type, String adId, String contentId, String slot, String seriesId, String extend,
                      IAdCallback callback) {
        keepColumns(extend);
        answer(type, slot, callback);
    }

    @Override
    public void requestAd(String type, String slot, String seriesId, Map extend, IAdCallback callback) {
        answer(type, slot, callback);
    }

    @Override
    public void reportAdEvent(String mid, String aid, String id, String start, String end, String position,
                              String extend) {
        reports.add(mid + "," + aid + "," + id);
    }

    @Override
    public String getColumnId() {
        return columnId;
    }

    @Override
    public String getSecondColumnId() {
        return secondColumnId;
    }

    private void keepColumns(String extend) {
        if (!TextUtils.isEmpty(extend)) {
            Uri query = Uri.parse("?" + extend);
            columnId = TextUtils.isEmpty(query.getQueryParameter("panel")) ? "" : query.getQueryParameter("panel");
            secondColumnId = TextUtils.isEmpty(query.getQueryParameter("secondpanel")) ? ""
                    : query.getQueryParameter("secondpanel");
        }
    }

    private void answer(String type, String slot, final IAdCallback callback) {
        File file = new File(new File(System.getProperty(CONTENT_PROPERTY, DEFAULT_CONTENT), type),
                (TextUtils.isEmpty(slot) ? "_" : slot) + ".json");
        final String ad = CmsService.text(file);
        main.post(() -> {
            try {
                if (ad != null) {
                    callback.notifyEvent(ad);
                } else {
                    callback.notifyEventWithData("404", "no ad");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }
}
