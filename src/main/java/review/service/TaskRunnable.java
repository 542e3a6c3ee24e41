/*
 * Abstract Runnable base that declares no members of its own.
 */
package review.service;

public abstract class TaskRunnable implements Runnable {
}
