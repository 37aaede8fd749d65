// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: a share reports cancelled unless a test set a result.
package cn.sharesdk.framework;

import java.util.HashMap;

/** A share target; share() reports the result set by setNextResult (a HashMap completes, a Throwable fails), else cancel. */
public class Platform {
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;
	private static Object nextResult;
	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public static void setNextResult(Object result) {
		nextResult = result;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public void share(ShareParams params) {
		Object result = nextResult;
		nextResult = null;
		if (listener == null)
			return;
		if (result instanceof HashMap)
			listener.onComplete(this, ACTION_SHARE, (HashMap<String, Object>) result);
		else if (result instanceof Throwable)
			listener.onError(this, ACTION_SHARE, (Throwable) result);
		else
			listener.onCancel(this, ACTION_SHARE);
	}

	/** What to share, kept by key. */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}
}
