package com.cmcc.wificity.plus.core.utils.des;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DesTest {
	@Test
	public void encryptsAsDesEcbHexAndDecryptsBack() {
		// DES/ECB/PKCS5 of "lineNumber=108" under the key "d3sk3y08", computed apart from this code.
		assertEquals("9465269E868F17AEA375CD5E54960F2D", Des.encrypt("lineNumber=108", Base64.DES_KEY));
		assertEquals("lineNumber=108", Des.decrypt("9465269E868F17AEA375CD5E54960F2D", Base64.DES_KEY));
		assertEquals("解放碑&userId=10001", Des.decrypt(Des.encrypt("解放碑&userId=10001", "YOUR_INFO_KEY"), "YOUR_INFO_KEY"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aTextEncryptedUnderAnotherKeyIsRefused() {
		Des.decrypt(Des.encrypt("lineNumber=108", "OTHERKEY"), Base64.DES_KEY);
	}
}
