/*
 * Keeps the values the app passes to init in static fields, so every part of the process shares
 * them. The server configuration dialog can replace the API URL and the app identifier afterwards
 * through the setters. Until init runs, the flags read false and the strings null.
 */
package com.telbero.android.lib.core;

/**
 * Holds the values the app hands to the library at start.
 */
public final class LibraryConfig {

    private static boolean debug;
    private static boolean tabletMode;
    private static String appIdentifier;
    private static String apiUrl;
    private static String appVersion;

    /**
     * Each call overwrites all five fields, so a URL or identifier set through the setters before
     * it is lost.
     */
    public static void init(String apiServerKey, String authority, String codeBase, boolean debug, boolean tabletMode,
                            String appIdentifier, String apiUrl, String appVersion) {
        LibraryConfig.debug = debug;
        LibraryConfig.tabletMode = tabletMode;
        LibraryConfig.appIdentifier = appIdentifier;
        LibraryConfig.apiUrl = apiUrl;
        LibraryConfig.appVersion = appVersion;
    }

    /** @return true in debug builds, where the API server and app identifier are asked at start. */
    public static boolean isServerConfigEnabled() {
        // The debug flag from init alone decides whether the server configuration is offered.
        return debug;
    }

    public static boolean isTabletMode() {
        return tabletMode;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String apiUrl) {
        LibraryConfig.apiUrl = apiUrl;
    }

    public static String getAppIdentifier() {
        return appIdentifier;
    }

    public static void setAppIdentifier(String appIdentifier) {
        LibraryConfig.appIdentifier = appIdentifier;
    }
}
