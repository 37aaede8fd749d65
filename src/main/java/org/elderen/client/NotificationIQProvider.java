/*
 * Turns the XML of a notification stanza into a NotificationIQ by walking the pull parser's events
 * until the closing notification tag. The text of each known child element is copied into the
 * matching field, and other elements are passed over.
 */
package org.elderen.client;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is to make an instance of the NotificationIQ for Smack's IQ
 * parsing mechanism to handle "elderen:iq:notification" packets.
 */
public class NotificationIQProvider implements IQProvider {

    /**
     * Notification packet format:
     * <p/>
     * <notification xmlns='elderen:iq:notification'>
     * <id>notificationId</id>
     * <apiKey>the API key</apiKey>
     * <title>theTitle</title>
     * <message>theBody</message>
     * <uri>theUrl</uri>
     * <msgId>theMsgId</msgId>
     * <pushGroupFlag>theFlag</pushGroupFlag>
     * </notification>
     */
    public NotificationIQProvider() {
    }

    //parse Notification string into NotificationIQ
    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        NotificationIQ notification = new NotificationIQ();
        boolean done = false;
        while (!done) {
            // Unknown tags and their contents are stepped over event by event. Only the closing
            // notification tag ends the loop, so a nested end tag with another name does not stop
            // it.
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                // nextText leaves the parser on this element's end tag, whose name still matches.
                // The later checks test other names, so at most one setter runs per start tag. A
                // repeated element overwrites the earlier value.
                if ("id".equals(parser.getName())) {
                    notification.setId(parser.nextText());
                }

                if ("apiKey".equals(parser.getName())) {
                    notification.setApiKey(parser.nextText());
                }
                if ("title".equals(parser.getName())) {
                    notification.setTitle(parser.nextText());
                }
                if ("message".equals(parser.getName())) {
                    notification.setMessage(parser.nextText());
                }
                if ("uri".equals(parser.getName())) {
                    notification.setUri(parser.nextText());
                }

                if ("msgId".equals(parser.getName())) {
                    notification.setMsgId(parser.nextText());
                }
                if ("pushGroupFlag".equals(parser.getName())) {
                    notification.setPushGroupFlag(parser.nextText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("notification".equals(parser.getName())) {
                    done = true;
                }
            }
        }

        return notification;
    }

}
