/*
 * Decodes the input in one call into the given buffer and sets bufferPos to the byte count.
 * Returns false on malformed input.
 */
package com.cmcc.wificity.login.net;

/** Base64Util's decoder: decodes into buffer, bufferPos bytes written. */
final class Base64Decoder {
	byte[] buffer;
	int bufferPos;
	private final int flags;

	Base64Decoder(int flags, byte[] buffer) {
		this.flags = flags;
		this.buffer = buffer;
	}

	boolean process(byte[] input, int offset, int len, boolean finish) {
		try {
			byte[] out = android.util.Base64.decode(input, offset, len, flags);
			// The buffer must hold the whole decoded output, or arraycopy throws.
			System.arraycopy(out, 0, buffer, 0, out.length);
			bufferPos = out.length;
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
