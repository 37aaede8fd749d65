/*
 * Retries the XMPP connection in a loop until interrupted, waiting longer as attempts accumulate.
 */
package org.elderen.client;

import android.util.Log;

/**
 * 长连接断开后重连线程
 *
 */
public class ReconnectionThread extends Thread {

    private static final String LOGTAG = LogUtil
            .makeLogTag(ReconnectionThread.class);

    final XmppManager xmppManager;
    private int waiting;

    ReconnectionThread(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
        this.waiting = 0;
    }

    /**
     * 等待时间，规则为
     * <p/>
     * 10秒，30秒，50秒，60秒
     */
    private int waiting() {
        // Attempts 0 to 7 wait 10 s, 8 to 13 wait 30 s, 14 to 20 wait 50 s, and later ones wait 60
        // s.
        if (waiting > 20) {
            return 60;
        } else if (waiting > 13) {
            return 50;
        } else if (waiting <= 7) {
            return 10;
        }
        return 30;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                Log.d(LOGTAG, "Trying to reconnect in " + waiting() + " seconds");
                // The sleep comes before each connect, so even the first attempt waits 10 seconds.
                Thread.sleep(waiting() * 1000L);
                xmppManager.connect();
                waiting++;
            }
        } catch (final InterruptedException e) {
            // An interrupt during the sleep is reported to the connection listener on the
            // handler's thread.
            xmppManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    xmppManager.getConnectionListener().reconnectionFailed(e);
                }
            });
        }
    }

}
