/*
 * Draws a month calendar: a header row of weekday names, then six rows of dates. Blank cells in
 * the first row show the previous month's last days, and blank cells in later rows show the next
 * month's days. The shown month and the selected day live in the mSel* fields and are copied into
 * the shared myCalendar. The date helpers move myCalendar to day 1 and then set it back to the
 * selected day. planType picks how plan dates and the selection are highlighted. A tap selects a
 * day, a horizontal swipe changes the month, and both notify the DateChange listener.
 */
package com.jalmetec.mycommunity.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.jalmetec.mycommunity.R;

import java.util.Calendar;
import java.util.List;

public class MyCalendarView extends View {

	/**
	 * Grid row numbers (1 to 6) that have a week plan; each date's row is checked against them
	 * when planType is 1.
	 */
	private List<Integer> weekHasPlan;
	/**
	 * Day-of-month numbers that have a plan; they are highlighted when planType is 0.
	 */
	private List<Integer> dayHasPlan;

	/**
	 * When true in month mode (planType 2), every date cell of the shown month is filled.
	 */
	private boolean isMonthHasPlan;
	/**
	 * Labels start with Sunday, so column 0 lines up with Calendar.DAY_OF_WEEK value 1.
	 */
	private String[] weekString = new String[] { "日", "一", "二", "三", "四", "五",
			"六" };
	
	/**
	 * Day number for each cell, rebuilt on every draw; the header row and the neighbouring-month
	 * cells stay 0, which is how doClickAction ignores them.
	 */
	private int[][] daysString;
	private int mColumnSize, mRowSize;
	private int downX = 0, downY = 0;
	private Calendar myCalendar;
	private Paint paint;
	private DisplayMetrics mDisplayMetrics;
	/**
	 * Today's date, marked with a dot; the month is 0-based like Calendar.MONTH.
	 */
	private int mCurrYear, mCurrMonth, mCurrDay;
	/**
	 * The month on screen and the selected day; setSelectYearMonth copies them into myCalendar.
	 */
	private int mSelYear, mSelMonth, mSelDay;
	private DateChange dateChange;
	// 0: day plans, 1: week plans, 2: month plans
	private int planType = 0;

	public MyCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// myCalendar starts at the current moment, so the first draw shows this month with today
		// selected.
		myCalendar = Calendar.getInstance();
		paint = new Paint();
		mDisplayMetrics = getResources().getDisplayMetrics();
		mCurrYear = myCalendar.get(Calendar.YEAR);
		mCurrMonth = myCalendar.get(Calendar.MONTH);
		mCurrDay = myCalendar.get(Calendar.DATE);
		mSelYear = mCurrYear;
		mSelMonth = mCurrMonth;
		mSelDay = mCurrDay;
	}


	public void setMonthHasPlan(boolean isMonthHasPlan) {

		this.isMonthHasPlan = isMonthHasPlan;
		invalidate();
	}

	public void setWeekHasPlan(List<Integer> weekHasPlan) {
		this.weekHasPlan = weekHasPlan;
		invalidate();
	}

	public void setDayHasPlan(List<Integer> dayHasPlan) {
		this.dayHasPlan = dayHasPlan;
		invalidate();
	}

	public void setDateChange(DateChange dateChange) {
		this.dateChange = dateChange;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int defaultWidth = 0, defaultHeight = 0;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		defaultWidth = (int) (300 * mDisplayMetrics.density);
		defaultHeight = 3 * mDisplayMetrics.heightPixels / 5;

		// Under AT_MOST the width becomes 300dp and the height becomes the smaller of that width
		// and three fifths of the screen height; EXACTLY and UNSPECIFIED keep the size from the
		// spec.
		if (widthMode == MeasureSpec.AT_MOST) {
			widthSize = defaultWidth;
		}

		if (heightMode == MeasureSpec.AT_MOST) {
			heightSize = widthSize > defaultHeight ? defaultHeight
					: widthSize;
		}

		initColRow(widthSize, heightSize);

		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * Splits the view into a 7x7 grid, for example 1050x700 gives cells 150 wide and 100 high; any
	 * remainder pixels fall outside the grid.
	 */
	private void initColRow(int width, int height) {
		int column = 7, row = 7;
		mColumnSize = width / column;
		mRowSize = height / row;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// These helpers assume myCalendar already holds the selected year and month, and each one
		// sets DATE back to mSelDay before it returns.
		int d = getCurrentMonthDay();
		int dFirstWeekDay = getFirstDayWeek();
		int i = 0;
		int lastMonthDay = getLastMonthDay();
		int selDayWeek = getSelDayWeek();
		daysString = new int[7][7];
		paint.setTextSize(14 * mDisplayMetrics.scaledDensity);
		for (int j = 0; j < d; j++) {
			i = j + 1;
			String text = i + "";
			// Offsets by the first weekday: if the 1st is a Wednesday (DAY_OF_WEEK 4), day 1 gets
			// index 3 (row 1, column 3) and day 5 gets index 7 (row 2, column 0).
			int index = (j + dFirstWeekDay - 1);
			int column = index % 7;
			int row = index / 7 + 1;
			daysString[row][column] = i;
			// Reset for every date because a highlight branch leaves the paint white for the text.
			paint.setColor(getResources().getColor(R.color.color_666666));
 
			if (planType == 2
					&& isMonthHasPlan) {
				int left = mColumnSize * column, top = mRowSize * row;
				paint.setColor(getResources().getColor(
						R.color.color_EF77c734));
				canvas.drawRect(left, top, left + mColumnSize, top + mRowSize,
						paint);
				paint.setColor(getResources().getColor(R.color.white));

			} else if (planType == 1
					&& weekHasPlan != null && weekHasPlan.size() > 0) {

				if (weekHasPlan.contains(row)) {
					int left = mColumnSize * column, top = mRowSize * row;
					paint.setColor(getResources().getColor(
							R.color.color_EF77c734));
					canvas.drawRect(left, top, left + mColumnSize, top
							+ mRowSize, paint);
					paint.setColor(getResources().getColor(R.color.white));
				}

			} else if (planType == 0
					&& dayHasPlan != null && dayHasPlan.size() > 0) {
				if (dayHasPlan.contains(i)) {
					int left = mColumnSize * column, top = mRowSize * row;
					paint.setColor(getResources().getColor(
							R.color.color_EF77c734));
					canvas.drawRect(left, top, left + mColumnSize, top
							+ mRowSize, paint);
					paint.setColor(getResources().getColor(R.color.white));
				}

			}

			// Drawn after the plan fill, so the selection colour covers it.
			if (text.equals(mSelDay + "") && planType == 0) {
				int left = mColumnSize * column, top = mRowSize * row;
				paint.setColor(getResources().getColor(R.color.color_31aa07));
				canvas.drawRect(left, top, left + mColumnSize, top + mRowSize,
						paint);
				paint.setColor(getResources().getColor(R.color.white));
			}

			// Compares the grid row with the selected day's row, counted from Sunday as the
			// columns are.
			if (row == selDayWeek && planType == 1) {
				int left = mColumnSize * column, top = mRowSize * row;
				paint.setColor(getResources().getColor(R.color.color_31aa07));
				canvas.drawRect(left, top, left + mColumnSize, top + mRowSize,
						paint);
				paint.setColor(getResources().getColor(R.color.white));
			}

			canvas.drawText(
					text,
					(int) (column * mColumnSize + (mColumnSize - paint
							.measureText(text)) / 2),
					(int) (row * mRowSize + mRowSize / 2 - (paint.ascent() + paint
							.descent()) / 2), paint);


			// The dot appears only while the month containing today is on screen.
			if (mSelMonth == mCurrMonth && mSelYear == mCurrYear &&  text.equals(mCurrDay + "")) {
				int x = mColumnSize * column + mColumnSize * 4 / 5;
				int y = mRowSize * row + mRowSize / 5;
				paint.setColor(getResources().getColor(R.color.actionsheet_blue));
				canvas.drawCircle(x, y, mColumnSize / 10, paint);
			}

		}

		// The header and the neighbouring-month days share this grey, which the loops below never
		// change.
		paint.setColor(getResources().getColor(R.color.color_cccccc));
		for (int j = 0; j < weekString.length; j++) {

			String text = weekString[j];
			canvas.drawText(
					text,
					(int) (j * mColumnSize + (mColumnSize - paint
							.measureText(text)) / 2),
					(int) (mRowSize / 2 - (paint.ascent() + paint.descent()) / 2),
					paint);
		}

		int nextMonthText = 1;
		for (int row = 1; row < 7; row++) {
			for (int column = 0; column < 7; column++) {
				if (daysString[row][column] == 0) {
					String text;
					// For the first row, with the 1st on DAY_OF_WEEK 4 and a 30-day previous
					// month, columns 0 to 2 show 28, 29 and 30.
					if (row == 1) {
						text = lastMonthDay - (dFirstWeekDay - 2 - column)
								+ "";
					} else {
						// Next-month days count up from 1 in reading order across the empty cells
						// of rows 2 to 6.
						text = nextMonthText + "";
						nextMonthText++;
					}
					canvas.drawText(
							text,
							(int) (column * mColumnSize + (mColumnSize - paint
									.measureText(text)) / 2),
							(int) (row * mRowSize + mRowSize / 2 - (paint
									.ascent() + paint.descent()) / 2), paint);
				}
			}
		}
		
		// Month mode draws no lines, week mode draws only 4-px horizontal lines plus the bottom
		// edge, and day mode adds the vertical lines.
		if (planType < 2) {
			paint.setColor(Color.parseColor("#dfdfdf"));
			int width = 4;
			for (int j = 1; j < 7; j++) {
				canvas.drawRect(0, (j * mRowSize), getWidth(),
						((j * mRowSize) + width), paint);
			}
			canvas.drawRect(0, getHeight() - 4, getWidth(), getHeight(), paint);

			if (planType < 1) {
				for (int j = 1; j < 7; j++) {
					canvas.drawRect((j * mColumnSize), 0, (j * mColumnSize)
							+ width, getHeight(), paint);
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;

		case MotionEvent.ACTION_UP:
			int upX = (int) event.getX();
			int upY = (int) event.getY();
			// Movement under 10 px on both axes counts as a tap at the midpoint; horizontal
			// movement over 50 px counts as a swipe; anything in between is ignored.
			if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
				
				performClick();
				doClickAction((upX + downX) / 2, (upY + downY) / 2);
			} else if (Math.abs(upX - downX) > 50) {
				doSlideAction(upX > downX);
			}

			break;

		}
		// Consuming every event, including ACTION_DOWN, is what keeps ACTION_UP arriving.
		return true;
	}

	/**
	 * A rightward swipe (isPre true) goes back one month, for example January (0) becomes December
	 * (11) of the previous year.
	 */
	private void doSlideAction(boolean isPre) {
		if (isPre) {
			mSelMonth--;
			if (mSelMonth < 0) {
				mSelMonth = 11;
				mSelYear--;
			}
		} else {
			mSelMonth++;
			if (mSelMonth > 11) {
				mSelMonth = 0;
				mSelYear++;
			}
		}
		// The day resets to 1 so that it exists in the new month, for example when moving from the
		// 31st into a 30-day month.
		mSelDay = 1;
		setSelectYearMonth();
		invalidate();
		if (dateChange != null) {
			dateChange.onMonthChange();
		}
	}

	private void doClickAction(int upX, int upY) {

		// Row 0 is the header and always holds 0 in daysString, so taps there fall into the check
		// below.
		int row = upY / mRowSize;
		int column = upX / mColumnSize;
		if (planType == 2
				) {
			return;
		}
		// Touches in the leftover pixels past the 7x7 grid hit no cell
		if (row >= 7 || column >= 7) {
			return;
		}
		if (daysString[row][column] == 0) {
			return;
		}

		mSelDay = daysString[row][column];

		setSelectYearMonth();
		invalidate();
		if (dateChange != null) {
			dateChange.onDayChange();
		}
	}

	public void setPlanType(int planType) {
		this.planType = planType;
		invalidate();
	}

	public int getPlanType() {
		return this.planType;
	}

	/**
	 * month is 0-based; this moves both the today marker and the selection to the given date.
	 */
	public void setLocalDate(int year, int month, int day) {
		mCurrYear = year;
		mCurrMonth = month;
		mCurrDay = day;
		mSelYear = mCurrYear;
		mSelMonth = mCurrMonth;
		mSelDay = mCurrDay;
		setSelectYearMonth();
		invalidate();
	}

	/**
	 * Returns the live instance holding the selected date, so changes made by callers affect the
	 * next draw.
	 */
	public Calendar getMyCalendar() {
		return myCalendar;
	}

	private void setSelectYearMonth() {
		myCalendar.set(Calendar.YEAR, mSelYear);
		myCalendar.set(Calendar.MONTH, mSelMonth);
		myCalendar.set(Calendar.DATE, mSelDay);
	}

	/**
	 * Rolling back one day from the 1st wraps to the last day of the same month (for example 30)
	 * without changing the month.
	 */
	private int getCurrentMonthDay() {
		myCalendar.set(Calendar.DATE, 1);
		myCalendar.roll(Calendar.DATE, -1);
		int maxDate = myCalendar.get(Calendar.DATE);
		myCalendar.set(Calendar.DATE, mSelDay);
		return maxDate;
	}

	private int getFirstDayWeek() {
		myCalendar.set(Calendar.DATE, 1);
		int wF = myCalendar.get(Calendar.DAY_OF_WEEK);

		myCalendar.set(Calendar.DATE, mSelDay);
		return wF;
	}

	private int getLastMonthDay() {
		// Rolls the month back without changing the year, measures that month's length the same
		// way, then restores the selected day and month.
		myCalendar.roll(Calendar.MONTH, -1);
		myCalendar.set(Calendar.DATE, 1);
		myCalendar.roll(Calendar.DATE, -1);
		int maxDate = myCalendar.get(Calendar.DATE);
		myCalendar.set(Calendar.DATE, mSelDay);
		myCalendar.set(Calendar.MONTH, mSelMonth);
		return maxDate;
	}

	private int getSelDayWeek() {
		// Gives the grid row of the selected day: day 5 with the 1st on DAY_OF_WEEK 4 gives (5 + 4
		// - 2) / 7 + 1 = 2.
		return (myCalendar.get(Calendar.DATE) + getFirstDayWeek() - 2) / 7 + 1;
	}

	/**
	 * Receives the swipe-driven month changes and the tap-driven day selections; the new date is
	 * read from getMyCalendar.
	 */
	public static interface DateChange {
		public abstract void onMonthChange();

		public abstract void onDayChange();
	}
}
