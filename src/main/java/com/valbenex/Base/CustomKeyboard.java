/*
 * Puts the key layout from base_keyboard_idcard into the given keyboard view and edits the given
 * EditText directly from its key presses. Delete removes the character before the cursor, done
 * hides the keyboard, and any other key inserts its code as one character at the cursor;
 * showKeyboard and hideKeyboard only toggle visibility.
 */
package com.valbenex.Base;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.valbenex.R;

/**
 * Number keyboard (digits, X, delete) for an ID card number field, shown in a MyKeyboardView.
 */
public class CustomKeyboard {
    private final MyKeyboardView keyboardView;
    private final EditText editText;

    public CustomKeyboard(Context context, MyKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        keyboardView.setKeyboard(new Keyboard(context, R.xml.base_keyboard_idcard));
        keyboardView.setEnabled(true);
        // With the preview off, no key popup appears while typing.
        keyboardView.setPreviewEnabled(false);
        // listener is a field initializer, so it is already set when the constructor body runs,
        // even though it is declared further down.
        keyboardView.setOnKeyboardActionListener(listener);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart is -1 when the field has no cursor. Delete then does nothing, and
            // an insert goes at position 0 because of the Math.max.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    // With "1234" and the cursor at 4, this removes "4" and leaves the cursor at
                    // 3.
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Any other key's code is cast to a char and inserted as that one character.
                editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
