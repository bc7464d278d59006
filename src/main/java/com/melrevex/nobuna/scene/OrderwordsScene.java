/*
 * Word-ordering scene. The constructor keeps only the first word of each dictionary entry,
 * shuffles those words into a single list stored as dictionary row 0, and records for each
 * shuffled position the word's original position. Slot i is the i-th place in the sentence, and a
 * response stores the chosen word's original position, so slot i is right when it holds i. Slots
 * can be filled in any order, and buttons for placed words are disabled.
 */
package com.melrevex.nobuna.scene;

import android.view.View;

import com.melrevex.nobuna.NobunaButton;
import com.melrevex.nobuna.R;

import java.util.Random;
import java.util.Vector;

public class OrderwordsScene extends Scene {

    private Vector<Integer> correctOrder;

    public OrderwordsScene(int questId, int sceneId, String refId, String name, int timeStart, int timeStop,  String sentence, Vector<Vector<String>> dictionary) {
        super(questId, sceneId, refId, name, timeStart, timeStop,"orderwords", sentence,null);
        Object[] correctedData = correctDictionary(dictionary);
        this.dictionary = (Vector<Vector<String>>) correctedData[0];
        this.correctOrder = (Vector<Integer>) correctedData[1];
        // One response per dictionary entry, which equals the number of words.
        this.userResponses = new Integer[dictionary.size()];
    }

    // Takes the first word of each entry, shuffles them and records each word's original position
    private static Object[] correctDictionary(Vector<Vector<String>> dictionary) {

        Vector<Vector<String>> correctedDictionary = new Vector<Vector<String>>();
        Vector<Vector<String>> shuffledDictionary = new Vector<Vector<String>>();

        correctedDictionary.add(new Vector<String>());
        for(Vector<String> superElement : dictionary) {
            correctedDictionary.get(0).add(superElement.get(0));
        }

        Vector<Integer> correctOrder = new Vector<Integer>();

        shuffledDictionary.add(new Vector<String>());
        Random rndObj = new Random();
        int rndPos;

        // Example: words ["I","like","tea"] with draws 1, 1, 2, 0 give ["like","tea","I"] and
        // order [1,2,0]; repeated draws are skipped.
        while (correctedDictionary.get(0).size() > shuffledDictionary.get(0).size()) {

            rndPos = rndObj.nextInt(correctedDictionary.get(0).size());
            if (!correctOrder.contains(rndPos)) {
                shuffledDictionary.get(0).add(correctedDictionary.get(0).get(rndPos));
                correctOrder.add(rndPos);
            }

        }

        return new Object[] {shuffledDictionary, correctOrder};
    }

    @Override
    public void userAction(int answer) {
        // With order [1,2,0], pressing button 2 stores 0, placing "I", which is right for slot 0.
        this.userResponses[actualSlot] = correctOrder.get(answer);
    }

    @Override
    public int getNextSlot() {

        for(int i = actualSlot; i < this.dictionary.get(0).size(); i++) {
            if (this.userResponses[i] == null) {
                return i;
            }
        }

        for(int i = 0; i<actualSlot; i++ ) {
            if (this.userResponses[i] == null) {
                return i;
            }
        }

        return -1;

    }

    @Override
    public void removeResponse(NobunaButton[] buttons, NobunaButton slot, int actualSlot) {
        // The actualSlot parameter, not the field, picks the slot that is cleared.
        slot.setText(R.string.unanswered);
        userResponses[actualSlot] = null;
    }

    @Override
    public void disableUsedButtons(final NobunaButton[] buttons) {

        if (buttons==null) {
            return;
        }

        // All visible buttons are re-enabled before placed words are disabled again, so a button
        // whose response was removed becomes usable on the next call. Buttons are indexed by
        // shuffled position, and null responses are skipped because indexOf(null) returns -1.
        for (NobunaButton button : buttons) {
            if (button != null && button.getVisibility() == View.VISIBLE) {
                button.setEnabled(true);
            }
        }

        for (Integer answer : userResponses) {
            int buttonPos = correctOrder.indexOf(answer);
            if (buttonPos >= 0 && buttons[buttonPos] != null) {
                buttons[buttonPos].setEnabled(false);
            }
        }
    }

    @Override
    public Vector<Integer> getWrongAnswers() {

        int i = 0;
        Vector<Integer> wrong = new Vector<Integer>();

        for(Integer resp : userResponses) {

            // The Integer is unboxed for the comparison, so responses [0,2,1] report slots 1 and 2
            // as wrong.
            if (resp != i) {
                wrong.add(i);
            }
            i++;
        }

        return wrong;

    }

    @Override
    public String getStringFromDictionary(int counter, int index) {

        // counter is not used; index is an original position, looked up in the shuffled list.
        int wordPos = correctOrder.indexOf(index);
        return this.dictionary.get(0).get(wordPos);

    }

    @Override
    public String getCorrectAnswer(int slotId) {

        // The right word for a slot is the one whose original position equals the slot number.
        int pos = this.correctOrder.indexOf(slotId);
        return this.dictionary.get(0).get(pos);

    }

    @Override
    public String getUserAnswer(int slotId) {

        int pos = this.correctOrder.indexOf(userResponses[slotId]);
        if (pos >= 0 && dictionary.size()>=1 && dictionary.get(0).size()>pos) {
            return this.dictionary.get(0).get(pos);
        } else {
            return null;
        }

    }

    @Override
    public boolean isAllowedSlot(int slotId) {
        // Any slot may be selected, since words can be placed in any order.
        return true;
    }

    @Override
    public Vector<String> getDictionary(int slotId) {

        if (slotId<0) {
            return null;
        } else {
            // Every non-negative slot shares the single shuffled word list.
            return this.dictionary.get(0);
        }

    }
}
