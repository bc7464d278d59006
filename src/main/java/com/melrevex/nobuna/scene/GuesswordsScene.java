/*
 * Fill-in scene in which every slot has its own option list. The constructor shuffles each list
 * and records, per slot, the original index behind each shuffled position. Answers are stored as
 * original indices, and original index 0 counts as the right option both when showing the correct
 * answer and when flagging wrong ones. Input goes only to the current slot.
 */
package com.melrevex.nobuna.scene;

import com.melrevex.nobuna.NobunaButton;

import java.util.Random;
import java.util.Vector;

public class GuesswordsScene extends Scene {

    private Vector<Vector<Integer>> correctOrder;

    public GuesswordsScene(int questId, int sceneId, String refId, String name, int timeStart, int timeStop,  String sentence, Vector<Vector<String>> dictionary) {
        super(questId, sceneId, refId, name, timeStart, timeStop,"guesswords", sentence,null);
        Object[] correctedData = correctDictionary(dictionary);
        this.dictionary = (Vector<Vector<String>>) correctedData[0];
        this.correctOrder = (Vector<Vector<Integer>>) correctedData[1];
        // Sized from the incoming dictionary, with one null entry per slot until that slot is
        // answered.
        this.userResponses = new Integer[dictionary.size()];
    }

    // Shuffles each option list and records the original index of every shuffled entry
    private static Object[] correctDictionary(Vector<Vector<String>> dictionary) {

        Vector<Vector<String>> shuffledDictionary = new Vector<Vector<String>>();
        Vector<Vector<Integer>> correctOrder = new Vector<Vector<Integer>>();

        Random rndObj = new Random();

        for(Vector<String> subVect : dictionary) {

            Vector<Integer> subOrder = new Vector<Integer>();
            Vector<String> subShuffled = new Vector<String>();
            int rndPos;

            // Draws random indices and keeps only unseen ones until every index is used. Example:
            // options ["a","b","c"] with draws 2, 0, 2, 1 give ["c","a","b"] and order [2,0,1],
            // the second 2 being skipped. An empty list never enters the loop.
            while (subVect.size() > subOrder.size()) {

                rndPos = rndObj.nextInt(subVect.size());
                if (!subOrder.contains(rndPos)) {
                    subShuffled.add(subVect.get(rndPos));
                    subOrder.add(rndPos);
                }

            }

            shuffledDictionary.add(subShuffled);
            correctOrder.add(subOrder);

        }

        return new Object[] {shuffledDictionary, correctOrder};
    }

    @Override
    public int getNextSlot() {

        // Searches from the current slot to the end, then wraps to the start. With four slots,
        // actualSlot 2 and only slot 1 unanswered, the second loop returns 1; -1 means every slot
        // is answered.
        for(int i = actualSlot; i < dictionary.size(); i++) {
            if (userResponses[i] == null) {
                return i;
            }
        }

        for(int i = 0; i<actualSlot; i++ ) {
            if (userResponses[i] == null) {
                return i;
            }
        }

        return -1;

    }

    @Override
    public void userAction(int answer) {
        // answer is the shuffled button position. With order [2,0,1], pressing position 1 stores
        // original index 0, the right option.
        userResponses[actualSlot] = correctOrder.get(actualSlot).get(answer);
    }

    @Override
    public void removeResponse(NobunaButton[] buttons, NobunaButton slot, int actualSlot) {

    }

    @Override
    public void disableUsedButtons(final NobunaButton[] buttons) {

    }

    @Override
    public Vector<Integer> getWrongAnswers() {

        int i = 0;
        Vector<Integer> wrong = new Vector<Integer>();

        for(Integer resp : userResponses) {

            if (resp != 0) {
                wrong.add(i);
            }
            i++;
        }

        return wrong;

    }

    @Override
    public String getStringFromDictionary(int counter, int index) {

        // index is an original index. It is mapped back to its shuffled position, giving null when
        // the slot has no such option.
        int pos = correctOrder.get(counter).indexOf(index);

        if (pos>=0) {
            return dictionary.get(counter).get(pos);
        } else {
            return null;
        }

    }

    @Override
    public String getCorrectAnswer(int slotId) {

        int pos = correctOrder.get(slotId).indexOf(0);
        return dictionary.get(slotId).get(pos);

    }

    @Override
    public String getUserAnswer(int slotId) {

        // An unanswered slot holds null, which indexOf never finds, so null is returned.
        int pos = correctOrder.get(slotId).indexOf(userResponses[slotId]);
        if (pos >= 0 && dictionary.size()>slotId && dictionary.get(slotId).size()>pos) {
            return dictionary.get(slotId).get(pos);
        } else {
            return null;
        }
    }

    @Override
    public boolean isAllowedSlot(int slotId) {

        return slotId==actualSlot;

    }

    @Override
    public Vector<String> getDictionary(int slotId) {

        if (dictionary.size()>slotId && slotId>=0) {
            return dictionary.get(slotId);
        } else {
            return null;
        }

    }

}
