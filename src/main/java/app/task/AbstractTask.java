/*
 * Abstract task that is both a TaskBase and a TaskListener.
 */
package app.task;

import app.base.TaskBase;
import app.listener.TaskListener;

public abstract class AbstractTask extends TaskBase implements TaskListener {
    /**
     * Each concrete subclass must implement this, since no default body exists.
     */
    public abstract void execute();
}
