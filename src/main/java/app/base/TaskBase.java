package app.base;

/**
 * Base class of the project's tasks; it holds nothing itself.
 */
public abstract class TaskBase {
}
