/*
 * Shared numeric codes and key strings for the statistics SDK. The type codes label each queued
 * record, the event codes select a kind of event for commitEvent, and the strings are field names,
 * such as the two login keys DataStatisticsSDK.login puts into its JSON body. The type and event
 * code sets both start at 1 and overlap in value, so a code only has meaning together with the
 * field it is stored in.
 */
package com.sellavan.statistic.www.constant;

public class DataStatisticsConstantDefine {

	// 数据类型
	public static final int SDK_DATA_TYPE_INIT = 1;
	/**
	 * Record type codes, stored in DataStatisticalDataInfo.type by the matching DataStatisticsSDK
	 * methods (init 1 through play 6).
	 */
	public static final int SDK_DATA_TYPE_PAY = 2;
	public static final int SDK_DATA_TYPE_SUGGEST = 3;
	public static final int SDK_DATA_TYPE_VISIT_ROAD = 4;
	public static final int SDK_DATA_TYPE_EVENT = 5;
	public static final int SDK_DATA_TYPE_PLAY = 6;

	// CMD项
	public static final int SDK_DATA_EVENT_SEARCH = 1;
	/**
	 * Event codes, passed as eventType to commitEvent; the test screen uses 1 for search.
	 */
	public static final int SDK_DATA_EVENT_SHARE = 2;
	public static final int SDK_DATA_EVENT_COLLECT = 3;
	public static final int SDK_DATA_EVENT_LOGIN = 4;
	public static final int SDK_DATA_EVENT_REGISTER = 5;
	public static final int SDK_DATA_EVENT_RECOMMEND = 6;
	/**
	 * Set by DataStatisticsSDK.exit, with the elapsed milliseconds as the event name.
	 */
	public static final int SDK_DATA_EVENT_ONLINE_DURATION = 7;

	// 用户信息数据
	public static final String KEY_NAME_ACCOUNT = "account";
	/**
	 * Field names describing the user, app and device.
	 */
	public static final String KEY_NAME_CHANNEL_ID = "channel_id";
	public static final String KEY_NAME_OPERATER = "operater";
	public static final String KEY_NAME_SUB_CHANNEL_ID = "sub_channel_id";
	public static final String KEY_NAME_APP_VER = "app_ver";
	public static final String KEY_NAME_APP_NAME = "app_name";
	public static final String KEY_NAME_SDK_VER = "sdk_ver";
	public static final String KEY_NAME_SCREEN_WIDTH = "screen_width";
	public static final String KEY_NAME_SCREEN_HEIGHT = "screen_height";
	/**
	 * Device and subscriber identifier field names.
	 */
	public static final String KEY_NAME_IMEI = "imei";
	public static final String KEY_NAME_IMSI = "imsi";
	public static final String KEY_NAME_HEAD = "head";
	public static final String KEY_NAME_OPERATING_SYSTEM = "system";
	public static final String KEY_NAME_MOBILE_MODE = "mode";

	// 通用
	public static final String KEY_NAME_TIME = "time";
	public static final String KEY_NAME_NET_TYPE = "net_type";

	// 登陆相关信息
	public static final String KEY_NAME_LOGIN_NAME = "login_name";
	/**
	 * With the login name key, forms the whole JSON body that login posts.
	 */
	public static final String KEY_NAME_LOGIN_PASSWORD = "login_password";

	// 频道信息
	public static final String KEY_NAME_COLUMN_ID = "column_id";
	public static final String KEY_NAME_COLUMN_NAME = "column_name";
	public static final String KEY_NAME_CACHE_TIMES = "cache_times";
	/**
	 * Its string is "duration", not a name matching the constant.
	 */
	public static final String KEY_NAME_VIDEO_PLAY_TIMES = "duration";
	public static final String KEY_NAME_SEARCH_TIMES = "search_times";
	public static final String KEY_NAME_SHARE_TIMES = "share_times";
	public static final String KEY_NAME_COLLECT_TIMES = "collect_times";
	public static final String KEY_NAME_COLLECT_CONTENT = "collect_content";
	public static final String KEY_NAME_SEARCH_KEY = "search_key";
	public static final String KEY_NAME_SHARE_DES = "share_des";
	public static final String KEY_NAME_SHARE_CONTENT = "share_content";
	public static final String KEY_NAME_BANNER_ID = "banner_id";
	public static final String KEY_NAME_BANNER_CLICK_TIMES = "banner_click_times";
	public static final String KEY_NAME_VIDEO_ID = "video_id";
	public static final String KEY_NAME_VIDEO_NAME = "video_name";
	/**
	 * Its string is "video_click_time", singular.
	 */
	public static final String KEY_NAME_VIDEO_CLICK_TIMES = "video_click_time";

	// 支付
	public static final String KEY_NAME_PAY_ORDER_ID = "order_id";
	/**
	 * Payment field names, matching commitPayInfo's parameters.
	 */
	public static final String KEY_NAME_PAY_POINT = "pay_point";
	public static final String KEY_NAME_PAY_SP_CODE = "pay_sp_code";
	public static final String KEY_NAME_PAY_PRICE = "pay_price";
	public static final String KEY_NAME_PAY_STATE = "pay_state";
	public static final String KEY_NAME_PAY_SUCCESS_PRICE = "pay_success_price";
	public static final String KEY_NAME_PAY_ERROR_CODE = "pay_error_code";
	
	// 注册
	public static final String KEY_NAME_REGISTER_NAME = "register_name";
	/**
	 * Registration field names; none of the methods shown here uses them.
	 */
	public static final String KEY_NAME_REGISTER_PASSWORD = "register_password";
	public static final String KEY_NAME_REGISTER_SEX = "register_sex";
	public static final String KEY_NAME_REGISTER_AGE = "register_age";
	public static final String KEY_NAME_REGISTER_NICKNAME = "register_nickname";
	public static final String KEY_NAME_REGISTER_ADDRESS = "register_addr";
	public static final String KEY_NAME_REGISTER_PHONENUM = "register_phonenum";
	public static final String KEY_NAME_REGISTER_EMAIL = "register_email";
	
	// 建议
	public static final String KEY_NAME_SUGGEST_TYPE = "suggest_type";
	/**
	 * Suggestion field names; commitSuggestInfo takes a type, content and nickname, but no phone
	 * number.
	 */
	public static final String KEY_NAME_SUGGEST_CONTENT = "suggest_content";
	public static final String KEY_NAME_SUGGEST_NICKNAME = "suggest_nickname";
	public static final String KEY_NAME_SUGGEST_PHONENUM = "suggest_phonenum";
	
	// 访问路径
	public static final String KEY_NAME_PAGE_NAME = "page_name";
	/**
	 * Visit-path field names for commitVisitRoad's page name and page ID.
	 */
	public static final String KEY_NAME_PAGE_ID = "page_id";

	// 事件项
	public static final String KEY_NAME_EVENT_TYPE = "event_type";
	/**
	 * Event field names, matching commitEvent's type, name and custom string.
	 */
	public static final String KEY_NAME_EVENT_NAME = "event_name";
	public static final String KEY_NAME_EVENT_SELF_DEFINE = "event_self_define";
	
}
