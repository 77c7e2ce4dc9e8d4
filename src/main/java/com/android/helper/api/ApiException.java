package com.android.helper.api;

/**
 * Thrown when the server answers with a status other than 0.
 */
public class ApiException extends RuntimeException {

    public ApiException(int status) {
        super("请求失败，错误码：" + status);
    }
}
