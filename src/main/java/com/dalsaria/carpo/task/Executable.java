/*
 * Single-method contract that produces an InstallResult from a task.
 */
package com.dalsaria.carpo.task;

import com.dalsaria.carpo.task.result.InstallResult;

/**
 * 任务执行接口
 */

public interface Executable {
    InstallResult execute();
}
