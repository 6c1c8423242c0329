/*
 * An edge navigator whose handle() result, used for the left D-pad edge, comes from a
 * KeyCondition, or is false when none is given.
 */
package com.dalsaria.colorado.ui.control.keyhandler;

/**
 * 定义一个按键处理逻辑，其执行前必须满足约定条件
 */
public class ConditionalKeyHandler extends EdgeKeyNavigator {

	private KeyCondition condition;

	/**
	 * 返回前置条件的检测结果；未设置条件时返回 false
	 */
	@Override
	public boolean handle() {
		if (condition != null) {
			return condition.matches();
		} else {
			return false;
		}
	}

	public ConditionalKeyHandler(KeyCondition condition) {
		this.condition = condition;
	}
}
