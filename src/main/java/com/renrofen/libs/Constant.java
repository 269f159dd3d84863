package com.renrofen.libs;

public final class Constant {
    /** SPrefUtils key of the device's user id */
    public static final String UUID_KEY = "uuid";
}
