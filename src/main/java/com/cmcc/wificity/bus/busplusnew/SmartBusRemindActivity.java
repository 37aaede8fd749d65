/*
 * Alerts the user that the bus is a given number of stops from a station, using sound, vibration
 * or both, as chosen by the stored "busRemindType" preference. onCreate shows the text built from
 * the "remindNum" and "stationName" extras, reads the type and "busRemindCount" preferences, and
 * starts the alerts. stopReminder, called from finish and onDestroy, stops the player, vibration
 * and repeating timer.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.Timer;

public class SmartBusRemindActivity extends BaseFragmentActivity
{
    private Button confirmButton;
    private TextView remindText;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
	private String remindNum;
	private String stationName;
	private int remindType;
	private int remindCount;
	private Timer timer;
	private RemindTimerTask timerTask;

	Handler handler = new RemindHandler(this);

	/**
	 * With remindCount 1, the sound loops and a timer runs RemindTimerTask after 60 s and then
	 * every 60 s. Any earlier timer is cancelled first so tasks do not stack. Any other count
	 * plays the sound once.
	 */
	private void playSound()
	{
		mediaPlayer = MediaPlayer.create(getActivity(),R.raw.bus_remind_sound);

		if (remindCount == 1)
		{
			mediaPlayer.setLooping(true);
			if (timer != null)
			{
				timer.cancel();
				timer.purge();
			}
			timer = new Timer();
			timerTask = new RemindTimerTask(this);
			timer.schedule(timerTask,60*1000,60*1000);
		}

		mediaPlayer.start();
	}

	/**
	 * A count of 0 vibrates for 3000 ms and a count of 1 for 60000 ms; other counts get no
	 * vibration.
	 */
	private void vibrate()
	{
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (remindCount == 0)
        {
        	vibrator.vibrate(3000);
		}
		else if (remindCount == 1)
		{
			vibrator.vibrate(60*1000);
		}
	}
	
	/**
	 * Can run more than once, for example from finish and then onDestroy. The player is nulled
	 * after release so a later call skips it, and cancelling an already-cancelled Timer has no
	 * effect.
	 */
	final  void stopReminder() 
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		if (vibrator != null)
		{
			vibrator.cancel();
		}

		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}
	
	@Override
	public void finish()
	{
		// Stopping before super.finish silences the alert at once, rather than waiting for
		// onDestroy.
		stopReminder();
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smartbus_remind);
		stationName = getIntent().getStringExtra("stationName");
		remindNum = getIntent().getStringExtra("remindNum");

		remindText = (TextView) findViewById(R.id.remindText);
		remindText.setText("还有" + remindNum + "个站到达" + stationName + "站");
		
		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(new RemindCloseListener(this));

		// Both preferences default to 0. Type 0 gives sound and vibration, 1 sound only, 2
		// vibration only, and any other value neither.
		remindType = SmartBusPrefs.getInstance(getApplicationContext()).getInt("busRemindType", 0);
		remindCount = SmartBusPrefs.getInstance(getApplicationContext()).getInt("busRemindCount", 0);
		if (remindType == 0)
		{
			playSound();
			vibrate();
		}
		else if (remindType == 1)
		{
			playSound();
		}
		else if (remindType == 2)
		{
			vibrate();
		}

	}
	
	@Override
    public void onDestroy()
	{
		//关闭页面时停止铃声和振动
		stopReminder();
    	super.onDestroy();
    }
}
