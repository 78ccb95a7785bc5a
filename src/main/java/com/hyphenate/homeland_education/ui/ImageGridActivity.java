/*
 * Hosts ImageGridFragment in the activity's content area. The fragment is added only when no
 * fragment with the TAG tag exists yet, so after a recreation the fragment manager's restored
 * instance is reused and a second copy is never added. onActivityResult only forwards to the
 * support FragmentActivity, which passes results on to its fragments.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * 显示相册所有相片的界面
 *
 */
public class ImageGridActivity extends FragmentActivity {

	private static final String TAG = "ImageGridActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), TAG);
			ft.commit(); 
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
