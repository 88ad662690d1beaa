package com.zaltavex.haddadpro.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

import java.util.ArrayList;

/**
 * Islamic quiz. The questions are the JSON list kept in the QUIZ_JSON preference (refreshed by the
 * launcher's remote settings). One question is shown at a time with its four answers; a tap says
 * whether it was right, or shows the right answer when wrong, and moves on to the next question.
 */
public class Q_FzGameActivity extends AppCompatActivity {

    /**
     * Quiz.answer holds the letter of the right answer; index i here is the button of ansA..ansD.
     */
    static final String[] LETTERS = {"A", "B", "C", "D"};

    private ArrayList<Quiz> quizList;
    private int position = 0;
    private TextView tvQuest, tvResult;
    private Button[] answerButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quiz);
        tvQuest = findViewById(R.id.tvQuest);
        tvResult = findViewById(R.id.tvResult);
        answerButtons = new Button[]{findViewById(R.id.btAnsA), findViewById(R.id.btAnsB),
                findViewById(R.id.btAnsC), findViewById(R.id.btAnsD)};

        quizList = new Quiz().convertJsonToArray(new SettingsStore(this).getQuizJson());
        if (quizList.isEmpty()) {
            tvQuest.setText(R.string.quiz_empty);
            for (Button button : answerButtons) {
                button.setVisibility(View.GONE);
            }
            return;
        }
        for (int i = 0; i < answerButtons.length; i++) {
            final String letter = LETTERS[i];
            answerButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer(letter);
                }
            });
        }
        showQuestion();
    }

    private void showQuestion() {
        Quiz quiz = quizList.get(position);
        tvQuest.setText(quiz.quest);
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setText(LETTERS[i] + ") " + answerText(quiz, LETTERS[i]));
        }
    }

    private void checkAnswer(String letter) {
        Quiz quiz = quizList.get(position);
        String right = quiz.answer == null ? "" : quiz.answer.trim();
        if (right.equalsIgnoreCase(letter)) {
            tvResult.setText(R.string.quiz_right);
        } else {
            tvResult.setText(getString(R.string.quiz_wrong, right, answerText(quiz, right)));
        }
        // After the last question the quiz starts again from the first.
        position = (position + 1) % quizList.size();
        showQuestion();
    }

    private static String answerText(Quiz quiz, String letter) {
        switch (letter.toUpperCase()) {
            case "A": return quiz.ansA;
            case "B": return quiz.ansB;
            case "C": return quiz.ansC;
            case "D": return quiz.ansD;
        }
        return "";
    }
}
