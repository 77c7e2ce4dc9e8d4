/*
 * Receives a request's result, or a message ready to show in place of the exception.
 */
package com.android.helper.api.subscriber;

public interface SubscriberListener<T> {
    void onSuccess(T t);

    void onError(String message);
}
