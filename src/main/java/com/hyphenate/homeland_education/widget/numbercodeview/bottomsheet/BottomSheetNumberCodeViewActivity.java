package com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.numbercodeview.BaseNumberCodeView;
import com.hyphenate.homeland_education.widget.numbercodeview.normal.NumberCodeView;

/**
 * Pay-password sheet sliding over the paying screen. show() opens it for request code 1001; when
 * six digits have been typed it returns RESULT_OK with the digits under "KeyDataNumber" and the
 * pay type under "type". The caller sends the digits as payKey with its order or purchase
 * request, and the server answers that request with an error when they do not match the pay
 * password the user set (SetPayPasswordActivity). Closing the sheet or tapping outside it returns
 * RESULT_CANCELED.
 */
public class BottomSheetNumberCodeViewActivity extends Activity {

    private static final int REQUEST_CODE = 1001;
    private static final String EXTRA_NUMBER = "KeyDataNumber";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IS_PASSWORD = "isPassword";
    private static final String EXTRA_IS_COURSE = "isCourse";

    /**
     * @param isPassword show the typed digits as dots
     * @param isCourse   the purchase is a course (resource type 8): the result carries type 1,
     *                   otherwise type 0
     */
    public static void show(Activity activity, boolean isPassword, boolean isCourse) {
        Intent intent = new Intent(activity, BottomSheetNumberCodeViewActivity.class);
        intent.putExtra(EXTRA_IS_PASSWORD, isPassword);
        intent.putExtra(EXTRA_IS_COURSE, isCourse);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(0, 0);
    }

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_number_code_view_activity);
        boolean isPassword = getIntent().getBooleanExtra(EXTRA_IS_PASSWORD, true);
        type = getIntent().getBooleanExtra(EXTRA_IS_COURSE, false) ? 1 : 0;

        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };
        findViewById(R.id.fl_root).setOnClickListener(cancel);
        findViewById(R.id.iv_close).setOnClickListener(cancel);
        // Taps on the sheet itself must not reach the dimmed background.
        findViewById(R.id.ll_sheet).setOnClickListener(null);
        findViewById(R.id.ll_sheet).setClickable(true);

        NumberCodeView numberCodeView = (NumberCodeView) findViewById(R.id.numberCodeView);
        numberCodeView.setIsPassword(isPassword);
        numberCodeView.setNumberCodeCallback(new BaseNumberCodeView.OnInputNumberCodeCallback() {
            @Override
            public void onResult(String number) {
                Intent data = new Intent();
                data.putExtra(EXTRA_NUMBER, number);
                data.putExtra(EXTRA_TYPE, type);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
