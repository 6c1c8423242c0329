package com.dalsaria.ralrerix.hades.statisticians.crash.base;

import com.dalsaria.ralrerix.hades.statisticians.AbstractStatistician;

/**
 * 异常捕捉
 */

public abstract class BaseCrashStatistician extends AbstractStatistician {
}
