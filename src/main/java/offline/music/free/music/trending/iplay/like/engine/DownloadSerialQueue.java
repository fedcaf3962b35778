/*
 * enqueue adds a task under the lock, announces a change and calls startNext. startNext claims the
 * head of the waiting list as the working task and starts it outside the lock. When FileDownloader
 * reports the task over, the working slot is cleared and startNext chains to the next task, so at
 * most one task runs at a time. The shutdown flag stops all of this for good, and every public
 * query reads the same two fields under the object's monitor.
 */
package offline.music.free.music.trending.iplay.like.engine;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs one download task at a time in the order queued, like FileDownloader's FileDownloadSerialQueue, and also lets
 * the engine look into the queue: take a waiting task out, ask whether a task id is queued or running, and get the
 * running task. DownloadCenter hears when the queue changes and when it runs empty.
 */
public class DownloadSerialQueue implements BaseDownloadTask.FinishListener {
    private final LinkedList<BaseDownloadTask> waiting = new LinkedList<>();
    private BaseDownloadTask working;
    private boolean shutdown;

    public void enqueue(BaseDownloadTask task) {
        synchronized (this) {
            if (shutdown) return;
            waiting.add(task);
        }
        DownloadCenter.getInstance().notifyQueue(false);
        // If a task is already working, this call returns at once and the new task waits for over
        // to start it.
        startNext();
    }

    private void startNext() {
        BaseDownloadTask next;
        synchronized (this) {
            // A running task blocks the start; over clears it first, so the chain only moves on
            // once a task has finished.
            if (shutdown || working != null) return;
            if (waiting.isEmpty()) {
                // The empty event fires every time startNext finds nothing waiting, including
                // right after the last task finishes.
                DownloadCenter.getInstance().notifyQueue(true);
                return;
            }
            next = working = waiting.poll();
        }
        // The listener is attached before start, so a task that finishes at once still reaches
        // over.
        next.addFinishListener(this);
        next.start();
    }

    /** Called by FileDownloader when the running task completes, fails or is paused. */
    @Override
    public void over(BaseDownloadTask task) {
        // The listener is detached so this queue hears each task end only once.
        task.removeFinishListener(this);
        synchronized (this) {
            // Only the current task frees the slot; an unrelated finish leaves the running task in
            // place.
            if (task == working) working = null;
        }
        startNext();
    }

    /** Takes a waiting task out of the queue; false when no waiting task has this id (it may be running). */
    public synchronized boolean remove(int taskId) {
        for (Iterator<BaseDownloadTask> it = waiting.iterator(); it.hasNext(); ) {
            if (it.next().getId() == taskId) {
                it.remove();
                DownloadCenter.getInstance().notifyQueue(false);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean contains(int taskId) {
        if (working != null && working.getId() == taskId) return true;
        for (BaseDownloadTask task : waiting) {
            if (task.getId() == taskId) return true;
        }
        return false;
    }

    public synchronized BaseDownloadTask getCurrentTask() {
        return working;
    }

    public synchronized int getWorkingTaskId() {
        // 0 stands for no running task, so callers compare ids without a null check.
        return working == null ? 0 : working.getId();
    }

    public synchronized int getWaitingTaskCount() {
        return waiting.size();
    }

    /** Stops the queue: pauses the running task and hands back the waiting ones. */
    public List<BaseDownloadTask> shutdown() {
        BaseDownloadTask running;
        List<BaseDownloadTask> left;
        synchronized (this) {
            // The flag is set first, so enqueue and startNext stop accepting work even while the
            // running task is still being paused.
            shutdown = true;
            running = working;
            working = null;
            left = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (running != null) {
            // The listener is removed before pause, so the pause does not come back through over
            // and start the next task.
            running.removeFinishListener(this);
            running.pause();
        }
        return left;
    }
}
