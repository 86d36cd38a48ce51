package com.sellavan.statistic.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Demo screen. Each button sends one sample record through DataStatisticsSDK.
 */
public class DataStatisticsActivity extends Activity {

	private Button button1;

	private Button button2;

	private Button button3;

	private Button button4;

	private Button button5;

	private Button button6;

	private Button button7;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		button1 = (Button) findViewById(R.id.active);
		button1.setOnClickListener(buttonClickListener);
		button2 = (Button) findViewById(R.id.pay);
		button2.setOnClickListener(buttonClickListener);
		button3 = (Button) findViewById(R.id.suggest);
		button3.setOnClickListener(buttonClickListener);
		button4 = (Button) findViewById(R.id.road);
		button4.setOnClickListener(buttonClickListener);
		button5 = (Button) findViewById(R.id.event);
		button5.setOnClickListener(buttonClickListener);
		button6 = (Button) findViewById(R.id.play);
		button6.setOnClickListener(buttonClickListener);
		button7 = (Button) findViewById(R.id.exit);
		button7.setOnClickListener(buttonClickListener);
	}

	/***
	 * 按钮监听器
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			switch (id) {
			case R.id.active:
				// Press this before exit. It sets the start time that the online-duration event is
				// measured from.
				DataStatisticsSDK.getInstance().init(
						DataStatisticsActivity.this);
				break;
			case R.id.pay:
				DataStatisticsSDK.getInstance().commitPayInfo(1, "111111",
						"222", 600, 1, 600, 0);
				break;
			case R.id.suggest:
				DataStatisticsSDK.getInstance().commitSuggestInfo(1, "建议测试",
						"无敌小霸王");
				break;
			case R.id.road:
				// The visit time is sent as a millisecond timestamp in string form, e.g.
				// "1700000000000".
				DataStatisticsSDK.getInstance().commitVisitRoad(
						new Long(System.currentTimeMillis()).toString(), "主页",
						123, "test");
				break;
			case R.id.event:
				DataStatisticsSDK.getInstance().commitEvent(1, "kefujun",
						"这是测试信息");
				break;
			case R.id.play:
				DataStatisticsSDK.getInstance().commitPlayInfo(0, 123456, "肉蒲团",
						"三级片", 3000);
				break;
			// exit queues the duration event and starts the upload service before finish closes
			// this screen.
			case R.id.exit:
				DataStatisticsSDK.getInstance().exit();
				finish();
				break;
			}

		}
	};

}
