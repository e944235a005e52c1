/*
 * Lazily builds one process-wide executor whose fixed pool of five threads runs submitted tasks;
 * at most five run at once and the rest wait in its queue.
 */
package com.component.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared thread pool for network and image tasks.
 */
public class TaskExecutor {

	private static TaskExecutor instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	private TaskExecutor() {}

	/**
	 * Synchronized so that two first callers cannot each create a pool.
	 */
	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}
}
