/*
 * Checks that PushUitls.bindAccount records the phone number in PushServer.bindings under "gjds_"
 * plus the device id. It then runs UnBindAccount twice: the first run answers "unbound gjds_<id>"
 * and removes the binding, and the second answers "not bound".
 */
package org.elderen.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cmcc.wificity.plus.core.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushUitlsTest {

	@Test
	public void bindsTheDeviceToTheAccountAndUnbindsItOnce() throws Exception {
		StandInServer.start();
		PushServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		String deviceId = PhoneUtils.getDeviceId(app);
		PushUitls.bindAccount(app, deviceId, "13800000001");
		// Polls the bindings map for up to 100 rounds, about 5 s, without idling the looper, since
		// the result is read from PushServer directly.
		for (int i = 0; i < 100 && !"13800000001".equals(PushServer.bindings.get("gjds_" + deviceId)); i++) {
			Thread.sleep(50);
		}
		assertEquals("13800000001", PushServer.bindings.get("gjds_" + deviceId));

		final List<String> answers = new ArrayList<String>();
		// Each round uses a new UnBindAccount; its end callback appends the server's message to
		// answers.
		for (int round = 0; round < 2; round++) {
			UnBindAccount unbind = new UnBindAccount("http://203.0.113.10:7008/push/service/api");
			unbind.setLoadListener(new AbstractManager.OnLoadListener<ReturnBean>() {
				@Override
				public void start() {
				}

				@Override
				public void end(ReturnBean bean) {
					answers.add(bean.getMessage());
				}
			});
			unbind.unBind(deviceId, "13800000001");
			// Waits until answers has round + 1 entries, so round 0 waits for the first answer and
			// round 1 for the second; the main looper is idled so the callback can run.
			for (int i = 0; i < 100 && answers.size() <= round; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
		}
		assertEquals("unbound gjds_" + deviceId, answers.get(0));
		assertEquals("not bound", answers.get(1));
		assertFalse(PushServer.bindings.containsKey("gjds_" + deviceId));
	}
}
