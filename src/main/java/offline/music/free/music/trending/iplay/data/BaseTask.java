/*
 * Base for runnable jobs that carry a public priority and a done flag.
 */
package offline.music.free.music.trending.iplay.data;

public abstract class BaseTask implements Runnable {

    public int priority;
    public boolean done;

    public BaseTask(int priority) {
        this.priority = priority;
    }
}
