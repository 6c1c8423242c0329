package app.task.executor;

import java.util.concurrent.Executor;

public final class Schedulers {
    /** Runs the work on the calling thread. */
    public static final TaskExecutor DIRECT = new TaskExecutor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static final TaskExecutor MAIN_THREAD = new MainThreadExecutor();

    /** Runs each piece of work on a thread of its own. */
    public static final TaskExecutor NEW_THREAD = new TaskExecutor() {
        @Override
        public void execute(Runnable command) {
            new Thread(command).start();
        }
    };

    private Schedulers() {
    }

    public static TaskExecutor fromExecutor(final Executor executor) {
        return new TaskExecutor() {
            @Override
            public void execute(Runnable command) {
                executor.execute(command);
            }
        };
    }
}
