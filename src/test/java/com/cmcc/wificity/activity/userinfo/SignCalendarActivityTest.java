/*
 * Drives the sign-in calendar screen under Robolectric after logging in through the market test
 * helper. One test signs today by clicking today's cell and checks the result screen. It checks
 * the toast shown when today is clicked again. It then uses a make-up card on the day three days
 * back and watches the card count fall from 2 to 1. The other test checks the lunar labels of all
 * 42 grid cells against the platform's ChineseCalendar.
 */
package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.userinfo.MarketTestSupport.next;
import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.icu.util.ChineseCalendar;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignCalendarActivityTest {
	@Before
	public void start() throws Exception {
		MarketTestSupport.logIn();
	}

	/**
	 * Returns today shifted by offset days in the yyyy-MM-dd form that cellDates holds, so day(-3)
	 * lands in the previous month when today is the first, second or third of a month.
	 */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Finds the cell by its date string and clicks a freshly built view for that position; the
	 * date must already be in cellDates, which is why callers wait for the wanted month first.
	 */
	static void clickDay(SignCalendarActivity calendar, String date) {
		int position = Arrays.asList(calendar.calendarAdapter.cellDates).indexOf(date);
		calendar.calendarAdapter.getView(position, null, calendar.calendarGrid).findViewById(R.id.date_cell).performClick();
	}

	@Test
	public void signsTodayThenMakesUpAPastDayWithACard() throws Exception {
		final SignCalendarActivity calendar = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
		waitFor(() -> calendar.supplementText.getText().toString().contains("你还有 2 张补签卡"));
		clickDay(calendar, day(0));
		HomeSignActivity result = next(calendar, HomeSignActivity.class);
		assertEquals("签到成功，已连续签到3天", ((TextView) result.findViewById(R.id.sign_result_title)).getText().toString());
		clickDay(calendar, day(0));
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

		String missed = day(-3);
		// Comparing the yyyy-MM prefixes tells whether the missed day lies in the previous month;
		// if it does, the grid has to be paged back before the day can be clicked.
		if (!missed.substring(0, 7).equals(day(0).substring(0, 7)))
			calendar.findViewById(R.id.signin_calendar_prevMonth).performClick();
		// Waits for the date to be present and for the grid to hold this adapter, so the click
		// goes through the cells the grid actually shows.
		waitFor(() -> Arrays.asList(calendar.calendarAdapter.cellDates).contains(missed) && calendar.calendarGrid.getAdapter() == calendar.calendarAdapter);
		clickDay(calendar, missed);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "补签成功，还剩1张补签卡".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> calendar.supplementText.getText().toString().contains("你还有 1 张补签卡"));
	}

	@Test
	public void labelsTheDaysWithTheirLunarDates() throws Exception {
		SignCalendarActivity calendar = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
		// 42 cells are six rows of seven days. Only lunar first and fifteenth days are checked:
		// the first must end in 月 and the fifteenth in 十五.
		for (int i = 0; i < 42; i++) {
			String date = calendar.calendarAdapter.cellDates[i];
			int lunarDay = new ChineseCalendar(new SimpleDateFormat("yyyy-MM-dd").parse(date)).get(ChineseCalendar.DAY_OF_MONTH);
			String label = ((TextView) calendar.calendarAdapter.getView(i, null, calendar.calendarGrid).findViewById(R.id.date_cell)).getText().toString();
			if (lunarDay == 1)
				assertTrue(date + " " + label, label.endsWith("月"));
			if (lunarDay == 15)
				assertTrue(date + " " + label, label.endsWith("十五"));
		}
	}
}
