package com.tencent.ktsdk.main;

/** Stand-in for the Tencent TV SDK: no player service here; being told the app went to the back does nothing. */
public final class TvTencentSdk {
    private static final TvTencentSdk INSTANCE = new TvTencentSdk();

    public static TvTencentSdk getInstance() { return INSTANCE; }
    public void notifyAppToBack() {}
}
