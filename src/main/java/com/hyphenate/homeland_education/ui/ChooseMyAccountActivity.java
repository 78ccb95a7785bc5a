/*
 * Shows the accounts passed in by the caller and returns the tapped account as the activity
 * result, without logging in to anything itself.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseMyAccountAdapter;
import com.hyphenate.homeland_education.bean.User;

import java.util.List;

public class ChooseMyAccountActivity extends BaseEHetuActivity {
    @Bind(R.id.grid_view)
    GridView grid_view;
    ChooseMyAccountAdapter adapter;
    List<User> myAllAccount;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_my_account_activity;
    }

    @Override
    protected void initData() {
        // The caller must put a Serializable list of User under "myAllAccount" in the intent
        // extras; the grid shows it as given.
        myAllAccount= (List<User>) getIntent().getExtras().getSerializable("myAllAccount");
        adapter=new ChooseMyAccountAdapter(this,myAllAccount);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                User user=myAllAccount.get(i);
                // An account with no role is refused with a message and the screen stays open.
                if (TextUtils.isEmpty(user.getLoginType())){
                    com.hyphenate.homeland_education.util.T.show("未知的账号身份");
                }else {
                    // School accounts with role "0" are refused here, so the caller never receives
                    // one.
                    if (user.getLoginType().equals("0")){
                        com.hyphenate.homeland_education.util.T.show("不能登录学校账号");
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("user", user);
                    intent.putExtras(b);
                    // The chosen User goes back under "user" with RESULT_OK, and the screen
                    // closes.
                    setResult(RESULT_OK, intent);
                    finish();

                }

            }
        });
    }

    @Override
    protected String setTitleText() {
        return null;
    }
}
