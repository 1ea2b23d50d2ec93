/*
 * Turns a Spinner into a multi-choice picker. setItems loads the labels and clears every tick, and
 * performClick shows them in a check-box dialog bound to the selection array. Each tick comes back
 * through onClick, which rewrites the adapter's one entry with the ticked labels. items and
 * selection are index-parallel and must be replaced together, as setItems does.
 */
package MultiSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose tap opens a list of check boxes, so that several of its items can be ticked. It
 * shows the ticked items, joined by commas.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    String[] items = new String[0];

    boolean[] selection = new boolean[0];

    /**
     * Holds at most one entry, which is the text the closed spinner shows.
     */
    ArrayAdapter<String> simpleAdapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
        initAdapter(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(context);
    }

    void initAdapter(Context context) {

        simpleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(simpleAdapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        // which indexes both arrays. With items A, B, C and ticks at 0 and 2, the entry becomes
        // "A, C".
        selection[which] = isChecked;
        simpleAdapter.clear();
        simpleAdapter.add(TextUtils.join(", ", getSelectedStrings()));
    }

    @Override
    public boolean performClick() {

        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton("OK", null)
                .show();
        // Returning true without calling super keeps the Spinner's own dropdown from opening.
        return true;
    }

    public void setItems(List<String> items) {

        this.items = items.toArray(new String[0]);
        selection = new boolean[this.items.length];
        simpleAdapter.clear();
        // The empty entry gives the spinner one row to show before anything is ticked.
        simpleAdapter.add("");
    }

    public List<String> getSelectedStrings() {

        List<String> selected = new ArrayList<>();
        for (int i = 0; i < items.length; ++i) {
            if (selection[i]) {
                selected.add(items[i]);
            }
        }
        return selected;
    }

}
