/*
 * Base for tasks that produce an InstallResult. execute asks the subclass for a result through
 * createResult, then stamps it with the package name given at construction. runAsync runs the same
 * execute on the background executor.
 */
package com.dalsaria.carpo.task;

import com.dalsaria.carpo.executor.BackgroundExecutor;
import com.dalsaria.carpo.callback.ResultListener;
import com.dalsaria.carpo.task.result.InstallResult;

/**
 * 任务抽象类
 */

public abstract class AbstractTask implements Executable {

    /**
     * 包名
     */
    private String packageName;

    public AbstractTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public InstallResult execute() {
        InstallResult result = createResult(); //由子类实现
        result.setRequestedPackageName(packageName);

        return result;
    }

    /**
     * 子类实现
     */
    protected abstract InstallResult createResult();

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Nothing runs when listener is null; otherwise only onResult is called, on the background
     * thread.
     */
    public void runAsync(final ResultListener listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onResult(AbstractTask.this.execute());
                }
            }
        });
    }

}
