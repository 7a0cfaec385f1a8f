/*
 * Abstract base screen that stores itself as its context in onCreate and then calls the subclass's
 * doInit, so doInit always runs after super.onCreate with ctx already set.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

    private final static String TAG = "BaseActivity";

    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate...");
        ctx = this;
        doInit();
    }

    /**
     * Launches a screen by class using ctx, which exists only after onCreate has run.
     */
    protected void startActivity(Class<? extends Activity> activity){
        startActivity(new Intent(ctx, activity));
    }

    protected void showTip(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void doInit();

    /**
     * By default statistics are reported for every start and stop; subclasses override this.
     */
    public boolean needStatistics(boolean isStart){
        return true;
    }
}
