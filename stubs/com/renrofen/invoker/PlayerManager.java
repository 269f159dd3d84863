package com.renrofen.invoker;

/** Stand-in for the host's player manager: no player plays here, so no channel is playing (""). */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager get() {
        return INSTANCE;
    }

    public String getFirstChannelId() {
        return "";
    }

    public String getSecondChannelId() {
        return "";
    }
}
