/*
 * Abstract base for quiz scenes. It holds the quest and scene ids, the sentence, the option
 * dictionary, one response per slot, the slot currently being answered and a time window, and its
 * static factory picks the subclass from the scene type. Subclasses decide how a pressed button
 * becomes a stored response and how responses are checked against the dictionary.
 */
package com.melrevex.nobuna.scene;

import android.net.Uri;

import com.melrevex.nobuna.NobunaButton;

import java.util.Vector;

public abstract class Scene {

    protected int sceneId;
    protected int questId;
    /**
     * One entry per slot, null until answered; what the integers mean depends on the subclass.
     */
    protected Integer[] userResponses;
    protected String refId;
    protected String sceneType;
    protected String sentence;
    protected String name;
    /**
     * Subclasses pass null here and then replace it with their shuffled version.
     */
    protected Vector<Vector<String>> dictionary;
    /**
     * Slot that userAction writes to.
     */
    protected int actualSlot = 0;
    protected int timeStart;
    protected int timeStop;

    public Scene(int questId, int sceneId, String refId, String name, int timeStart, int timeStop, String sceneType, String sentence, Vector<Vector<String>> dictionary) {

    this.sceneId = sceneId;
        this.questId = questId;
        this.refId = refId;
        this.name = name;
        // Seconds to milliseconds, widened by one second on each side
        this.timeStart = (timeStart > 1 ? (timeStart - 1) * 1000 : 0);
        // Example: timeStart 10 and timeStop 20 become 9000 and 21000. A timeStart of 1 or less,
        // or a timeStop of 0 or less, becomes 0.
        this.timeStop = (timeStop > 0 ? (timeStop + 1) * 1000 : 0);
        this.sceneType = sceneType;
        this.sentence = sentence;
        this.dictionary = dictionary;

    }

    /**
     * refId is the "v" query parameter of refUrl, or null when absent. Only "guesswords" yields a
     * GuesswordsScene; every other type, unknown ones included, yields an OrderwordsScene.
     */
    public static Scene getScene(int questId, int sceneId, String refUrl, String name, int timeStart, int timeStop, String sceneType, String sentence, Vector<Vector<String>> dictionary) {

        Uri ref = Uri.parse(refUrl);
        String refId = ref.getQueryParameter("v");

        if (sceneType.equals("guesswords")) {
            return new GuesswordsScene(questId, sceneId, refId, name, timeStart, timeStop, sentence, dictionary);
        } else {
            return new OrderwordsScene(questId, sceneId, refId, name, timeStart, timeStop, sentence, dictionary);
        }

    }

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public Integer[] getUserResponses() {
        return userResponses;
    }

    public void setUserResponses(Integer[] userResponses) {
        this.userResponses = userResponses;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public Vector<Vector<String>> getDictionary() {
        return dictionary;
    }

    public void setDictionary(Vector<Vector<String>> dictionary) {
        this.dictionary = dictionary;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Returns milliseconds as converted by the constructor, whereas setTimeStart stores its
     * argument unchanged.
     */
    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeStop() {
        return timeStop;
    }

    public void setTimeStop(int timeStop) {
        this.timeStop = timeStop;
    }

    public int getActualSlot() {
        return actualSlot;
    }

    /**
     * Only the index is recorded; the slot buttons are not touched here.
     */
    public void setActualSlot(Vector<NobunaButton> slots, int actualSlot) {
        this.actualSlot = actualSlot;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * answer is the position of the pressed button in the shuffled list shown for the current
     * slot.
     */
    public abstract void userAction(int answer);

    /**
     * Returns -1 when every slot has a response.
     */
    public abstract int getNextSlot();

    public abstract void removeResponse(final NobunaButton[] buttons, final NobunaButton slot, int actualSlot);

    public abstract void disableUsedButtons(final NobunaButton[] buttons);

    public abstract Vector<Integer> getWrongAnswers();

    public abstract String getStringFromDictionary(int counter, int index);

    public abstract String getCorrectAnswer(int slotId);

    public abstract String getUserAnswer(int slotId);

    public abstract boolean isAllowedSlot(int slotId);

    public abstract Vector<String> getDictionary(int slotId);
}
