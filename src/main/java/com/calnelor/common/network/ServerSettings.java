/*
 * Every address is worked out again on each call from the current system property.
 */
package com.calnelor.common.network;

/**
 * The one setting for the servers' addresses, read here only: the system property
 * "limore.server", the root of one server (for example http://127.0.0.1:8080/) that then serves
 * every address below. Unset, each address is its default.
 */
public final class ServerSettings {
    public static final String PROPERTY = "limore.server";

    private ServerSettings() {
    }

    /** The root of the app's API (the Retrofit base address). */
    public static String baseUrl() {
        return address("", "https://api.service.example/");
    }

    /** The live socket's address. */
    public static String websocketUrl() {
        String root = baseUrl();
        // The https scheme gives wss and any other gives ws. Everything from the root's first
        // colon on is kept, so a port survives, and ws goes after the trailing slash that address
        // guarantees.
        return (root.startsWith("https") ? "wss" : "ws") + root.substring(root.indexOf(':')) + "ws";
    }

    /** Where the analytics SDK posts its uploads. */
    public static String analyticsUrl() {
        return address("analytics/upload", "https://analytics.service.example/upload");
    }

    private static String address(String path, String defaultAddress) {
        String root = System.getProperty(PROPERTY);
        if (root == null || root.isEmpty()) {
            return defaultAddress;
        }
        // A root without a trailing slash gets one, so the root and the path never run together.
        return (root.endsWith("/") ? root : root + "/") + path;
    }
}
