/*
 * Holds one quiz question with four answers, its level, owner, category, tags and languages, plus
 * counters and status flags. It serves both as a Firestore document and as a Serializable object.
 * The conversion methods turn lists of quizzes or strings into JSON with Gson and back. Reading
 * returns an empty list instead of null or an exception.
 */
package com.zaltavex.haddadpro.quiz;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@Keep
public class Quiz implements Serializable
{
    /**
     * Firestore's Exclude keeps id out of written document fields, so it is not filled from those
     * fields on read.
     */
    @com.google.firebase.firestore.Exclude
    public String id;
    public String user;

    public String quest ,ansA ,ansB ,ansC ,ansD ,answer;
    public long level;
    public  String source="";

    /**
     * With ServerTimestamp, a null time is filled in by the Firestore server on write.
     */
    @com.google.firebase.firestore.ServerTimestamp
    public Date time;
    public String cat = "quiz", privacy = "private";

    public  long updated=0,likes=0,used=0;

    public boolean liked=false,approved=false,confirmed=false,deleted=false;
    public String des="";

    public  boolean isLarge = false;



    public ArrayList<String> tags , langs;

    /**
     * The empty constructor lets Firestore and Gson create instances before setting fields.
     */
    public  Quiz() {}

    public Quiz(String id,String quest, String ansA, String ansB, String ansC, String ansD, String answer,
                long level, String user, String cat, ArrayList<String> tags , ArrayList<String> langs) {
        this.id=id;
        this.quest = quest;
        this.ansA = ansA;
        this.ansB = ansB;
        this.ansC = ansC;
        this.ansD = ansD;
        this.answer = answer;
        this.level = level;
        this.user = user;
        this.cat = cat;
        this.tags = tags;
        this.langs = langs;
    }

    public  String convertArrayToJsonString(ArrayList<Quiz> objects)
    {
        return new Gson().toJson(objects);
    }

    public  ArrayList<Quiz> convertJsonToArray(String jsonString)
    {
        try {
            ArrayList<Quiz> objects = new Gson().fromJson(jsonString
                    , new TypeToken<ArrayList<Quiz>>() {}.getType());
            // fromJson returns null for null input; both that case and any parse error become an
            // empty list.
            return  objects!=null? objects : new ArrayList<>();
        }
        catch (Exception e){}
        return new ArrayList<>();
    }

    public  String convertQuizToJsonString(Quiz object)
    {
        ArrayList<Quiz> objects = new ArrayList<>();
        // A single quiz is still written as a one-element JSON array, so convertJsonToArray can
        // read it back.
        objects.add(object);
        return new Gson().toJson(objects);
    }

    public  ArrayList<String> convertJsonToStrArray(String jsonString)
    {
        try {
            ArrayList<String> objects = new Gson().fromJson(jsonString
                    , new TypeToken<ArrayList<String>>() {}.getType());
            return  objects!=null? objects : new ArrayList<>();
        }
        catch (Exception e){}
        return new ArrayList<>();
    }

    public  String convertStrArrayToJsonString(ArrayList<String> objects)
    {
        return new Gson().toJson(objects);
    }

}
