/*
 * Walks a directory tree for files whose lowercased extension belongs to one of the configured
 * categories, gathering absolute paths per category. scan() sorts the root's direct entries
 * itself, queues each subdirectory in the shared pendingDirs queue, then runs one worker per
 * top-level directory on a fixed pool. Every worker drains the same queue and pushes newly found
 * subdirectories back onto it. An instance must come from the Builder, since resultMap and
 * pendingDirs are only created in its configure step. scan() blocks its caller until the pool
 * terminates.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Collects file paths per category by extension. Handler messages: what 1 with a path and the
 * percent in arg1, what 2 with the root path once the walk ends, then what 0 with the result map.
 */
public class MusicScanner {
    private String rootPath;
    /**
     * Category name to the set of lowercase extensions, without the dot, that belong to it.
     */
    private Map<String, Set<String>> extensionMap;
    /**
     * Category name to collected paths; each set is synchronized because several workers add to it
     * at once.
     */
    private ConcurrentHashMap<String, Set<String>> resultMap;
    /**
     * Directories still to be listed, shared by every worker.
     */
    private ConcurrentLinkedQueue<File> pendingDirs;
    /**
     * Directories found so far; the progress denominator, so it grows during the walk.
     */
    private int dirCount;
    /**
     * Directories already taken from the queue; the progress numerator.
     */
    private int scannedCount;
    /**
     * Last percent sent, so a message goes out only when the integer percent changes.
     */
    private int progress;

    private Handler handler = null;

    public void scan() {
        // Nothing is sent at all when the root is unset, missing or a plain file.
        if (rootPath == null) {
            return;
        }
        File rootFile = new File(rootPath);
        if (!rootFile.exists() || rootFile.isFile()) {
            return;
        }
        // One empty synchronized set per category, so every category appears in the result even
        // with no matches.
        for (String key : extensionMap.keySet()) {
            resultMap.put(key, Collections.synchronizedSet(new HashSet<String>()));
        }
        // Names starting with a dot are skipped, which leaves out hidden files and directories.
        File[] files = rootFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return !s.startsWith(".");
            }
        });

        List<Runnable> tasks = new ArrayList<Runnable>();
        for (File file : files) {
            if (!file.isDirectory()) {
                for (Map.Entry<String, Set<String>> entry : extensionMap.entrySet()) {
                    // Text after the last dot, lowercased: "Song.MP3" gives "mp3"; a name with no
                    // dot yields the whole name lowercased.
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
                    if (entry.getValue().contains(extension)) {
                        resultMap.get(entry.getKey()).add(file.getAbsolutePath());
                        // A file is added to at most one category, the first in the map's
                        // iteration order whose set holds its extension.
                        break;
                    }
                }
            } else {
                pendingDirs.offer(file);
                dirCount++;
                // Each task drains the shared queue rather than one fixed directory, so a worker
                // whose turn comes after the queue empties returns at once.
                tasks.add(new Runnable() {
                    @Override
                    public void run() {
                        scanSubDirs();
                    }
                });
            }

            //update progress
            int progress_ = dirCount > 0 ? scannedCount * 100 / dirCount : 0;
            if (progress != progress_) {
                progress = progress_;
                Message newMsg = Message.obtain();
                newMsg.what = 1;
                newMsg.obj = file.getAbsolutePath();
                newMsg.arg1 = progress;
                handler.sendMessage(newMsg);
            }
        }
        // One thread per available processor; further tasks wait in the pool's queue.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        for (Runnable task : tasks) {
            executor.submit(task);
        }
        executor.shutdown();
        // Polls once a second until every worker has returned, so the result map is complete
        // before the final messages go out.
        while (!executor.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = rootPath;
        handler.sendMessage(msg);
        Message newMsg = Message.obtain();
        newMsg.what = 0;
        newMsg.obj = resultMap;
        handler.sendMessage(newMsg);
    }

    private void scanSubDirs() {
        while (!pendingDirs.isEmpty()) {
            File directory = pendingDirs.poll();
            // isEmpty and poll are separate steps, so another worker may take the last directory
            // in between; poll then returns null and this worker stops.
            if (directory == null) {
                break;
            }
            scannedCount++;
            File[] subFiles = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return !name.startsWith(".");
                }
            });
            // listFiles returns null when a directory cannot be read; it still counts as scanned.
            if (subFiles == null) {
                continue;
            }
            for (File file : subFiles) {
                if (!file.isDirectory()) {
                    for (Map.Entry<String, Set<String>> entry : extensionMap.entrySet()) {
                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
                        if (entry.getValue().contains(extension)) {
                            resultMap.get(entry.getKey()).add(file.getAbsolutePath());
                            break;
                        }
                    }
                } else {
                    // Subdirectories go back on the shared queue for whichever worker polls next.
                    pendingDirs.offer(file);
                    dirCount++;
                }
                //update progress
                int progress_ = scannedCount * 100 / dirCount;
                if (progress != progress_) {
                    progress = progress_;
                    Message newMsg = Message.obtain();
                    newMsg.what = 1;
                    newMsg.obj = file.getAbsolutePath();
                    newMsg.arg1 = progress;
                    handler.sendMessage(newMsg);
                }
            }
        }
    }

    public static class Builder {
        private String rootPath;
        private Map<String, Set<String>> extensionMap;
        private Handler handler;

        public Builder(Handler handler) {
            this.handler = handler;
        }

        public Builder setRootPath(String rootPath) {
            this.rootPath = rootPath;
            return this;
        }

        public Builder setExtensionMap(Map<String, Set<String>> extensionMap) {
            this.extensionMap = extensionMap;
            return this;
        }


        /**
         * Each build gets a fresh result map and queue; extensionMap must be set before build, as
         * its size is read here.
         */
        private void configure(MusicScanner finder) {
            finder.rootPath = this.rootPath;
            finder.extensionMap = this.extensionMap;
            finder.handler = this.handler;
            finder.resultMap = new ConcurrentHashMap<String, Set<String>>(extensionMap.size());
            finder.pendingDirs = new ConcurrentLinkedQueue<File>();
        }

        public MusicScanner build() {
            MusicScanner finder = new MusicScanner();
            configure(finder);
            return finder;
        }

    }
}
