/*
 * Handles notification stanzas pushed by the server and turns them into an app broadcast and a
 * stored message. For each matching packet, the title may be split into a title and an id, and the
 * fields are copied into an Intent. A packet titled reporter_flag is broadcast at once. Any other
 * is saved to the local message store and broadcast, but only when pushes are enabled and the id
 * is new. In both branches a read report carrying the id and message id goes to the server through
 * MsgReadManager.
 */
package org.elderen.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.utils.DateTimeUtils;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.elderen.client.manager.AbstractManager;
import org.elderen.client.manager.MsgReadManager;
import org.elderen.client.manager.ReturnBean;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * This class is to hanle the <notification> stanza sent from the server. Such
 * stanza always has the "elderen:iq:notification" namespace.
 */
public class NotificationPacketListener implements PacketListener {

    private static final String LOGTAG = LogUtil
            .makeLogTag(NotificationPacketListener.class);

    /**
     * Supplies the Context for broadcasts and read reports.
     */
    private final XmppManager xmppManager;

    public NotificationPacketListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    // 上报消息已读
    private void reasMessage(final Context context, String id, String msgId) {
        // The load listener's callbacks are empty, so the report's outcome is not observed here;
        // the device id is sent along with both ids.
        MsgReadManager manager = new MsgReadManager(context, "http://203.0.113.54:7008/push/service/api");
        manager.setLoadListener(new AbstractManager.OnLoadListener<ReturnBean>() {
            @Override
            public void start() {
            }

            @Override
            public void end(ReturnBean msgs) {
            }
        });
        manager.read(id, msgId, PhoneUtils.getDeviceId(context));
    }

    @Override
    public void processPacket(Packet packet) {
        Log.d(LOGTAG, "NotificationPacketListener.processPacket()...");

        // Other packet types, and notifications whose child XML lacks the namespace, are ignored.
        if (packet instanceof NotificationIQ) {

            NotificationIQ notification = (NotificationIQ) packet;

            if (notification.getChildElementXML().contains(
                    "elderen:iq:notification")) {
                String notificationId = notification.getId();
                String notificationApiKey = notification.getApiKey();
                String notificationTitle = notification.getTitle();
                if (notificationTitle.contains("ξ")) {
                    // The limit -1 keeps a trailing empty part, so index 1 always exists.
                    // "Newsξ12" gives title "News" and id "12", while "Newsξ" keeps the stanza's
                    // own id. Only the first two parts are used.
                    String idTitle[] = notificationTitle.split("ξ", -1);
                    notificationTitle = idTitle[0];
                    if (idTitle[1].length() > 0) {
                        notificationId = idTitle[1];
                    }
                }

                String notificationMessage = notification.getMessage();
                String notificationUri = notification.getUri();
                String notificationMsgId = notification.getMsgId();
                String notificationPushGroupFlag = notification.getPushGroupFlag();

                // Receivers must register this exact action to get the notification.
                String action = "org.elderen.client.feinno.busmaster" + ".SHOW_NOTIFICATION";
                Intent intent = new Intent(action);
                intent.putExtra("NOTIFICATION_ID", notificationId);
                intent.putExtra("NOTIFICATION_API_KEY", notificationApiKey);
                intent.putExtra("NOTIFICATION_TITLE", notificationTitle);
                intent.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
                intent.putExtra("NOTIFICATION_URI", notificationUri);
                intent.putExtra("NOTIFICATION_MSGID", notificationMsgId);

                /************************************************
                 * 若为报件标记，直接发送广播，不保存数据库
                 ************************************************/
                boolean isMsg = PreferenceUtils.getInstance().getSettingBool("is_push_message", true);

                // The reporter_flag title skips both the database and the push setting.
                if ("reporter_flag".equals(notificationTitle)) {
                    xmppManager.getContext().sendBroadcast(intent);
                    reasMessage(xmppManager.getContext(), notificationId, notificationMsgId);
                } else {

                    WicityApplication.getWicityInstance();
                    MessageDbManager localDB = MessageDbManager.getInstance();
                    if (isMsg) {
                        // A duplicate id is not inserted or broadcast again, but it still gets a
                        // read report below.
                        if (localDB.contains(notificationId)) {
                            // 该条消息已存在
                        } else {

                            PushMessage Msg = new PushMessage();
                            Msg.setId(notificationId);
                            Msg.setApikey(notificationApiKey);
                            Msg.setTitle(notificationTitle);
                            Msg.setContent(notificationMessage);
                            Msg.setUri(notificationUri);
                            // Stored with read value 1, which the list adapter draws with the
                            // ts_ic icon and a gray title.
                            Msg.setRead(1);
                            Msg.setTime(DateTimeUtils.getMsgDate(DateTimeUtils.getLongDate()));
                            Msg.setMsgId(notificationMsgId);
                            Msg.setPushGroupFlag(notificationPushGroupFlag);
                            // User id, phone and mail are attached only for a logged-in user;
                            // otherwise they are not set here.
                            if (PreferenceUtils.getInstance().getSettingBool("is_login", false)) {
                                String userid = PreferenceUtils.getInstance().getSettingStr("user_userId", null);
                                Msg.setUserid(userid);
                                String phone = PreferenceUtils.getInstance().getSettingStr("phone", null);
                                Msg.setMobnum(phone);
                                String mail = PreferenceUtils.getInstance().getSettingStr("mail", null);
                                Msg.setEmail(mail);
                            }

                            localDB.insert(Msg);
                            // The broadcast follows the insert and happens only for a newly stored
                            // message.
                            xmppManager.getContext().sendBroadcast(intent);
                        }
                    }
                    reasMessage(xmppManager.getContext(), notificationId, notificationMsgId);
                }
            }

        }
    }

}
