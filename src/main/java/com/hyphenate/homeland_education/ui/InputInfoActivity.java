/*
 * A general text-input screen that returns what the user typed to the caller. initData reads an
 * int "type" and an optional "data" string from the intent extras, prefills the field, and applies
 * length limits or key restrictions chosen by type. setTitleText maps the same type to a title. On
 * commit, bt_commit rejects blank input and, for type 8, fewer than 5 characters; otherwise it
 * returns the text as "content" with RESULT_OK and finishes.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

//通用输入页面
public class InputInfoActivity extends BaseEHetuActivity {


    @Bind(R.id.et_content)
    EditText et_content;

    /**
     * Stays 1 only when the intent has no extras at all, which gives the 20-character limit and
     * its title.
     */
    int type = 1;
    String data;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.input_info_activity;
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null){
            // getInt returns 0 when the key is absent. 0 matches no branch here or in
            // setTitleText, so that case gets no limit and a null title.
            type = getIntent().getExtras().getInt("type");
            data = getIntent().getExtras().getString("data");
        }
        if (!TextUtils.isEmpty(data)){
            et_content.setText(data);
            // Puts the cursor after the prefilled text, e.g. index 3 for "abc".
            et_content.setSelection(data.length());
        }

        // Types 2–7, 12 and 14 match none of these branches and get no filter or input
        // restriction.
        if (type == 1){//毕业院校
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            et_content.setFilters(filters);
        }else if (type == 8){//qq
            InputFilter[] filters = {new InputFilter.LengthFilter(15)};
            // A numeric keyboard plus the 15-character cap.
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_content.setFilters(filters);
        }else if (type == 9){//地址
            InputFilter[] filters = {new InputFilter.LengthFilter(30)};
            et_content.setFilters(filters);
        }else if (type ==10){
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            et_content.setFilters(filters);
        }else if (type ==11){//修改群描述
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            et_content.setFilters(filters);
        }
        else if (type ==13){
            InputFilter[] filters = {new InputFilter.LengthFilter(30)};
            et_content.setFilters(filters);
            // Only ASCII letters and digits are accepted. setRawInputType then switches the
            // keyboard back to text, because the digits listener alone would bring up a numeric
            // one, without replacing the listener.
            et_content.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            et_content.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected String setTitleText() {
        // Returns null for any type outside 1–14.
        if (type == 1){
            return "毕业院校";
        }else if (type == 2){
            return "专业";
        }else if (type == 3){
            return "所获奖项";
        }else if (type == 4){
            return "工作经历";
        }else if (type == 5){
            return "授课经历";
        }else if (type == 6){
            return "授课特点";
        }else if (type == 7){
            return "个人介绍";
        }else if (type == 8){
            return "QQ";
        }else if (type == 9){
            return "详细地址";
        }else if (type == 10){
            return "修改群名称";
        }else if (type == 11){
            return "修改群描述";
        }else if (type == 12){
            return "适用人群";
        }else if (type == 13){
            return "微信";
        }else if (type == 14){
            return "姓名";
        }
        return null;
    }

    @OnClick(R.id.bt_commit)
    void bt_commit(){
        // Trims first, so whitespace-only input counts as empty.
        if (et_content.getText().toString().trim().equals("")){
            T.show("请输入内容");
            return;
        }

        // Only type 8 has a minimum. For example, "1234" (4 characters) is rejected and "12345"
        // passes; the maximum comes from the 15-character filter.
        if (type == 8 && et_content.getText().toString().trim().length() <5 ){
            T.show("QQ号长度最少5位");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Sends the untrimmed text, so any surrounding spaces reach the caller even though the
        // checks trimmed them.
        bundle.putString("content",et_content.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

}
