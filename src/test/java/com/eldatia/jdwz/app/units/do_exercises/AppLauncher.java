package com.eldatia.jdwz.app.units.do_exercises;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;
import cn.net.liantigou.pdu.Pdu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

/**
 * Starts the app under Robolectric (not one of the tests): the stand-in server at the settings'
 * address, then DoExerciseActivity with -Dpaper=FILE (stubs/paper.json by default), -Daction and
 * -Dtitle, and prints what the screen shows, item by item.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        String paper = Files.readString(Path.of(System.getProperty("paper", "stubs/paper.json")));
        DoExerciseActivity activity = open(System.getProperty("title", "练习"), System.getProperty("action"), paper);
        System.out.println(activity.getTitle());
        for (int i = 0; i < activity.adapter.getCount(); i++)
            System.out.println(texts(item(activity, i)));
    }

    static DoExerciseActivity open(String title, String action, String paper) throws Exception {
        AppServer.start(URI.create(Pdu.dp.get("app.server")).getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoExerciseActivity.class)
                .putExtra("title", title).putExtra("action", action).putExtra("paper", paper);
        return Robolectric.buildActivity(DoExerciseActivity.class, intent).setup().get();
    }

    /** The view of the item at a position, scrolled to. */
    static View item(DoExerciseActivity activity, int position) {
        activity.list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.list.getChildAt(position - activity.list.getFirstVisiblePosition());
    }

    /** The texts that a view shows, in order, separated by " | ". */
    static String texts(View view) {
        StringJoiner texts = new StringJoiner(" | ");
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty())
                texts.add(child);
        }
        return texts.toString();
    }
}
