package com.renrofen.cms.bean;

/** A block of a cms page. */
public class Page {
}
