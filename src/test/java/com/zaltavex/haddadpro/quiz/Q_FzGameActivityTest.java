/*
 * Tests Q_FzGameActivity with questions stored in SettingsStore, which is where the activity reads
 * its quiz JSON at start-up. openQuiz writes the JSON first and only then builds the activity, so
 * the stored questions are in place before creation. One test answers the two questions in order,
 * once right and once wrong, and checks the result line and the next question after each click.
 * The other test stores an empty string and expects a message with the answer buttons hidden.
 */
package com.zaltavex.haddadpro.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Q_FzGameActivityTest {

    // Two questions in the shape of the quiz_data1/json "json1" field the launcher stores.
    private static final String TWO_QUESTIONS = "[{\"ansA\":\"Arabic\",\"ansB\":\"English\",\"ansC\":\"Urdu\","
            + "\"ansD\":\"Hindi\",\"answer\":\"A\",\"cat\":\"quiz\",\"id\":\"1\",\"level\":1,"
            + "\"quest\":\"Which is the language of the Qur'an?\",\"tags\":[\"Quranic\"],"
            + "\"time\":\"May 24, 2020 6:59:52 PM\"},"
            + "{\"ansA\":\"Zaboor\",\"ansB\":\"Torah\",\"ansC\":\"Quran\",\"ansD\":\"Bible\",\"answer\":\"C\","
            + "\"cat\":\"quiz\",\"id\":\"2\",\"level\":1,\"quest\":\"What is the Holy Book of Islam?\","
            + "\"tags\":[\"Quranic\"],\"time\":\"May 24, 2020 6:53:54 PM\"}]";

    /**
     * The JSON has to be stored before setup(), because the activity only reads it while it is
     * being created.
     */
    private static Q_FzGameActivity openQuiz(String quizJson) {
        new SettingsStore(RuntimeEnvironment.getApplication()).setQuizJson(quizJson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Q_FzGameActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(Q_FzGameActivity.class, intent).setup().get();
    }

    /**
     * Reads any TextView by id; Buttons are included because Button extends TextView.
     */
    private static String text(Q_FzGameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerIsAcceptedAndWrongOneShowsTheAnswer() {
        Q_FzGameActivity activity = openQuiz(TWO_QUESTIONS);
        assertEquals("Which is the language of the Qur'an?", text(activity, R.id.tvQuest));
        // An answer button's label is its letter, a closing parenthesis and a space, then the
        // option text from ansA to ansD.
        assertEquals("A) Arabic", text(activity, R.id.btAnsA));

        activity.findViewById(R.id.btAnsA).performClick();
        // A right answer reports the result and moves straight on to the next question, in the
        // array's order.
        assertEquals("Right answer!", text(activity, R.id.tvResult));
        assertEquals("What is the Holy Book of Islam?", text(activity, R.id.tvQuest));
        // The second question's ansD fills the D button.
        assertEquals("D) Bible", text(activity, R.id.btAnsD));

        activity.findViewById(R.id.btAnsB).performClick();
        // The second question's answer field is C, so the message names the letter followed by the
        // ansC text.
        assertEquals("Wrong. The answer is C) Quran", text(activity, R.id.tvResult));
    }

    @Test
    public void emptyQuizJsonSaysNoQuestionsAreStored() {
        // An empty string counts as no stored questions.
        Q_FzGameActivity activity = openQuiz("");
        assertEquals("No quiz questions are stored yet.", text(activity, R.id.tvQuest));
        // The answer buttons are gone, not just disabled.
        assertEquals(View.GONE, ((Button) activity.findViewById(R.id.btAnsA)).getVisibility());
    }
}
