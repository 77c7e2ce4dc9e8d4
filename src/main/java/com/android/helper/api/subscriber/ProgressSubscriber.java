/*
 * Connects an Rx request to a SubscriberListener while a ZProgressHUD covers the screen. onStart
 * shows the dialog, onNext passes each result to onSuccess, and onCompleted or onError closes it
 * again. Errors reach the listener as one ready-made message string, not as the exception. When
 * the dialog is cancelable, backing out of it goes through cancel(), so the request stops as well
 * as the spinner.
 */
package com.android.helper.api.subscriber;

import android.content.Context;
import android.content.DialogInterface;

import com.android.helper.api.ApiException;
import com.seldato.dialog.ZProgressHUD;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Shows a progress dialog from subscription until the request ends, and hands the result or an
 * error message to the listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private SubscriberListener<T> listener;
    private ZProgressHUD progressDialog;

    public ProgressSubscriber(SubscriberListener<T> listener, Context context, boolean cancelable) {
        this.listener = listener;
        progressDialog = new ZProgressHUD(context);
        progressDialog.setCancelable(cancelable);
        // Closing a cancelable dialog also ends the subscription, so no result arrives for a
        // screen the user has left.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onCompleted() {
        progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        String message;
        // SocketTimeoutException is a subclass of IOException, so it must be tested first or it
        // would get the general network message; ApiException's message already holds the server
        // status.
        if (e instanceof ApiException) {
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else {
            message = "请求失败";
        }
        listener.onError(message);
    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(t);
    }

    /**
     * Stops the request and closes the dialog.
     */
    public void cancel() {
        // Checked first so that cancel can run after the subscription has already ended; the
        // dialog is dismissed either way.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        progressDialog.dismiss();
    }
}
