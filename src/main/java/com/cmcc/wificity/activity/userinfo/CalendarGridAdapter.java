/*
 * Builds a six-week, 42-cell sign-in calendar for one month and renders each cell. The constructor
 * shifts the given year and month by jumpMonth. It then fills cellLabels with day-plus-lunar text
 * and cellDates with zero-padded year-month-day strings, covering the trailing days of the
 * previous month, the month itself and the leading days of the next. It also records which cell
 * shows each signed date. getView reads those arrays and greys out-of-month cells. In-month days
 * dated within the 31 days up to now become clickable: today goes to DaySignClickListener and
 * earlier days to MakeUpConfirmClickListener. Signed cells get the signed background.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.calendar.LunarCalendarHelper;
import com.cmcc.wificity.activity.userinfo.calendar.MonthDaysCalculator;
import com.cmcc.wificity.plus.core.utils.DateTimeUtils;
import com.cmcc.wificity.plus.core.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

final class CalendarGridAdapter extends BaseAdapter {
	private boolean leapYear = false;
	private int daysInMonth = 0;
	private int firstWeekday = 0;
	private int daysInPrevMonth = 0;
	/**
	 * Sized 42 so six rows of seven fit any month; each entry is the day number, a dot, then the
	 * lunar text, which getView splits back apart.
	 */
	private String[] cellLabels = new String[42];
	/**
	 * Parallel to cellLabels: the date of each cell, used both to match signed dates and to decide
	 * clickability in getView.
	 */
	public String[] cellDates = new String[42];
	private MonthDaysCalculator dayCalculator = null;
	private LunarCalendarHelper lunarHelper = null;
	private Resources resources = null;
	private Drawable background = null;
	private String yearText = "";
	private String monthText = "";
	private String dayText = "";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Cell index of today, left at -1 when the shown month is not the current one.
	 */
	private int todayIndex = -1;
	/**
	 * One slot per signedDates entry, holding the cell index that shows that date, or -1 when the
	 * date is outside the grid.
	 */
	private int[] signedIndexes = null;
	private String[] signedDates = null;
	private String selectedYear = "";
	private String selectedMonth = "";
	private String lunarYear = "";
	private String lunarDay = "";
	private String zodiac = "";
	private String today = "";
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	Context context;
	final SignCalendarActivity owner;

	/**
	 * Today is formatted unpadded, so March gives "3", not "03"; the parts then compare directly
	 * with String.valueOf of the int year and month.
	 */
	private CalendarGridAdapter(SignCalendarActivity activity) {
			owner = activity;
			today = this.dateFormat.format(new Date());
			this.todayYear = today.split("-")[0];
			this.todayMonth = today.split("-")[1];
			this.todayDay = today.split("-")[2];
	}

	/**
	 * signedDates must be non-null, since its length sizes signedIndexes.
	 */
	public CalendarGridAdapter(SignCalendarActivity activity,Context context, Resources resources, int jumpMonth, int jumpYear,
			int year, int month, int day, String[] signedDates) {
			this(activity);
			this.context = context;
			this.signedDates = signedDates;
			this.dayCalculator = new MonthDaysCalculator();
			this.lunarHelper = new LunarCalendarHelper();
			this.resources = resources;
			int stepYear;
			// Normalises month plus jumpMonth into a year and a month from 1 to 12. With year Y:
			// 13 gives Y+1 January, 24 gives Y+1 December, 0 gives Y-1 December, -1 gives Y-1
			// November, and -12 gives Y-2 December.
			int stepMonth = month + jumpMonth;
			if (stepMonth > 0) {
				if (stepMonth % 12 == 0) {
					stepYear = year+stepMonth / 12 - 1;
					stepMonth = 12;
				} else {
					stepYear = year+stepMonth / 12 ;
					stepMonth = stepMonth % 12;
				}
			} else {
				stepYear = year-1+stepMonth / 12 ;
				stepMonth = stepMonth % 12 + 12;
			}
			this.yearText = String.valueOf(stepYear);
			this.monthText = String.valueOf(stepMonth);
			this.dayText = String.valueOf(day);
			int parsedYear = Integer.parseInt(this.yearText);
			int parsedMonth = Integer.parseInt(this.monthText);
			// Leap year: divisible by 400, or divisible by 4 but not by 100
			this.leapYear = parsedYear % 100 == 0 && parsedYear % 400 == 0 ? true : parsedYear % 100 != 0 && parsedYear % 4 == 0;
			this.daysInMonth = this.dayCalculator.getDaysOfMonth(this.leapYear, parsedMonth);
			Calendar firstDay = Calendar.getInstance();
			firstDay.set(parsedYear, parsedMonth - 1, 1);
			// DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday; that is also the
			// number of leading cells filled from the previous month.
			this.dayCalculator.dayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
			this.firstWeekday = this.dayCalculator.dayOfWeek;
			this.daysInPrevMonth = this.dayCalculator.getDaysOfMonth(this.leapYear, parsedMonth - 1);
			// Numbers the next month's days that fill the cells after the month ends.
			int j = 1;
			this.signedIndexes = new int[this.signedDates.length];
			Arrays.fill(this.signedIndexes, -1);
			for(int i = 0; i < this.cellLabels.length; i++) {
				String cellDate;
				 // Leading cells count back from the previous month's last day; firstWeekday 3 and
				 // a 31-day previous month give 29, 30, 31.
				 if(i < this.firstWeekday) {
					 cellDate = formatDate(parsedYear, parsedMonth - 1, this.daysInPrevMonth - this.firstWeekday + 1+i);
					 String lunar = this.lunarHelper.getLunarDate(parsedYear, parsedMonth - 1,this.daysInPrevMonth-this.firstWeekday+1+i,false);
					 this.cellLabels[i] = this.daysInPrevMonth - this.firstWeekday + 1+i+"."+lunar;
				 }else if(i < this.daysInMonth + this.firstWeekday) {
					 // Today's cell is only looked for when the shown month is the current one.
					 if(this.todayYear.equals(String.valueOf(parsedYear)) && this.todayMonth.equals(String.valueOf(parsedMonth))){
						 String thisDays = String.valueOf(i - this.firstWeekday + 1);
						 String lunardays = this.lunarHelper.getLunarDate(parsedYear, parsedMonth,i - this.firstWeekday + 1,false);
						 this.cellLabels[i] = i - this.firstWeekday + 1+"."+lunardays;
						if(this.todayDay.equals(thisDays)){
							 this.todayIndex = i;
						 }
					 }else{
						 String lunardays = this.lunarHelper.getLunarDate(parsedYear, parsedMonth,i - this.firstWeekday + 1,false);
						this.cellLabels[i] = i - this.firstWeekday + 1+"."+lunardays;
					 }
					 cellDate = formatDate(parsedYear, parsedMonth,i - this.firstWeekday + 1);
					 // Overwritten on every in-month cell with the same year and month; the lunar
					 // day kept comes from the helper after the latest in-month lookup.
					 this.selectedYear = String.valueOf(parsedYear);
					 this.selectedMonth = String.valueOf(parsedMonth);
					 this.lunarYear = LunarCalendarHelper.getLunarYear(parsedYear);
					 int day2 = this.lunarHelper.lunarDay;
					 // A lunar day of 0 is stored as an empty string.
					 this.lunarDay = day2 == 0 ? "" : String.valueOf(day2);
					 this.zodiac = LunarCalendarHelper.getZodiac(parsedYear);
				}else{
					 // Month 13 is passed as is; formatDate turns it into January of the next
					 // year.
					 cellDate = formatDate(parsedYear, parsedMonth + 1, j);
					 String lunar = this.lunarHelper.getLunarDate(parsedYear, parsedMonth + 1,j,false);
					 this.cellLabels[i] = j+"."+lunar;
					 j++;
				}
				this.cellDates[i] = cellDate;
				// Matching stops at the first equal entry, so a duplicate signed date leaves -1 in
				// its later slots.
				for(int k = 0; k < this.signedDates.length; k++) {
					boolean flag = cellDate.equalsIgnoreCase(this.signedDates[k]);
					if(flag) {
						this.signedIndexes[k] = i;
						break;
				    }
				}
		   }
		}

		/**
		 * Wraps month 0 to December of the previous year and month 13 to January of the next, then
		 * zero-pads month and day; month 13, day 5 of year Y becomes Y+1 followed by -01-05.
		 */
		private static String formatDate(int year, int month, int day) {
			 if(month > 12) {
				 month -= 12;
				 ++year;
			 } else if(month == 0) {
				 month = 12;
				 --year;
			 }
			 String text = "";
			 if(String.valueOf(year).length() == 4) {
				 text = "" + String.valueOf(year);
			 }
			 if(String.valueOf(month).length() == 2) {
				 text = text + "-" + String.valueOf(month);
			 } else {
				 text = text + "-0" + String.valueOf(month);
			 }
			 if(String.valueOf(day).length() == 2) {
				 text = text + "-" + String.valueOf(day);
			 } else {
				 text = text + "-0" + String.valueOf(day);
			 }
			 return text;
		}

		/**
		 * Year of the displayed month after the jump, set while the in-month cells are built.
		 */
		public final String getSelectedYear() {
			return selectedYear;
		}

		public final String getSelectedMonth() {
			return selectedMonth;
		}

		@Override
		public final int getCount() {
			// Always 42, the full grid including the neighbouring months' days.
			return cellLabels.length;
		}

		@Override
		public final Object getItem(int position) {
			return Integer.valueOf(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater;
			View localView = convertView;
			if(localView == null) {
				inflater = LayoutInflater.from(this.context);
			    localView = inflater.inflate(R.layout.sign_date_cell_layout,null);
			}

			TextView dateView = (TextView)localView.findViewById(R.id.date_cell);
			// Splits the label back into day and lunar parts, so the lunar text must not contain a
			// dot.
			String[] daysnumAarry = this.cellLabels[position].split("\\.");
			String dayNum = daysnumAarry[0];
			String lunarNum = daysnumAarry[1];
			SpannableString text = new SpannableString(dayNum + "\n" + lunarNum);
			//dayNum日期设置
			//设置是否加粗
			StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);
			text.setSpan(styleSpanBold, 0, dayNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置字体大小
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
			text.setSpan(sizeSpan, 0, dayNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//lunarNum农历日期设置
			if(lunarNum != null || lunarNum != ""){
				RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.75f);
				// The lunar span starts after the newline, and the label's length still marks its
				// end because the newline replaced the dot one for one. For day "12" with two
				// lunar characters, the bold span covers 0–2 and the lunar span 3–5.
				text.setSpan(sizeSpan2, dayNum.length()+1, this.cellLabels[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			dateView.setText(text);
			
			
			// Recycled cells keep their earlier colour, listener, clickability and background, so
			// all four are reset before this cell's state is applied.
			dateView.setTextColor(Color.GRAY);
			dateView.setOnClickListener(null);
			dateView.setClickable(false);
			dateView.setBackgroundResource(0);
			// Only cells of the displayed month can become clickable.
			if(position < this.daysInMonth + this.firstWeekday&& position >= this.firstWeekday){
				dateView.setTextColor(Color.BLACK);
				Calendar todate = Calendar.getInstance();
				todate.setTime(new Date());
				// The window starts 31 days before now; a cell qualifies if its date is not later
				// than now and is after that start.
				todate.add(Calendar.DATE, -31);
				Date before30date = todate.getTime();
				if (DateUtils.strToDate(cellDates[position]).getTime() <= (new Date()).getTime()
						&& DateUtils.strToDate(cellDates[position]).after(before30date)) {
					
					dateView.setClickable(true);
					dateView.setBackgroundResource(R.drawable.unsigndatebg);
					// Both dates go through the same formatter and are compared as text. A match
					// is today and signs in directly; other days in the window go through the
					// make-up confirmation.
					if (DateTimeUtils.Datetime2String(DateUtils.strToDate(cellDates[position]), 5).equals(
							DateTimeUtils.Datetime2String(new Date(), 5)))
						dateView.setOnClickListener(new DaySignClickListener(this));
					else
						dateView.setOnClickListener(new MakeUpConfirmClickListener(this, position));

				}
			}

			// Runs last, so a signed cell loses the clickability set above and shows the signed
			// background whatever the date window decided.
			if(signedIndexes != null && signedIndexes.length > 0){
				for(int i=0;i< signedIndexes.length;i++){
					if(signedIndexes[i] == position){
						dateView.setClickable(false);
						dateView.setBackgroundResource(R.drawable.yisingrecord);
					}
				}
			}


			return localView;
			}
		}
