/*
 * Bridges the editor's save-as flow: startSaveAsActivity launches the SaveAsFile picker with the
 * current path, the typed name and an image flag, and saveAsed later takes the chosen name, adds a
 * missing extension, records the name on the owner, and then either writes the file or shows a
 * dialog if the file already exists. A saveType of 1 marks an image save in both methods.
 */
package com.belralin.word;

import android.content.Intent;

import com.belralin.SaveAsCallback;
import com.belralin.SaveAsFile;

import java.io.File;

class FileSaveAsListener implements SaveAsCallback {
    final WordEditor owner;
    /**
     * Used only as the Context of the picker intent, while the owner starts the picker and so
     * receives its result.
     */
    private WordEditor mwe = null;

    FileSaveAsListener(WordEditor owner, WordEditor mwe) {
        this.owner = owner;
        this.mwe = mwe;
    }

    public void startSaveAsActivity(String curPath, String imagePath, int saveType) {
        boolean isImage = saveType == 1;
        Intent intent = new Intent(this.mwe, SaveAsFile.class);
        intent.putExtra("LastPathName", curPath);
        intent.putExtra("typedSaveAsFileName", imagePath);
        intent.putExtra("isImage", isImage);

        // Request code 3 identifies this picker when its result comes back to the owner.
        this.owner.startActivityForResult(intent, 3);
    }

    public void saveAsed(String filename, int saveType) {
        String mSaveAsFileName = filename;
        mSaveAsFileName = this.owner.getFileName(mSaveAsFileName);

        // Re-read from the launching intent on each call, and 0 when the extra is absent.
        this.owner.NEW_TYPE = this.owner.getIntent().getIntExtra("new_type_file", 0);
        if (mSaveAsFileName.length() == 0) {
            this.owner.isNewAndSendByEmail = false;
            this.owner.showMessage(WordEditor.MSG_EMPTY_FILE_NAME);
        } else {
            // The suffix test uses the getFileName result, but the suffix is added to the full
            // filename. If that result is "notes" for a non-text document with NEW_TYPE 0 and
            // saveType 0, "/x/notes" becomes "/x/notes.doc". An image save instead takes the
            // extension of imageSaveName, starting at its last dot.
            if (this.owner.isText) {
                if (!mSaveAsFileName.toLowerCase().endsWith(".txt")) {
                    filename = filename + ".txt";
                }
            } else if (this.owner.NEW_TYPE == 2) {
                if (!mSaveAsFileName.toLowerCase().endsWith(".txt"))
                    filename = filename + ".txt";
            } else if (!mSaveAsFileName.toLowerCase().endsWith(".doc")) {
                if (saveType == 1) {
                    String ext = this.owner.imageSaveName.substring(this.owner.imageSaveName.lastIndexOf("."), this.owner.imageSaveName.length());
                    filename = filename + ext;
                    mSaveAsFileName = mSaveAsFileName + ext;
                } else {
                    filename = filename + ".doc";
                }
            }
            File f = new File(filename);
            // Recorded on the owner in every non-empty case, before either the dialog or the
            // write.
            this.owner.mSaveAsFileName = filename;
            if (saveType == 1) {
                if (f.exists()) {
                    this.owner.showDialog(101);
                } else {
                    this.owner.save_image_file(filename);
                }
            } else if (f.exists()) {
                this.owner.showDialog(4);
            } else {
                this.owner.saveAsFileImp(filename);
            }
        }
    }

    @Override
    public void saveAsCanceled() {

    }

}
