// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ: only its platform name.
package cn.sharesdk.tencent.qq;

/** The QQ platform's name. */
public final class QQ {
	public static final String NAME = "QQ";
}
