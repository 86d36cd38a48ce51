/*
 * Test screen with seven buttons, each of which calls one DataStatisticsSDK entry point with fixed
 * sample values, so every record type can be produced by hand. One shared listener handles every
 * button and picks the call by view id. "active" records the init data and the start time that a
 * later exit measures against. "exit" sends the online duration, starts the background upload
 * service and closes the screen.
 */
package com.sellavan.statistic.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sellavan.statistic.www.constant.DataStatisticsConstantDefine;

public class DataStatisticsActivity extends Activity {

	private Button activeButton;

	private Button payButton;

	private Button suggestButton;

	private Button roadButton;

	private Button eventButton;

	private Button playButton;

	private Button exitButton;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookups return null and
		// setOnClickListener fails.
		setContentView(R.layout.main);

		activeButton = findViewById(R.id.active);
		activeButton.setOnClickListener(buttonClickListener);
		payButton = findViewById(R.id.pay);
		payButton.setOnClickListener(buttonClickListener);
		suggestButton = findViewById(R.id.suggest);
		suggestButton.setOnClickListener(buttonClickListener);
		roadButton = findViewById(R.id.road);
		roadButton.setOnClickListener(buttonClickListener);
		eventButton = findViewById(R.id.event);
		eventButton.setOnClickListener(buttonClickListener);
		playButton = findViewById(R.id.play);
		playButton.setOnClickListener(buttonClickListener);
		exitButton = findViewById(R.id.exit);
		exitButton.setOnClickListener(buttonClickListener);
	}

	/***
	 * 按钮监听器
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dispatch by view id, so a button missing from this switch does nothing when pressed.
			switch (v.getId()) {
			case R.id.active:
				// Also sets the SDK's start time; pressing exit without this first sends no
				// duration event.
				DataStatisticsSDK.getInstance().init(
						DataStatisticsActivity.this);
				break;
			case R.id.pay:
				// Sample payment: pay point 1, price 600, state 1, success price 600, error code
				// 0.
				DataStatisticsSDK.getInstance().commitPayInfo(1, "111111",
						"222", 600, 1, 600, 0);
				break;
			case R.id.suggest:
				DataStatisticsSDK.getInstance().commitSuggestInfo(1, "建议测试",
						"无敌小霸王");
				break;
			case R.id.road:
				// The current epoch milliseconds are passed as the visit time string.
				DataStatisticsSDK.getInstance().commitVisitRoad(
						String.valueOf(System.currentTimeMillis()), "主页",
						123, "test");
				break;
			case R.id.event:
				// Uses the search event code 1 from the constants class.
				DataStatisticsSDK.getInstance().commitEvent(
						DataStatisticsConstantDefine.SDK_DATA_EVENT_SEARCH,
						"kefujun", "这是测试信息");
				break;
			case R.id.play:
				DataStatisticsSDK.getInstance().commitPlayInfo(0, 123456, "肉蒲团",
						"三级片", 3000);
				break;
			case R.id.exit:
				// Must run before finish so the duration event is queued and the upload service is
				// started while the context is still valid.
				DataStatisticsSDK.getInstance().exit();
				finish();
				break;
			}

		}
	};

}
