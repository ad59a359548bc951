/*
 * OK button handler for the save-as dialog. When a presentation is open, it first rebuilds the
 * marker text in the presentation's active text box. It then checks the typed name and either
 * passes the full path to the host or reopens the dialog with a status code. The keyboard is
 * hidden and the dialog dismissed on every path through the method.
 */
package com.belralin;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SaveAsOkListener implements DialogInterface.OnClickListener{
	
	final SaveAsDialog owner;
	SaveAsOkListener(SaveAsDialog owner, int which)
	{
		this.owner= owner;
		this.which = which;
	}
	private final int which;
	public final void onClick(DialogInterface dialog,
			int button) {
		
		
		if(owner.pptActivity != null)
		{
			// Runs only when the surface view has a text frame f and list1 holds entries; list1
			// entries carry a line number and a string to reinsert.
			if(owner.pptActivity.mSurfaceView.f != null)
			{
				char ch =' ';
				int sum = 0, csum = 0;
				
				if(owner.pptActivity.mSurfaceView.list1.size() > 0)
				{
					
					// Deletes at j + 1 for each of the five marker characters listed, so position
					// is one-based relative to the loop index. The text is re-read on every pass,
					// so its length can shrink while the loop runs.
					for(int j = 0; j < owner.pptActivity.mSurfaceView.f.getmText().length(); j++)
					{
						 ch = owner.pptActivity.mSurfaceView.f.getmText().charAt(j);
						 
						 if (ch == '●'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);
							}
						 else if (ch == '■'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
						else if (ch == '◆'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
						else if (ch == '✓'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
						 else if (ch == '➢'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);
						 } 
						 
					}
					
					for(int i = 0; i < owner.pptActivity.mSurfaceView.f.getmLines().size(); i++)
					{
						
						for(int temp = 0; temp < owner.pptActivity.mSurfaceView.f.getmLines().get(i).getmblocks().size(); temp++)
						{
							sum += owner.pptActivity.mSurfaceView.f.getmLines().get(i).getmblocks().get(temp).getmText().length();
						}
						for(int j = 0; j < owner.pptActivity.mSurfaceView.list1.size(); j++)
						{
							if(owner.pptActivity.mSurfaceView.list1.get(j).getNumber() == i)
							{
								if(owner.pptActivity.mSurfaceView.list1.get(j).getNumber() != 0)
								{
									
									for(int k = 0; k < owner.pptActivity.mSurfaceView.f.getmLines().get(owner.pptActivity.mSurfaceView.list1.get(j).getNumber()).getmblocks().size(); k++)
									{
										csum += owner.pptActivity.mSurfaceView.f.getmLines().get(owner.pptActivity.mSurfaceView.list1.get(j).getNumber()).getmblocks().get(k).getmText().length();
									}
									owner.pptActivity.mSurfaceView.addStringInActivityBox1(sum - csum, owner.pptActivity.mSurfaceView.list1.get(j).getFname());
									Log.i("devtrace1", "sum:" + sum + "csum:" + csum);
									csum = 0;
								}
								else
									owner.pptActivity.mSurfaceView.addStringInActivityBox1(0, owner.pptActivity.mSurfaceView.list1.get(j).getFname());

							}
						}
					}
				}
					
			}
		}
		
		if(owner.pptActivity != null)
		{
			// Same rebuild for the second box s: markers are deleted from s's text box, but line
			// offsets are measured from f1 rather than from s.
			if(owner.pptActivity.mSurfaceView.s != null )
			{
				char ch =' ';
				int sum = 0, csum = 0;
				
				if(owner.pptActivity.mSurfaceView.list1.size() > 0)
				{
					
					for(int j = 0; j < owner.pptActivity.mSurfaceView.s.getmTextBox().getmText().length(); j++)
					{
						 ch = owner.pptActivity.mSurfaceView.s.getmTextBox().getmText().charAt(j);
						 
						 if (ch == '●'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);
						 }
						 else if (ch == '■'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
						 else if (ch == '◆'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
						 else if (ch == '✓'){
							    
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);}
					 
						 else if (ch == '➢'){
								
							 owner.pptActivity.mSurfaceView.deleteOneCharInActivityBox(j + 1);
						 } 
						 
					}
					
					for(int i = 0; i < owner.pptActivity.mSurfaceView.f1.getmLines().size(); i++)
					{
						
						for(int temp = 0; temp < owner.pptActivity.mSurfaceView.f1.getmLines().get(i).getmblocks().size(); temp++)
						{
							sum += owner.pptActivity.mSurfaceView.f1.getmLines().get(i).getmblocks().get(temp).getmText().length();
						}
						for(int j = 0; j < owner.pptActivity.mSurfaceView.list1.size(); j++)
						{
							if(owner.pptActivity.mSurfaceView.list1.get(j).getNumber() == i)
							{
								if(owner.pptActivity.mSurfaceView.list1.get(j).getNumber() != 0)
								{
									
									for(int k = 0; k < owner.pptActivity.mSurfaceView.f1.getmLines().get(owner.pptActivity.mSurfaceView.list1.get(j).getNumber()).getmblocks().size(); k++)
									{
										csum += owner.pptActivity.mSurfaceView.f1.getmLines().get(owner.pptActivity.mSurfaceView.list1.get(j).getNumber()).getmblocks().get(k).getmText().length();
									}
									owner.pptActivity.mSurfaceView.addStringInActivityBox1(sum - csum, owner.pptActivity.mSurfaceView.list1.get(j).getFname());
									Log.i("devtrace1", "sum:" + sum + "csum:" + csum);
									csum = 0;
								}
								else
									owner.pptActivity.mSurfaceView.addStringInActivityBox1(0, owner.pptActivity.mSurfaceView.list1.get(j).getFname());
							}
						}
					}
				}
				
			}
		}
		String fileName="";
		fileName=owner.fileNameField.getText().toString();
		
		// Enter is read as a new line
		if (fileName.length() > 0)
		{
			// Newlines become spaces before any check, so "a\nb" is validated and saved as "a b".
			fileName = fileName.replace("\n", " ");
		}
		// Names that fail this check skip character validation and reopen the dialog with the
		// leading spaces trimmed and status code 1.
		if (SaveAsDialog.hasNoLeadingSpace(fileName)){
			CharSequence[] illegalChars = new CharSequence[10];
			illegalChars[0] = "?";
			illegalChars[1] = "\\";
			illegalChars[2] = "/";
			illegalChars[3] = "*";
			illegalChars[4] = "\"";
			illegalChars[5] = ":";
			illegalChars[6] = "<";
			illegalChars[7] = ">";
			illegalChars[8] = "|";
			// tabs are not allowed either
			illegalChars[9] = "\t";
			boolean isLegal = true;
			
			// Stops at the first forbidden character found. Any match reopens the dialog with the
			// rejected name and status code 5 instead of saving.
			for (int i = 0; i <= 9; i++)
			{
				if (fileName.contains(illegalChars[i]))
				{
					isLegal = false;
					break;
				}
			}
			if (!isLegal)
			{
				new SaveAsDialog(owner.context, owner.host, owner.type).show2(SaveAsDialog.lastDirectory, fileName, 5, which);
			}else
			{
				String fullPath = owner.pathView.getText().toString()+ "/" + fileName;
				// A path of 256 characters or more is not passed to the host. The user only sees a
				// toast, and the dialog still closes below.
				if (fullPath.length() < 256)
				{
					owner.host.saveAsed(fullPath,which);
				}else
				{
					Toast.makeText(owner.context, R.string.file_path_too_long, 2000).show();
				}
			
			}
		}
		else
		{
			String legalName = SaveAsDialog.trimLeadingSpaces(fileName);
			new SaveAsDialog(owner.context, owner.host, owner.type).show2(SaveAsDialog.lastDirectory, legalName, 1, which);
		}
		SaveAsDialog.hideKeyboard(owner);
		owner.dialog.dismiss();
	}
}
