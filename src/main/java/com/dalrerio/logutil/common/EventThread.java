/*
 * Saves one event off the caller's thread: run() passes the stored context, event ID, label and
 * count to EagleAgent.saveEvent, and prints any exception instead of rethrowing it.
 */
package com.dalrerio.logutil.common;

import android.content.Context;

import com.dalrerio.logutil.EagleAgent;

/**
 * 在后台线程中保存事件
 */
public class EventThread extends Thread {

    /**
     * Static, so every EventThread shares this one lock and the saves run one at a time.
     */
    private static final Object eventObject = new Object(); // 加锁

    private Context context;
    private String eventID;
    private String label;
    private int acc;

    public EventThread(Context context, String event_id, String label, int acc) {
        this.context = context;
        this.eventID = event_id;
        this.label = label;
        this.acc = acc;
    }

    @Override
    public void run() {

        try {
            synchronized (eventObject) { // 加锁
                EagleAgent.saveEvent(EagleAgent.getEagleAgent(), context, eventID, label, acc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
