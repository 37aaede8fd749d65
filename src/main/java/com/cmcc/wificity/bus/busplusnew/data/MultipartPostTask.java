package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

/** Posts a comment or reply as multipart (/client/post/insertPost.action), as MultipartPostRequest does. */
public class MultipartPostTask extends MultipartPostRequest {

	public MultipartPostTask(Context context, String url) {
		super(context, url);
	}
}
