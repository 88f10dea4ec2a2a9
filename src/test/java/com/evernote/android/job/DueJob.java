package com.evernote.android.job;

import android.content.Context;
import android.os.Bundle;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Test helper: runs a request's job as android-job runs a due one, made by the job creator that
 * the running app added last (each test's app adds its own to android-job's process-wide manager).
 */
public final class DueJob {
    private DueJob() {
    }

    @SuppressWarnings("unchecked")
    public static Job.Result run(Context context, JobRequest request) throws ReflectiveOperationException {
        Field creators = JobCreatorHolder.class.getDeclaredField("mJobCreators");
        creators.setAccessible(true);
        List<JobCreator> all = (List<JobCreator>) creators.get(JobManager.instance().getJobCreatorHolder());
        Job job = all.get(all.size() - 1).create(request.getTag());
        return job.setContext(context).setRequest(request, Bundle.EMPTY).runJob();
    }
}
