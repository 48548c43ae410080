/*
 * Runs background tasks on one shared pool of four threads.
 */
package com.mimelix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（发邮件、微信通知等不阻塞请求的任务）
 */
public class ThreadPoolUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

	public static void execute(Runnable runnable) {
		// When all four threads are busy, new tasks wait in the pool's unbounded queue.
		POOL.execute(runnable);
	}
}
