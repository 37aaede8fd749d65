// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments: only its platform name.
package cn.sharesdk.wechat.moments;

/** The WechatMoments platform's name. */
public final class WechatMoments {
	public static final String NAME = "WechatMoments";
}
