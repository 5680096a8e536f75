package standin;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Queue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Stand-in for the system's job runner, which Robolectric leaves out (its JobScheduler only keeps
 * the jobs): work enqueued for a JobIntentService is run as the system would, one item at a time
 * through the service's onHandleWork, here on the main looper.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class StandInJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** Work that came up while another item ran, in the order it was enqueued. */
    private final Queue<Runnable> waiting = new ArrayDeque<>();
    private boolean running;

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        int result = super.enqueue(job, work);
        ComponentName service = job.getService();
        Intent intent = work.getIntent();
        new Handler(Looper.getMainLooper()).post(() -> handOn(() -> run(service, intent)));
        return result;
    }

    /**
     * Creating a service runs the main looper, so a later item can come up while one runs; it
     * waits, and is handed on after the running one, one at a time.
     */
    private void handOn(Runnable item) {
        if (running) {
            waiting.add(item);
            return;
        }
        running = true;
        try {
            for (Runnable next = item; next != null; next = waiting.poll()) {
                next.run();
            }
        } finally {
            running = false;
            waiting.clear();
        }
    }

    private static void run(ComponentName component, Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
            Method handle = null;
            for (Class<?> c = type; handle == null && c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals("onHandleWork") && method.getParameterCount() == 1) {
                        handle = method;
                    }
                }
            }
            handle.setAccessible(true);
            handle.invoke(controller.get(), intent);
            controller.destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
