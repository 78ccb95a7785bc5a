/*
 * Contact picker for forwarding a chat message. It reads forward_msg_id from its intent when
 * created; when a contact is tapped, it asks for confirmation by dialog. On confirmation it closes
 * the current ChatActivity instance, opens ChatActivity for the chosen user with the message id,
 * and finishes itself.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseAlertDialog.AlertDialogUser;
import com.hyphenate.homeland_education.R;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

	private String forward_msg_id;
	private EaseUser selectUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	forward_msg_id = getIntent().getStringExtra("forward_msg_id");
    }
    
	/**
     * 选择了一个联系人
     * 
     * @param position
     */
	@Override
	protected void onListItemClick(int position) {
		// Stored in a field so the dialog callback can read the chosen contact after the dialog
		// closes.
		selectUser = (EaseUser) contactAdapter.getItem(position);
		new EaseAlertDialog(this, null, getString(R.string.confirm_forward_to, selectUser.getNick()), null, new AlertDialogUser() {
			
			@Override
			public void onResult(boolean confirmed, Bundle bundle) {
				if (!confirmed) {
		    		return;
		    	}
				if(selectUser == null){
					return;
				}
				try {
					// Any exception, such as no open chat instance, is swallowed so the new chat
					// still opens.
					ChatActivity.activityInstance.finish();
				} catch (Exception e) {
				} 
				Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
		    	intent.putExtra("userId", selectUser.getUsername());
		    	// ChatActivity receives both the target userId and the id of the message to
		    	// forward.
		    	intent.putExtra("forward_msg_id", forward_msg_id);
		    	startActivity(intent);
		    	ForwardMessageActivity.this.finish();
			}
		}, true).show();
		
	}



}
