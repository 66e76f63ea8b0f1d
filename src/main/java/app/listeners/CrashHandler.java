/*
 * Uncaught-exception handler tied to one Activity. It logs the throwable's message, cause and
 * stack trace under the tag ERROR, opens LoginActivity, finishes that Activity and ends the
 * process with status 0.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.s9h.stariptv9.LoginActivity;

import java.util.Arrays;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(this.activity, LoginActivity.class);
        StringBuilder builder = new StringBuilder();
        Log.d("ERROR", builder.append("---------").append(throwable.getMessage()).toString());
        Log.d("ERROR", "--------" + throwable.getCause());
        Log.d("ERROR", "--------" + Arrays.toString(throwable.getStackTrace()));
        this.activity.startActivity(intent);
        this.activity.finish();
        // System.exit does not return, so no later handler or code in the crashing thread runs
        // after the restart request.
        System.exit(0);
    }
}
