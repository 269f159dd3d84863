package com.renrofen.libs.uc;

/** A page of user-center records. */
public class UserCenterPageBean {
    /** One watch record. */
    public static class Bean {
    }
}
