package com.sollevia.app.longdatv.http.res;

/**
 * A topic's video: the same fields as VideoSouceEntityRes.
 */
public class SpecialVideoEntityRes extends VideoSouceEntityRes {
}
