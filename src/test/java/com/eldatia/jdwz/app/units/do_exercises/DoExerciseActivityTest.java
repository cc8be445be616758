/*
 * Robolectric tests of the exercise screen: each test opens DoExerciseActivity on stubs/paper.json
 * through AppLauncher, which also starts AppServer, with NEXT set and optionally one piece of the
 * paper's text replaced. The tests then click options and buttons, read items as text and wait for
 * background requests. They check the list's position, the adapter's counts, the latest dialog and
 * the answers the server received.
 */
package com.eldatia.jdwz.app.units.do_exercises;

import static com.eldatia.jdwz.app.units.do_exercises.AppLauncher.item;
import static com.eldatia.jdwz.app.units.do_exercises.AppLauncher.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import appserver.AppServer;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.net.liantigou.pdu.Pdu;

import com.eldatia.jdwz.app.R;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;
import com.eldatia.jdwz.app.utils.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** The sample paper's items: 0 cover, 1 q1 (single, notes), 2 q2 (single, collected), 3 cover, 4 q3 (multiple, material). */
@RunWith(RobolectricTestRunner.class)
public class DoExerciseActivityTest {
    /**
     * Setting that decides where finishing a question moves the list; the tests use the values
     * stay, next and other.
     */
    private static final String NEXT = "u.do_exercises.main.normal.content.next";
    /**
     * JUnit makes a new instance for each test, so this snapshot is taken before that test's
     * changes; putAll restores each key the snapshot held.
     */
    private final Properties settings = (Properties) Pdu.dp.clone();

    @After
    public void restoreSettings() {
        Pdu.dp.putAll(settings);
    }

    /**
     * When replacement is given, it is a pair: every occurrence of the first string in the paper
     * text is replaced by the second, as "body" by "none" to drop the body part.
     */
    private static DoExerciseActivity open(String next, String action, String... replacement) throws Exception {
        Pdu.dp.setProperty(NEXT, next);
        String paper = Files.readString(Path.of("stubs/paper.json"));
        return AppLauncher.open("练习", action, replacement.length == 0 ? paper : paper.replace(replacement[0], replacement[1]));
    }

    /**
     * Options are clicked by index in order, then the view with the given id, where id 0 clicks no
     * view; idling then runs what the clicks posted to the main thread.
     */
    private static void click(DoExerciseActivity activity, int position, int id, int... options) {
        View view = item(activity, position);
        for (int option : options)
            ((ViewGroup) view.findViewById(R.id.options)).getChildAt(option).performClick();
        if (id != 0)
            view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 s in all, idling the main looper each round so
        // that callbacks posted from request threads run. It returns quietly on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }

    @Test
    public void showsThePaperWithItsCollectsNotesAndCounts() throws Exception {
        DoExerciseActivity activity = open("stay", null);
        assertEquals(DoExerciseActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertEquals("第一部分 常识判断 | 单项选择，每题只有一个正确答案", texts(item(activity, 0)));
        assertEquals("单选题 | 1 | /2 | 中国的首都是？ | A. 上海 | B. 北京 | C. 广州 | 下一题 | 正确答案 B    你的答案  "
                + "| 解析：北京是中国的首都。 | 我发表于：记住北京\n小明：送分题", texts(item(activity, 1)));
        assertTrue(texts(item(activity, 4)).startsWith("多选题 | 1 | /1 | 偶数是能被 2 整除的整数。 | 下列哪些是偶数？"));
        List<TQuestion> questions = activity.adapter.getQuestions();
        assertFalse(questions.get(0).getCollect());
        assertTrue(questions.get(1).getCollect());
        assertEquals(3, activity.adapter.getQuestionCount());
        // getIndex counts the covers, so the third question sits at item 4.
        assertEquals(4, activity.adapter.getIndex(questions.get(2)));
    }

    @Test
    public void aSinglePickSubmitsAndMovesOnWhileOthersOnlyRelabel() throws Exception {
        DoExerciseActivity activity = open("stay", null);
        click(activity, 1, 0, 1);
        assertEquals(2, activity.list.getFirstVisiblePosition());
        // The submit runs on SubmitHelper's own thread, so the test waits for it.
        waitFor(() -> AppServer.submitted.contains("[{\"id\":\"q1\",\"picks\":[\"B\"]}]"));
        assertTrue(AppServer.submitted.contains("[{\"id\":\"q1\",\"picks\":[\"B\"]}]"));
        // q3 gets A and C and then its operate button, which here opens the answer sheet: q1 and
        // q3 are answered, q2 is not.
        click(activity, 4, R.id.btn_operate, 0, 2);
        assertEquals("答题卡 已答 2 题，未答 1 题", dialog());
        assertEquals(2, activity.adapter.getFinishedCount());
        assertEquals(1, activity.adapter.getUndoCount());
    }

    @Test
    public void aPaperWithoutBodyShowsEverySection() throws Exception {
        assertTrue(texts(item(open("stay", null, "\"body\"", "\"none\""), 1)).endsWith("小明：送分题"));
    }

    @Test
    public void nextModeHidesSectionsAndEndsWithTheReport() throws Exception {
        DoExerciseActivity activity = open("next", "analyze");
        // With next and analyze, the item ends at its button, without the answer, the analysis or
        // the notes.
        assertEquals("单选题 | 1 | /2 | 中国的首都是？ | A. 上海 | B. 北京 | C. 广州 | 下一题", texts(item(activity, 1)));
        click(activity, 4, R.id.btn_operate, 0, 2);
        // Only q3 is picked, as A and C, and the report counts one right out of three.
        assertEquals("报告 答对 1 / 3 题", dialog());
    }

    @Test
    public void doneChoosingLeavesChangeModeAndAdvancesAsTheNextSettingSays() throws Exception {
        // Each case gives NEXT, the option picked and the expected first visible item: under
        // other, option 1 moves the list to 2 and option 0 keeps it at 1; under stay, the list
        // stays at 1.
        String[][] cases = {{"other", "1", "2"}, {"other", "0", "1"}, {"stay", "1", "1"}};
        for (String[] c : cases) {
            // Turns q1 into a multiple-choice question in change mode, keeping its type name.
            DoExerciseActivity activity = open(c[0], "analyze", "\"type\": \"single\", \"typeName\": \"单选题\", \"topic\": \"中国",
                    "\"type\": \"multiple\", \"change\": true, \"typeName\": \"单选题\", \"topic\": \"中国");
            assertTrue(texts(item(activity, 1)).endsWith("查看解析"));
            click(activity, 1, 0, Integer.parseInt(c[1]));
            assertTrue(texts(item(activity, 1)).endsWith("选择完成"));
            click(activity, 1, R.id.btn_operate);
            assertEquals(c[0] + c[1], Integer.parseInt(c[2]), activity.list.getFirstVisiblePosition());
            assertFalse(activity.adapter.getQuestions().get(0).getChange());
        }
    }

    @Test
    public void aDisabledQuestionTakesNoPick() throws Exception {
        DoExerciseActivity activity = open("stay", null);
        activity.adapter.enableState(false);
        click(activity, 1, 0, 1);
        assertEquals(0, activity.adapter.getFinishedCount());
        assertEquals(1, activity.list.getFirstVisiblePosition());
    }

    private static void pullUp(View view) {
        // Down at y 5000 and up at y 4000 make a 1000-pixel upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 4000, 0));
    }

    @Test
    public void aPullUpLoadsTheNextPageOfNotesUntilOneIsEmpty() throws Exception {
        DoExerciseActivity activity = open("stay", null);
        TQuestion question = activity.adapter.getQuestions().get(0);
        View view = item(activity, 1);
        // Each pair is the note count and the next page after one pull: the paper's 2 notes grow
        // by a page of 2, then by the last note, and an empty page changes neither.
        for (int[] expected : new int[][] {{4, 2}, {5, 3}, {5, 3}}) {
            pullUp(view);
            waitFor(() -> question.getNotes().size() == expected[0] && question.getPage() == expected[1]);
            assertEquals(expected[0], question.getNotes().size());
            assertEquals(expected[1], question.getPage());
        }
        assertTrue(texts(view).endsWith("小明：送分题\n小红：简单\n小刚：常识\n小丽：北京"));
    }

    @Test
    public void aFailedNotesRequestKeepsThePage() throws Exception {
        DoExerciseActivity activity = open("stay", null);
        // Nothing is expected to listen on loopback port 1, so the request fails and the callback
        // gets null.
        Pdu.dp.setProperty("app.server", "http://127.0.0.1:1");
        pullUp(item(activity, 1));
        waitFor(() -> false);
        assertEquals(2, activity.adapter.getQuestions().get(0).getNotes().size());
        assertEquals(1, activity.adapter.getQuestions().get(0).getPage());
    }

    @Test
    public void unbindClearsTheFieldsOnce() throws Exception {
        View view = item(open("stay", null), 1);
        // The item's tag is its ButterKnife view holder; binding it again gives an Unbinder for
        // it.
        Object holder = view.getTag();
        Unbinder unbinder = ButterKnife.bind(holder, view);
        Field field = holder.getClass().getDeclaredField("tvTotal");
        field.setAccessible(true);
        assertNotNull(field.get(holder));
        unbinder.unbind();
        assertNull(field.get(holder));
        // A second unbind throws, because the bindings are already cleared.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void jsonUtilGivesNullForAMissingPathOrEmptyInput() {
        assertNull(JsonUtil.getJsonData("{\"rt\":{\"d\":{}}}", "rt.d.data"));
        assertNull(JsonUtil.getJsonData("", "rt"));
        assertNull(JsonUtil.toJSONArray(null, String.class));
        assertNull(JsonUtil.toJSONObject("", TQuestion.class));
    }
}
