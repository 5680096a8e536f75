package com.norradex.igao.igao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.qnble.utils.BleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.BandStandIn;
import standin.ScaleStandIn;

/**
 * The app's start under Robolectric, as Android starts it: the manifest's Application, then the
 * launcher activity, with the backend, band and scale stand-ins running. It prints what the
 * screen shows. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer(BackendServer.DEFAULT_PORT, "stubs/standin/users.properties").start();
        shadowOf(BleUtils.getBluetoothAdapter(app)).setEnabled(true);
        new BandStandIn("C5:00:00:00:00:01").advertise(app);
        new ScaleStandIn("C5:00:00:00:00:02").advertise(app);
        try {
            Activity screen = ScreensTest.launch();
            StringBuilder shown = new StringBuilder();
            show(screen.getWindow().getDecorView(), shown);
            System.out.println(app.getClass().getSimpleName() + " started " + screen.getClass().getSimpleName() + ":" + shown);
        } finally {
            server.stop();
        }
    }

    /** Each visible text on the screen; an empty field shows its hint in brackets. */
    private static void show(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                shown.append("\n  ").append(text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                shown.append("\n  [").append(text.getHint()).append("]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
