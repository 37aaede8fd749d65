package com.cmcc.wificity.login.net;

/** Base64Util's encoder (with padding, a newline every 76 characters): encodes into buffer, bufferPos bytes written. */
final class Base64Encoder {
	final boolean doPadding = true;
	final boolean doNewline = true;
	final boolean doCrlf = false;
	byte[] buffer;
	int bufferPos;
	private final int flags;

	Base64Encoder(int flags, byte[] buffer) {
		this.flags = flags;
		this.buffer = buffer;
	}

	boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] out = android.util.Base64.encode(input, offset, len, flags);
		System.arraycopy(out, 0, buffer, 0, out.length);
		bufferPos = out.length;
		return true;
	}
}
