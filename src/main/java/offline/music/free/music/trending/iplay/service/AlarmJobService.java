/*
 * Keeps PlayService going on a timer: each run of job 1 schedules the next run and starts
 * PlayService if it is not running.
 */
package offline.music.free.music.trending.iplay.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.SystemUtils;

public class AlarmJobService extends JobService {

  @Override
  public boolean onStartJob(JobParameters params) {
    // Other job ids are ignored and finish at once.
    if (params.getJobId() == 1) {
      // The job has no period, so it reschedules itself on every run to form a chain.
      scheduleJob();
      if (!SystemUtils.isServiceRunning(this, PlayService.class)) {
        PlayService.startWithAction(this, "");
      }
    }
    // The work above is done when this returns, so false tells JobScheduler the job is finished
    // (no jobFinished call is pending).
    return false;
  }

  private void scheduleJob() {
    JobScheduler mJobScheduler =
        (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    JobInfo.Builder builder =
        new JobInfo.Builder(1, new ComponentName(AppContext.getContext(), AlarmJobService.class));
    // toMillis on MILLISECONDS returns the value unchanged, so the next run waits 1,500,000 ms (25
    // minutes) to 1,800,000 ms (30 minutes).
    builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500000L));
    builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800000L));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Requires a non-roaming network, a type available from API 24 on.
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
    }
      if (mJobScheduler != null) {
          mJobScheduler.schedule(builder.build());
      }
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // Returning false asks JobScheduler not to retry a job stopped early.
    return false;
  }
}
