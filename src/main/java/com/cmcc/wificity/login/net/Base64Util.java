/*
 * Sizes the output array, runs Base64Decoder or Base64Encoder over the whole input in one pass and
 * returns the filled array.
 */
package com.cmcc.wificity.login.net;

public class Base64Util {

	private Base64Util() {

	}

	/**
	 * Base64解码
	 */
	public static byte[] decode(String str, int i) {
		byte[] bs = str.getBytes();
		int len = bs.length;
		// Upper bound on decoded size; the copy below trims it to bufferPos.
		Base64Decoder decoder = new Base64Decoder(0, new byte[len * 3 / 4]);
		if (!decoder.process(bs, 0, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}
		byte[] result;
		if (decoder.bufferPos == decoder.buffer.length) {
			result = decoder.buffer;
		} else {
			result = new byte[decoder.bufferPos];
			System.arraycopy(decoder.buffer, 0, result, 0, decoder.bufferPos);
		}
		return result;
	}

	/**
	 * Base64编码
	 */
	public static byte[] encode(byte[] bs, int i) {
		int len = bs.length;
		Base64Encoder coder = new Base64Encoder(0, null);
		// Each full 3-byte group gives 4 characters; with padding, 5 bytes need 4+4=8, and without
		// it 4+3=7.
		int outputLength = len / 3 * 4;
		if (coder.doPadding) {
			if (len % 3 > 0) {
				outputLength += 4;
			}
		} else {
			switch (len % 3) {
			case 0:
				break;
			case 1:
				outputLength += 2;
				break;
			case 2:
				outputLength += 3;
				break;
			}
		}
		if (coder.doNewline && len > 0) {
			// One line break per started 57-byte line: 57 bytes add 1 and 58 add 2, doubled when
			// doCrlf is set.
			outputLength += (coder.doCrlf ? 2 * ((len - 1) / 57 + 1) : ((len - 1) / 57 + 1));
		}
		coder.buffer = new byte[outputLength];
		coder.process(bs, 0, len, true);
		assert coder.bufferPos == outputLength;
		return coder.buffer;
	}

}
