/*
 * Holds the base address string that network requests are built from.
 */
package com.sollevia.app.longdatv.utils;

public class BaseConfig {

    public static final String BASEURL = "http://video-service.example/api";
}
