// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat: only its platform name.
package cn.sharesdk.wechat.friends;

/** The Wechat platform's name. */
public final class Wechat {
	public static final String NAME = "Wechat";
}
