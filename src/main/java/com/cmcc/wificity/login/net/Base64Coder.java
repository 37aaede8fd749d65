package com.cmcc.wificity.login.net;

/**
 * Shared coder output. Bytes of buffer past bufferPos are not output.
 */
abstract class Base64Coder {
	public byte[] buffer;

	/**
	 * The offset in output where the next part should be placed.
	 */
	public int bufferPos;
}
