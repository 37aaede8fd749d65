// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo: only its platform name.
package cn.sharesdk.sina.weibo;

/** The SinaWeibo platform's name. */
public final class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
