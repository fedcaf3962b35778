/*
 * Queues the first keep-alive job each time the process starts, but only on API 21 and later, and
 * only when no job with id 1 is already pending.
 */
package offline.music.free.music.trending.iplay;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import offline.music.free.music.trending.iplay.service.AlarmJobService;

/**
 * Last step of the application's start: queues the first run of the keep-alive job (id 1), which
 * AlarmJobService then re-queues itself on every run.
 */
public enum AppStartup {
    INSTANCE;

    public void init(Application application) {
        // JobScheduler arrived in Lollipop, so older devices get no job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        JobScheduler scheduler = (JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) return;
        // Checking pending jobs first keeps a restart from touching the queued run, because
        // schedule() with the same id replaces the existing job and restarts its latency.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getId() == 1) return;
        }
        // Runs no sooner than 1,500,000 ms (25 minutes) and no later than 1,800,000 ms (30
        // minutes) after it is scheduled.
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(application, AlarmJobService.class))
                .setMinimumLatency(1500000L)
                .setOverrideDeadline(1800000L)
                .build());
    }
}
