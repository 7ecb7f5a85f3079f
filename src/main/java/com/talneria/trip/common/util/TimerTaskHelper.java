/*
 * Wraps a java.util.Timer that runs a Runnable after delay and then every period milliseconds,
 * optionally gated by a Condition checked before each run. start creates the task and timer only
 * when no task is active. stop cancels both and clears the fields, so a later start builds a fresh
 * Timer.
 */
package com.talneria.trip.common.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * timer task
 */
public class TimerTaskHelper {

    private TimerTask mTask;
    private Timer mTimer;
    private Runnable taskRunnable;
    private long delay;
    private long period;
    private String timerName = "TimerTaskHelper";
    private Condition condition;

    public TimerTaskHelper(Runnable taskRunnable, long delay, long period, Condition condition) {
        this.taskRunnable = taskRunnable;
        this.delay = delay;
        this.period = period;
        this.condition = condition;
    }

    public TimerTaskHelper(Runnable taskRunnable, long delay, long period) {
        this(taskRunnable,delay,period,null);
    }

    private TimerTask getTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A false condition cancels the whole timer from inside its own thread, so this
                // run and all later ones are skipped.
                if (condition != null && !condition.eval()) {
                    stop();
                } else {
                    taskRunnable.run();
                }
            }
        };
        return task;
    }

    public void start() {
        if (mTask == null) {
            mTask = getTask();
            if (mTimer == null) {
                mTimer = new Timer(timerName);
            }
            // Timer.schedule with a period is fixed-delay, so each run is timed from when the
            // previous one actually ran. A negative delay or a period of zero or less throws
            // IllegalArgumentException.
            mTimer.schedule(mTask, delay, period);
        }
    }

    public void stop() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * execute conditions
     */
    public interface Condition {
        /**
         * execute conditions
         *
         * @return true to run the task, false to stop the timer
         */
        boolean eval();
    }

    /**
     * The new name only takes effect the next time start creates a Timer.
     */
    public void setTimerName(String timerName) {
        this.timerName = timerName;
    }
}
