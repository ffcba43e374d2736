/*
 * Holds app-wide settings in static fields: an ad level and show count, two ad-network switches, a
 * JSON object of loaded resources, and base addresses for content, API and image requests.
 */
package com.ixmerix.smokefreefiresnameart;

import org.json.JSONObject;

public class configuration {
    public static  String ADS_LEVEL="LOW";
    public static int ADS_SHOW_COUNT=10;
    public static boolean ENABLE_ADMOB_ADS=true;
    public static boolean ENABLE_STARTAPP_ADS=true;
    public static JSONObject jsonResources;
    public static String SERVER="https://content.example/api/v2/?id=";
    public static String API_SERVER="https://devserver.example/api/apk/";
    public static String IMAGE_SERVER="https://content.example/apk/com.example.nameart/";

}
