package com.renrofen.libs.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Plays an ad's items in turn on the main looper: the listener hears each item as it starts
 * (changeAD), the seconds left of it each second (onTimeChange), and onComplete after the last.
 */
public class AD {
    public interface ADListener {
        void onComplete();

        void onTimeChange(int left, int total);

        void changeAD(ADItem item);
    }

    public final List<ADItem> adItems;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ADListener listener;

    AD(List<ADItem> items) {
        adItems = items;
    }

    public void setAdListener(ADListener listener) {
        this.listener = listener;
    }

    public void start() {
        play(0);
    }

    private void play(final int index) {
        if (listener == null) {
            return;
        }
        if (index >= adItems.size()) {
            listener.onComplete();
            return;
        }
        ADItem item = adItems.get(index);
        listener.changeAD(item);
        tick(index, item.PlayTime, item.PlayTime);
    }

    private void tick(final int index, final int left, final int total) {
        if (listener == null) {
            return;
        }
        listener.onTimeChange(left, total);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (left <= 1) {
                    play(index + 1);
                } else {
                    tick(index, left - 1, total);
                }
            }
        }, 1000);
    }
}
