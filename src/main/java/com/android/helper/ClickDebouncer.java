/*
 * Replaces a view's click listener so that single and double clicks go to separate
 * ActionBarListener callbacks. It uses a per-view ready flag, a worker thread that sleeps, and a
 * Handler that delivers the single click back on the thread that set it up.
 */
package com.android.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import orange.com.orangesports.listener.ActionBarListener;

public class ClickDebouncer
{
    // A second click within 350 ms is reported as a double click, otherwise a single click is reported.
    public static void setOnDebouncedClick(View v, final ActionBarListener listener)
    {
        // With a null listener the view's existing click listener is left untouched.
        if (listener != null)
        {
            v.setOnClickListener(new View.OnClickListener()
            {
                // The no-argument Handler binds to the looper of the thread calling
                // setOnDebouncedClick, so that call must come from a looper thread such as the UI
                // thread.
                private Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        listener.onSingleClick((View) msg.obj);
                    }
                };


                // True when no click is pending. It is read and written by both the UI thread and
                // the sleeping worker.
                private boolean ready = true;

                public void onClick(final View v)
                {
                    if (ready)
                    {
                        ready = false;

                        new Thread()
                        {
                            public void run()
                            {
                                try
                                {
                                    Thread.sleep(350);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }

                                // A second click inside the wait sets ready back to true, so this
                                // check fails and no single click follows. For example, clicks at
                                // 0 and 200 ms give one double click only.
                                if (!ready)
                                {
                                    ready = true;

                                    Message msg = handler.obtainMessage();
                                    msg.obj = v;
                                    handler.sendMessage(msg);
                                }
                            }
                        }.start();
                    }
                    else
                    {
                        ready = true;

                        listener.onDoubleClick(v);
                    }
                }
            });
        }
    }
}
