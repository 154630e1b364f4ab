package com.zenvomex.agent.util.ftp;

/**
 * 
 * 类说明 : task listener
 */
public class AbTaskListener {
	/**
	 * 完成后需做的事情，例如UI控件的更新
	 */
	public void update() {
		
	}

	/**
	 * UI进程在执行publish时候同时会执行的方法，通常是进度条更新
	 */
	public void onProgressUpdate(Integer... values) {
		
	}

	/**
	 * 需要过一段时间做什么事情，放入子线程里执行的方法
	 */
	public void get() {
		
	}
}
