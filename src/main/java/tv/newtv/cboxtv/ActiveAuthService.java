/*
 * Lazily created singleton acting as the view side of the active-auth contract, with a presenter
 * that is given this instance. On success, authResult uploads a type-10 log record, sets the auth
 * flags, identifies the stored UUID to SensorData, starts its track thread, registers the UUID as
 * a super property and posts "init_logsdk" on the "init_sdk" RxBus topic. On failure, failed
 * clears the flags and, depending on the source value, shows an error dialog and may also post
 * "init_logsdk" and upload a failure record.
 */
package tv.newtv.cboxtv;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.renrofen.cms.contract.ActiveAuthContract;
import com.renrofen.host.libary.ActivityStacks;
import com.renrofen.host.libary.SensorData;
import com.renrofen.libs.Constant;
import com.renrofen.libs.XBaseActivity;
import com.renrofen.libs.invoker.LogUpLoadInvoker;
import com.renrofen.libs.util.RxBus;
import com.renrofen.libs.util.SPrefUtils;

import org.json.JSONObject;

import tv.newtv.plugin.mainpage.R;

public class ActiveAuthService implements ActiveAuthContract.View {
    public static String sTag;

    private ActiveAuthService() {

    }

    private static volatile ActiveAuthService instance = null;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create only
     * one instance.
     */
    public static ActiveAuthService getInstance() {
        if (instance == null) {
            synchronized (ActiveAuthService.class) {
                if (instance == null) {
                    instance = new ActiveAuthService();
                }
            }
        }
        return instance;
    }

    /**
     * Built when the singleton is constructed, so there is one presenter for the service's
     * lifetime.
     */
    ActiveAuthContract.ActiveAuthPresenter presenter = new ActiveAuthContract.ActiveAuthPresenter(
            com.qihoo360.replugin.c.b, this);

    /**
     * Every result resets authInProgress; authSuccess is set by authResult and cleared by failed.
     */
    boolean authInProgress = false;
    boolean authSuccess = false;

    public void tip(@NonNull Context context, @NonNull String error) {
    }

    @Override
    public void onError(@NonNull Context context, @Nullable String errorTitle, @Nullable String errorDescribe) {
    }

    @Override
    public void authResult() {
        StringBuilder builder = new StringBuilder(16);
        String versionName = getVersionName(com.qihoo360.replugin.c.b);
        // The success record reads "0,SOFT," followed by the version name, and ends at the comma
        // when the lookup returned an empty string.
        builder.append("0,")
                .append("SOFT")
                .append(",")
                .append(versionName)
                .trimToSize();
        LogUpLoadInvoker.uploadLog(10, builder.toString());
        authSuccess = true;
        authInProgress = false;

        // Falls back to an empty string when no UUID is stored, and that value is still used as
        // the identity.
        String userId = (String) SPrefUtils.getValue(Constant.UUID_KEY, "");
        Log.d("SensorStart", "authResult: " + userId);
        SensorData.identify(userId);
        SensorData.startTrackThread();
        // A JSON failure is only printed, so the RxBus post below still runs.
        try {
            JSONObject sensorParams = new JSONObject();
            sensorParams.put("uuid", userId);
            SensorData.registerSuperProperties(sensorParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RxBus.get().post("init_sdk", "init_logsdk");
    }

    @Override
    public void activeResult() {

    }

    @Override
    public void failed(int from, int authCode) {
        authSuccess = false;
        authInProgress = false;

        Activity activity = ActivityStacks.get().getCurrentActivity();

        // Source 1 only shows the dialog; source 2 also posts "init_logsdk" and uploads a failure
        // record; other values do nothing beyond resetting the flags.
        switch (from) {
            case 1:
                // The dialog appears only if the current activity is an XBaseActivity; a null
                // activity is skipped.
                if (activity instanceof XBaseActivity) {
                    String resString = com.qihoo360.replugin.c.a.getResources().getString(R.string.tip_text_auth_error);
                    String msg = resString + "\n\n" + getErrorMessage(authCode);
                    ((XBaseActivity) activity).showDialogTip(msg, true, R.style.hint_dialog);
                }
                break;
            case 2:
                RxBus.get().post("init_sdk", "init_logsdk");
                StringBuilder builder = new StringBuilder(16);
                // The failure record is "1,,," followed by the code, so authCode 403 gives
                // "1,,,403".
                builder.append("1,")
                        .append(",")
                        .append(",")
                        .append(authCode)
                        .trimToSize();
                LogUpLoadInvoker.uploadLog(10, builder.toString());

                if (activity instanceof XBaseActivity) {
                    String resString = com.qihoo360.replugin.c.a.getResources().getString(R.string.tip_text_auth_error);
                    String msg = resString + "\n\n" + getErrorMessage(authCode);
                    ((XBaseActivity) activity).showDialogTip(msg, true, R.style.hint_dialog);
                }
                break;
        }
    }

    /**
     * Returns the versionName of the context's own package, or an empty string if the package is
     * not found.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageInfo.applicationInfo.loadLabel(context.getPackageManager());
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Appends the code to a fixed device-error text, which the dialog places under the auth-error
     * tip.
     */
    private static String getErrorMessage(int authCode) {
        return "您的终端设备异常，错误码：" + authCode;
    }
}
