package com.android.helper;

/**
 * Told by an adapter, after its data changes, whether it is empty.
 */
public interface LoadingListener {
    void showEmpty(boolean empty);
}
