package com.dalrerio.logutil.common;

/**
 * Filename:    Constants.java
 * Description: 存放常量
 */
public class Constants {

    public static String preUrl = "http://log.sample-host.example/ui/"; // 线上地址
    public static String filePath = "";

}
