/*
 * Maps a request failure to a fixed message by its exception type, checked from most to least
 * specific, with a generic text for anything else.
 */
package com.zenvomex.agent.request;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a request failure into the short text shown to the user.
 */
public class ExceptionHandler {

    public static String handleException(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常";
        }
        // MalformedJsonException extends IOException, so this test must come before the
        // IOException one.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return "数据解析异常";
        }
        if (e instanceof IOException) {
            return "网络连接异常，稍后重试";
        }
        return "请求失败";
    }
}
