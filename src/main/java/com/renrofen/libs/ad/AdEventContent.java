package com.renrofen.libs.ad;

/** Where a click on an ad leads. */
public class AdEventContent {
    public String actionType;
    public String contentType;
    public String actionURI;
    public String contentUUID;
    public String defaultUUID;
}
