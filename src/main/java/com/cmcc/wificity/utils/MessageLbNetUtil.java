package com.cmcc.wificity.utils;

import java.io.Serializable;

/** Message labels sent with the label-change broadcast. */
public final class MessageLbNetUtil {
	/** Whether the unread mark shows. */
	public static class LableItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public boolean isShow;
	}
}
