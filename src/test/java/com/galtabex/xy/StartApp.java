package com.galtabex.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the host's part under Robolectric. XYApplication is created from the manifest, the
 * launcher intent opens SplashActivity, and the app goes on by itself against the stub server; each
 * screen it reaches is printed with its visible texts. On the privacy dialog it taps agree.
 * -Dxy.sim=139... gives the device a SIM number, so one-key login goes through to MainActivity.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String sim = System.getProperty("xy.sim", "");
        if (!sim.isEmpty()) shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(sim);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shown = null;
        String toast = null;
        while (intent != null) {
            Activity activity = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            advance(2000);
            print("activity " + activity.getClass().getSimpleName(), allText(activity.getWindow().getDecorView()));
            Dialog dialog = lastDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                print("dialog " + dialog.getClass().getSimpleName(), allText(dialog.getWindow().getDecorView()));
                View agree = dialog.findViewById(R.id.btnAgree);
                if (agree != null) click(agree);
            }
            if (lastToast() != null && !lastToast().equals(toast)) print("toast", toast = lastToast());
            intent = nextStarted();
        }
    }

    private static void print(String what, String texts) {
        System.out.println("[app] " + what + ": " + texts);
    }
}
