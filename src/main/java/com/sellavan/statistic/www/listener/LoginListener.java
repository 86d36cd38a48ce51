package com.sellavan.statistic.www.listener;

/***
 * 登陆监听器. Called on the SDK's task thread once the statistics server has answered.
 */
public interface LoginListener {

	void onLoginResult(boolean success);
}
