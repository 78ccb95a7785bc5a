/*
 * Edits a single text value. The caller may pass "title" and "data" extras; the field is prefilled
 * with data and the cursor placed after it. save returns the current text as the "data" extra with
 * RESULT_OK and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;

public class EditActivity extends BaseActivity {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);
        editText = (EditText)findViewById(R.id.edittext);

        String title= getIntent().getStringExtra("title");
        String data= getIntent().getStringExtra("data");

        if (title != null) {
            ((TextView)findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        // Moves the cursor to the end of the prefilled text; with no data the length is 0, so it
        // sits at the start.
        editText.setSelection(editText.length());
    }

    public void save(View view) {
        // Leaving by any other way than save sets no result here, so the caller gets no "data"
        // extra.
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }
}
