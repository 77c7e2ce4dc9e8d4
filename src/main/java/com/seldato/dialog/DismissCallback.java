package com.seldato.dialog;

/**
 * Told when a ZProgressHUD that showed a success or failure result has been dismissed; message is
 * the text it showed, or null when it showed none of its own.
 */
public interface DismissCallback {
    void onSuccessDismissed(String message);

    void onFailureDismissed(String message);
}
