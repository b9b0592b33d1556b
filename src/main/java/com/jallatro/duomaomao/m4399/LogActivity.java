/*
 * Shows a full-screen splash that keeps the screen on, changes its image partway through, then
 * opens the game activity and closes itself. onCreate posts countdownRunnable once, and each run
 * reposts itself 2000 ms later until the game starts, so the image changes at about 2 s and the
 * game opens at about 4 s. onDestroy removes any pending post.
 */
package com.jallatro.duomaomao.m4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class LogActivity extends Activity {

	public ImageView logview;
	/**
	 * Handles no messages and only queues countdownRunnable. It is built with the activity on the
	 * main thread, so its posts run there, where changing logview is allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	 public void go()
     {
         Intent intent = new Intent(LogActivity.this, UnityPlayerNativeActivity.class);  
         startActivity(intent);
     }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         Window  myWindow = getWindow();  
         myWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		 WindowManager.LayoutParams.FLAG_FULLSCREEN); 
         myWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.logactivity);
		logview = findViewById(R.id.logview);
		// The first post has no delay, so tick 1 happens at once.
		handler.post(countdownRunnable);
	}

	@Override
	protected void onDestroy() {
		// Keeps a queued tick from calling go() or finish() after the activity is gone.
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	/**
	 * Counts runs of countdownRunnable, and only run() changes it.
	 */
	int ticks = 0;
	// Ticks every 2 seconds: swaps the splash image, then starts the game
	Runnable countdownRunnable = new Runnable() {
		public void run() {
			
			
			try {
				
				ticks++;
				// Trace: tick 1 waits, tick 2 shows mainui and waits again, and tick 3 starts
				// UnityPlayerNativeActivity and finishes; removeCallbacks drops any copy still
				// queued.
				if(ticks<2){
					handler.postDelayed(countdownRunnable, 2000);
				}else if(ticks==2){
					logview.setBackground(getResources().getDrawable(
							R.drawable.mainui));
					handler.postDelayed(countdownRunnable, 2000);
				}else if(ticks==3){
					handler.removeCallbacks(countdownRunnable);
					go();
					
					LogActivity.this.finish();
				}else if (ticks>=4){
					handler.removeCallbacks(countdownRunnable);
					go();
					finish();
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
}
