/*
 * Validates the name typed in the new-folder dialog and creates that folder inside
 * activity.currentDir. The do/while strips trailing spaces one per pass. An empty name, a name
 * with a reserved character, an existing path or a failed mkdir each show a message and clear the
 * field. On success the current directory is listed again through browseTo.
 */
package com.belralin;

import android.content.DialogInterface;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

import java.io.File;

final class CreateFolderListener implements
        android.content.DialogInterface.OnClickListener
{

        /**
         * The SaveAs browser whose newFolderDialog and currentDir are read on each click.
         */
        final SaveAsFile activity;


        CreateFolderListener(SaveAsFile a1)
        {
                super();
                activity = a1;
        }


        public final void onClick(DialogInterface dialoginterface, int i)
        {
        	EditText editorg;
        	boolean flag;
        	String	s;
        	
            editorg = (EditText)activity.newFolderDialog.findViewById(R.id.EditTextPos);
            s = editorg.getText().toString();
            
            // Each pass either drops one trailing space and loops, or returns; "ab  " takes two
            // passes to become "ab".
            do
            {
                if (s.endsWith(" "))
                    s = s.substring(0, s.length() - 1);
                else
                if (s.length() == 0)
                {
                    // A name of only spaces ends up empty here; the field is cleared before the
                    // activity is told and the message is shown.
                    editorg.setText("");
                    SaveAsFile.onEmptyFolderName(activity);
                    SaveAsFile.showMessage(activity, R.string.empty_folder_name);
					return;
                }
                else
                {
                    // The nine characters rejected anywhere in the name; the loop bound 9 below
                    // matches this array's length.
                    String as[];

                	as = (new String[] {
                        "?", "\\", "/", "*", "\"", ":", "<", ">", "|"
                    });

                    // reject names containing characters not allowed in file names
                    flag = true;
                    int j = 0;
                    while (j < 9) 
                    {
                            if (s.contains(as[j]))
                            {
                                    flag = false;
                                    break;
                            }
                            j++;
                    }

                    File	file;
                    if (flag)
                    {
                            // The new folder's path is currentDir, a slash, then the field's text.
                            file = new File((new StringBuilder(String.valueOf(activity.currentDir))).append("/").append(editorg.getText().toString()).toString());
                            if (file.exists())
                            {
                                    editorg.setText("");
                                    SaveAsFile.showMessage(activity, R.string.saveas_direxists);
                                    return;
                            }
                            else
                            {
                            	// mkdir creates only the last path element, so it returns false
                            	// and the failure message shows when the parent is missing or
                            	// cannot be written.
                            	if (file.exists() || file.mkdir())
                            	{
                                    activity.browseTo(activity.currentDir);
                                    return;                            		
                            	}
                                SaveAsFile.showMessage(activity, R.string.saveas_dirfailed);
                                editorg.setText("");
                                return;                            	
                            }
                            

                    } else
                    {
                            SaveAsFile.showMessage(activity, R.string.Alert_Dialog_illegal_symbol);
                            editorg.setText("");
                    }
                    return;
                }
            } while (true);
    }

}
