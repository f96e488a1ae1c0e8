/*
 * Holds three fixed application identifiers as compile-time constants for other code.
 */
package org.cocos2dx.javascript.util;

/**
 * 配置
 */
public class Config {
    public static  final String APP_ID = "YOUR_APP_ID";
    public static  final String APP_KEY = "YOUR_APP_KEY";
    public static  final String CP_ID = "YOUR_CP_ID";

}
