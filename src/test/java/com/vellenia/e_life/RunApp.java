package com.vellenia.e_life;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts E-Life under Robolectric as the launcher does, connects to the speaker stand-in through
 * the device list, and prints what the screen shows and what the speaker received. Run by the
 * README's start command; a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StartedApp started = new StartedApp();
        MainActivity main = started.launch();
        started.connect();
        System.out.println("title: " + ((TextView) main.findViewById(R.id.tv_title)).getText());
        // The two arrays are matched by index, so a tab added to one must be added to the other at
        // the same place.
        int[] tabs = {R.id.iv_music, R.id.iv_light, R.id.iv_alarm, R.id.iv_setting};
        String[] names = {"music", "light", "alarm", "setting"};
        for (int i = 0; i < tabs.length; i++) {
            if (main.findViewById(tabs[i]).isSelected()) System.out.println("selected tab: " + names[i]);
        }
        System.out.println("frames the speaker received:");
        for (String frame : started.speaker.frames()) System.out.println("  " + frame);

        View screen = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on the decor view having
        // been laid out by the activity's setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/run-app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/run-app.png");
    }
}
