package com.dalsaria.leard.market.ui.secondary.app.event;

import java.io.Serializable;

/**
 * <pre>
 *      PackageName:com.dalsaria.leard.market.ui.secondary.app.event
 *      Description: 过滤选择变化事件
 * </pre>
 */
public class FilterChangeEvent implements Serializable {
}
