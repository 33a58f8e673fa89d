/*
 * Defers a task until start() is called. A launch() before start() only marks the task as pending,
 * so several early launches collapse into one run inside start(). After start(), each launch()
 * runs the task at once. With of(false, ...), the task is handed to Threads.executeAsync instead
 * of run directly.
 */
package com.obtafen.lukasdk.lifecycle

import com.obtafen.lukasdk.utils.Threads

class TaskRunner(private val task: Runnable) {
	var STOPPED: Int = 0
		private set
	val LAUNCH_WHEN_STARTED: Int = 1
	val LAUNCH_NOW: Int = 2
	private var status: Int = STOPPED

	fun launch() {
		if (status == LAUNCH_NOW)
			task.run()
		else if (status == STOPPED)
			status = LAUNCH_WHEN_STARTED
	}

	fun launchDelayed() {
		Threads.post { launch() }
	}

	fun start() {
		// 0 is the STOPPED state.
		if (status == 0)
			status = LAUNCH_NOW
		else if (status == LAUNCH_WHEN_STARTED) {
			status = LAUNCH_NOW
			task.run()
		}
	}

	companion object {

		fun of(direct: Boolean, task: Runnable): TaskRunner {
			return if (direct)
				TaskRunner(task)
			else
				TaskRunner(Runnable { Threads.executeAsync(task) })
		}
	}
}
