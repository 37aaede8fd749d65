package com.cmcc.cqcity.busmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcc.wificity.db.MessageDbManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WicityApplicationTest {
	@Test
	public void startsFromTheManifest() {
		WicityApplication app = (WicityApplication) RuntimeEnvironment.getApplication();
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(MessageDbManager.getInstance().getReadableDatabase().isOpen());
		assertTrue(app.saveValue("city", "重庆"));
		assertEquals("重庆", app.getValue("city"));
		assertEquals("重庆", app.getSharedPreferences("wicity", 0).getString("city", null));
	}
}
