/*
 * Runs work either on the Android main looper or on background pools, and offers three ways to
 * order it. ChainHandler passes each step's result through a main-thread post into the next step.
 * DelayedTask posts a wrapper to the main looper, which then runs the task inline or on the pool.
 * SerialDelegatedHandler keeps a per-key linked list of steps in a map guarded by
 * synchronized(map), and each finished step starts its successor. The shared pool hands tasks off
 * through a SynchronousQueue, and overflow goes to a backup pool that is built lazily.
 */
package com.obtafen.lukasdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Runs tasks on the main thread or on background thread pools.
 */
object Threads {

    private val logger: Logger = Logger.getLogger(Threads::class)
    private val mainLoopHandler = Handler(Looper.getMainLooper())
    private val serialHandler = SerialDelegatedHandler()
    private const val CORE_POOL_SIZE = 1
    /**
     * With a SynchronousQueue there is no waiting room, so a task submitted while all 20 threads
     * are busy goes to rejectedExecutionHandler.
     */
    private const val MAXIMUM_POOL_SIZE = 20
    private const val KEEP_ALIVE_SECONDS: Long = 3
    private const val BACKUP_POOL_SIZE = 5

        /**
         * An [java.util.concurrent.Executor] that can be used to execute tasks in parallel.
         */
        internal val threadExecutor: Executor
    /**
     * When async is false the runnable runs right away on the caller's thread, which is the main
     * thread when called from a chain step or a DelayedTask wrapper.
     */
    internal fun executeInternal(async: Boolean, runnable: Runnable) {
        if(async) {
            executeAsync(runnable)
        }else{
            runnable.run()
        }
    }

    /**
     * Because ChainHandler.execute starts from a main-thread post, a non-async first task runs on
     * the main thread.
     */
    fun <Type> chain(task: () -> Type) = ChainHandler(task, false)
    fun <Type> chainAsync(task: () -> Type) = ChainHandler(task, true)

    fun delayedAsyncTask(delay: Long, taskItem: Runnable): DelayedTask {
        val task = DelayedTask(taskItem, true)
        task.setDelay(delay)
        return task
    }

    fun delayedTask(delay: Long, taskItem: Runnable): DelayedTask {
        val task = DelayedTask(taskItem, false)
        task.setDelay(delay)
        return task
    }

    fun executeAsync(runnable: Runnable) {
        threadExecutor.execute(runnable)
    }

    fun post(runnable: Runnable) {
        mainLoopHandler.post(runnable)
    }

    fun postDelayed(delay: Long, runnable: Runnable) {
        mainLoopHandler.postDelayed(runnable, delay)
    }

    fun queueAsync(delegated: Any, runnable: Runnable) {
        serialHandler.execute(delegated, runnable)
    }
    fun queueLatestAsync(delegated: Any, runnable: Runnable) {
        serialHandler.executeLast(delegated, runnable)
    }

    /**
     * Runs a chain of tasks; each result is handed to the next step on the main thread.
     */
    class ChainHandler<Type> {
        /**
         * Takes a continuation, starts this step's work, and later calls the continuation on the
         * main thread with the result.
         */
        private val executor: (next: (Type) -> Unit) -> Unit
        constructor(task: () -> Type, async: Boolean) {
            executor = { next ->
                Threads.executeInternal(async) {
                    val o = task()
                    Threads.post {
                        next(o)
                    }
                }
            }
        }

        constructor(action: (next: (Type) -> Unit) -> Unit) {
            executor = action
        }

        /**
         * Wraps the previous executor, so the step runs only after the earlier result arrives on
         * the main thread. For example, chainAsync{load}.chain{parse}.execute{show} runs load on
         * the pool, then parse and show on the main thread.
         */
        private fun <Output> then(async: Boolean, task: (Type) -> Output) = ChainHandler<Output> { next ->
            executor {
                Threads.executeInternal(async) {
                    val o = task(it)
                    Threads.post {
                        next(o)
                    }
                }
            }
        }

        fun <Output> chain(task: (Type) -> Output) = then(false, task)

        fun <Output> chainAsync(task: (Type) -> Output) = then(true, task)

        /**
         * Nothing runs until this is called. Calling it twice invokes the whole executor chain
         * twice, so every step is re-run.
         */
        fun execute(task: (Type) -> Unit) = Threads.post {
            executor {
                task(it)
            }
        }
    }

    /**
     * The state moves from pending to either done or cancelled only once, with each check and
     * change made under this object's monitor.
     */
    class DelayedTask(task: Runnable, async: Boolean) {
        @Volatile
        private var task: Runnable? = null

        @Volatile
        var isDone: Boolean = false

        @Volatile
        var isCancelled: Boolean = false
            private set

        init {
            this.task = task
        }

        /**
         * Does nothing once the wrapper has marked the task done. removeCallbacks only stops a
         * post that has not fired yet.
         */
        fun cancel() {
            synchronized(this) {
                if (isDone || isCancelled) return

                isCancelled = true
                mainLoopHandler.removeCallbacks(taskWrapper)
            }
        }

        /**
         * isDone is set under the lock so a racing cancel or setDelay sees it. The task itself
         * runs outside the lock, so a long task never blocks those calls. Clearing the reference
         * releases the runnable after its single run.
         */
        private val taskWrapper = Runnable {
            synchronized(this@DelayedTask) {
                if (isDone || isCancelled) return@Runnable

                isDone = true
            }
            val task = this@DelayedTask.task ?: return@Runnable
            this@DelayedTask.task = null

            executeInternal(async, task)
        }

        val isPending: Boolean
            get() = !isDone && !isCancelled

        /**
         * Replaces any pending post rather than adding a second one. A negative delay is clamped,
         * so setDelay(-50) posts with a delay of 0.
         */
        fun setDelay(delay: Long) {
            synchronized(this) {
                if (isDone || isCancelled) return
                mainLoopHandler.removeCallbacks(taskWrapper)
                mainLoopHandler.postDelayed(taskWrapper, max(0L, delay))
            }
        }
    }
    /**
     * A key is present in map while a task for it is running or scheduled, and its value is the
     * current head of that key's chain.
     */
    class SerialDelegatedHandler {

        private val map = ConcurrentHashMap<Any, ChainedExecutor>()

            /**
             * Appends to the end of the key's chain, so tasks for one key run one at a time in
             * submission order, while different keys run in parallel.
             */
            fun execute(delegated: Any, task: Runnable) {
                synchronized(map) {
                    val executor = map[delegated]
                    if (executor == null) {
                        val chainedExecutor = ChainedExecutor(delegated, task)
                        map[delegated] = chainedExecutor
                        chainedExecutor.execute()
                    } else {
                        executor.chain(task)
                    }
                }
            }

        /**
         * Replaces everything queued after the current head. For example, with A running and B and
         * C queued, executeLast(D) means only D runs after A.
         */
        fun executeLast(delegated: Any, task: Runnable) {
            synchronized(map) {
                val executor = map[delegated]
                if (executor == null) {
                    val chainedExecutor = ChainedExecutor(delegated, task)
                    map[delegated] = chainedExecutor
                    chainedExecutor.execute()
                } else {
                    executor.setNext(task)
                }
            }
        }

        inner class ChainedExecutor(
            private val delegated: Any,
            private val task: Runnable
        ) :
            Runnable {
            /**
             * Read and written only while map is locked, by chain, setNext and run.
             */
            private var next: ChainedExecutor? = null
            fun chain(task: Runnable) {
                val next = next
                if (next == null) {
                    this.next = ChainedExecutor(delegated, task)
                } else {
                    next.chain(task)
                }
            }

            /**
             * Each step hops through the main looper before starting on a pool thread.
             */
            fun execute() = Threads.post {
                Threads.executeAsync(this)
            }

            /**
             * The finally block starts the successor, or removes the key, even when the task
             * throws. Moving the map entry to next keeps later appends walking from the live head.
             */
            override fun run() {
                try {
                    task.run()
                } finally {
                    synchronized(map) {
                        val next = next
                        if (next != null) {
                            map[delegated] = next
                            next.execute()
                        } else {
                            map.remove(delegated)
                        }
                    }
                }
            }

            fun setNext(task: Runnable) {
                next = ChainedExecutor(delegated, task)
            }
        }
    }

        /**
         * Rejecting execution is caused by exceeding the maximum pool size.
         *
         * Rejected tasks are handed to a backup pool instead.
         */
        private val rejectedExecutionHandler: RejectedExecutionHandler =
            object : RejectedExecutionHandler {

                // Both backup fields stay null until the first rejection.
                private var backupExecutorQueue: BlockingQueue<Runnable>? = null


                //Add a backup ThreadPoolExecutor
                private var backupExecutor: ThreadPoolExecutor? = null

                // Runs on the submitting thread. The lock ensures that only one backup pool is
                // ever created.
                override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
                    logger.warn("Exceeded ThreadPoolExecutor pool size")

                    // Create a backup pool if needed.
                    synchronized(this) {
                        if (backupExecutor == null) {
                            backupExecutorQueue = LinkedBlockingQueue()
                            // Five fixed threads over an unbounded LinkedBlockingQueue, so the
                            // backup pool queues surplus tasks instead of rejecting them.
                            backupExecutor =
                                ThreadPoolExecutor(
                                    BACKUP_POOL_SIZE,
                                    BACKUP_POOL_SIZE,
                                    KEEP_ALIVE_SECONDS,
                                    TimeUnit.SECONDS,
                                    backupExecutorQueue!!,
                                    threadFactory
                                )
                            // Lets all five backup threads exit after 3 seconds idle, so the pool
                            // costs nothing while unused.
                            backupExecutor!!.allowCoreThreadTimeOut(true)
                        }
                    }
                    backupExecutor!!.execute(r)
                }
            }

        /**
         * A [ThreadFactory] that generates numbered thread names.
         * These names can be used to identify ThreadPool
         * threads with the various tracing and debugging tools available.
         */
        private val threadFactory: ThreadFactory = object : ThreadFactory {
            // The main and backup pools share this factory, so the counter numbers their threads
            // as one sequence: WorkerThread #1, #2 and so on.
            private val mCount = AtomicInteger(1)
            override fun newThread(r: Runnable): Thread {
                return Thread(r, "WorkerThread #" + mCount.getAndIncrement())
            }
        }

        /**
         * Keeps one core thread alive. Extra threads up to 20 are created on demand and exit after
         * 3 seconds idle. The rejection handler is attached before the executor is published, so
         * it is in place before any task is submitted.
         */
        init {
            val local = ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                SynchronousQueue(),
                threadFactory
            )
            local.rejectedExecutionHandler = rejectedExecutionHandler
            threadExecutor = local
        }
}
