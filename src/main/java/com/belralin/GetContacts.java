/*
 * Lets the user pick a recipient address from the contact list or type one in, returning it to the
 * caller in the SMS_EMAIL_ADDRESS extra. The isPhoneNumber extra, true by default, decides whether
 * tapping a contact fills the edit field with its phone number or its first email. The list and
 * the email lookup both use the old Contacts provider.
 */
package com.belralin;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Contacts.ContactMethods;
import android.provider.Contacts.ContactMethodsColumns;
import android.provider.Contacts.People;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

public class GetContacts extends ListActivity implements View.OnClickListener{
	
	private Button okButton = null;
	private EditText nameEdit = null;
	private Button cancelButton = null;
	private boolean isPhoneNumber = true;
	private static final String[] emailProjection = new String[] { ContactMethodsColumns.DATA};
	private String address = null;
	private String number = null;
	private String email = null;
	private ListAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.send);
		isPhoneNumber = this.getIntent().getBooleanExtra("isPhoneNumber", true);
		
		// The activity manages the cursor, so its lifecycle follows the activity's.
		final Cursor cursor = getContentResolver().query(People.CONTENT_URI, null, null, null, null);
		startManagingCursor(cursor);
		String[] mDisplayName = new String[] { People.NAME};
		int[] mDisplayView = new int[] { android.R.id.text1};
		
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, mDisplayName, mDisplayView);

		this.setListAdapter(adapter);
		
		nameEdit = (EditText)this.findViewById(R.id.sendname);
		
		okButton = (Button)this.findViewById(R.id.sendokButton);
		cancelButton = (Button)this.findViewById(R.id.sendcancelButton);
		
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The OK case has no break, so after setting the result it falls through to finish() like
		// cancel; cancel finishes with no result set.
		case R.id.sendokButton:
			{
				address = nameEdit.getText().toString();
				if(address == null){
					Toast.makeText(this, R.string.invalidaddress, Toast.LENGTH_SHORT).show();
				}
				Bundle mBundle = new Bundle();

				mBundle.putString("SMS_EMAIL_ADDRESS", address);
				
				Intent result = new Intent();
				result.putExtras(mBundle);
				this.setResult(RESULT_OK, result);
			}
		case R.id.sendcancelButton:
			this.finish();
			break;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String emailResult = null;
		super.onListItemClick(l, v, position, id);
		Cursor c = (Cursor)adapter.getItem(position);
		// The adapter's item is the cursor moved to the tapped row, so the columns are read from
		// that contact.
		number = c.getString(c.getColumnIndex(People.NUMBER));
		long personID = c.getLong(c.getColumnIndex(People._ID));
		// Only a positive ID triggers the email query; otherwise email ends up null.
		if (personID > 0) {
		Cursor emailCur = getContentResolver()
				.query(
						ContactMethods.CONTENT_EMAIL_URI,
						emailProjection,
						"person = ?",
						new String[] { String.valueOf(personID) },
						null);
		int dataColumn = emailCur.getColumnIndex(ContactMethodsColumns.DATA);
		// Every row is read, but only the first email is kept.
		while (emailCur.moveToNext()) {
			String emailVal = emailCur.getString(dataColumn);
			if (emailResult == null) {
				emailResult = emailVal;
			}
		}
		emailCur.close();
	}
		email = emailResult;
	
		if(isPhoneNumber){
			nameEdit.setText(number);
		}
		else{
			nameEdit.setText(email);
		}
  }

}
