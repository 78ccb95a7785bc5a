package com.hyphenate.homeland_education.widget.numberkey;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyKeyBoardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives the activity's MyKeyBoardView (id keyboard_view) as the number pad of a price field.
 * attachTo hides the system keyboard for that field and shows the pad; digits and "." are typed
 * at the cursor ("." at most once), delete removes the selection or the character before the
 * cursor, and "完成" hides the pad. In a layout without keyboard_view the field keeps the system
 * keyboard.
 */
public class KeyboardUtil {

    private static final String[] DIGITS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    private final Activity activity;
    private final MyKeyBoardView keyboardView;
    private final boolean isRandom;
    private EditText editText;

    /**
     * @param isRandom shuffle the digit keys each time the pad is attached
     */
    public KeyboardUtil(Activity activity, boolean isRandom) {
        this.activity = activity;
        this.isRandom = isRandom;
        View view = activity.findViewById(R.id.keyboard_view);
        keyboardView = view instanceof MyKeyBoardView ? (MyKeyBoardView) view : null;
        if (keyboardView != null) {
            keyboardView.setOnKeyPressListener(new MyKeyBoardView.OnKeyPressListener() {
                @Override
                public void onKeyPress(String code) {
                    handleKey(code);
                }
            });
        }
    }

    public void attachTo(EditText editText) {
        if (keyboardView == null) {
            return;
        }
        this.editText = editText;
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (isRandom) {
            List<String> digits = new ArrayList<>();
            Collections.addAll(digits, DIGITS);
            Collections.shuffle(digits);
            keyboardView.setDigits(digits.toArray(new String[0]));
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    private void handleKey(String code) {
        if (MyKeyBoardView.KEY_DONE.equals(code)) {
            keyboardView.setVisibility(View.GONE);
            return;
        }
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (MyKeyBoardView.KEY_DELETE.equals(code)) {
            if (start != end) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
            return;
        }
        if (".".equals(code) && editable.toString().contains(".")) {
            return;
        }
        editable.replace(start, end, code);
    }
}
