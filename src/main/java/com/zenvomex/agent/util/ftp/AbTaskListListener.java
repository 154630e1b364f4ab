package com.zenvomex.agent.util.ftp;

import java.util.List;

/**
 * 
 * 类说明 : 用于列表的自定义线程回调处理泛型接口.
 */
public abstract class AbTaskListListener extends AbTaskListener {
	/**
	 * 完成后需做的事情，例如UI控件的更新
	 */
	public abstract void update(List<?> list);


	/**
	 * 需要过一段时间做什么事情，放入子线程里执行的方法
	 */
	public abstract List<?> getList();
}
