package com.renrofen;

/** Stand-in for the host's watch-record helper: the progress text of a record. */
public final class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** "观看至N%" for a position and duration (both in ms); "" when either is not a positive number */
    public String getWatchProgress(String playPosition, String duration) {
        try {
            long position = Long.parseLong(playPosition);
            long total = Long.parseLong(duration);
            if (position <= 0 || total <= 0) {
                return "";
            }
            return "观看至" + Math.min(100, position * 100 / total) + "%";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
