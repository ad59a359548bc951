/*
 * Binds a list of File objects to search-result rows, each showing an icon, name, last-modified
 * time, size and an important-star mark. Type icons are decoded once in the constructor. A cached
 * thumbnail from the search screen takes priority over them, and small image files can start a
 * ThumbnailLoader2 thread. Each row's mark area gets an ImportantMarkClickListener2, whose toggle
 * refreshes the search screen's adapter so the star redraws.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

final class SearchResultAdapter extends BaseAdapter
{
	/**
	 * The search screen supplies thumbnails, thumbnail settings, resources and its resultAdapter
	 * to the rows and the mark listeners.
	 */
	final SearchResult	searchResult;

	private Bitmap		bmpIcon;
	private Bitmap		docIcon;
	private Bitmap		docxIcon;

	/**
	 * A raw List expected to hold File objects, since getView casts each element.
	 */
	private List		files;
	private Bitmap		gifIcon;
	private Bitmap		jpgIcon;
	private Bitmap		pngIcon;

	private Bitmap		txtIcon;
	private Bitmap		pdfIcon;
	private Bitmap		pptIcon;
	private Bitmap		xlsIcon;
	private Bitmap		xlsxIcon;
	private Bitmap		pptxIcon;
	private Bitmap		pptsxIcon;

	private LayoutInflater				inflater		= null;
	private Bitmap		ppsIcon;
	/**
	 * Pattern for the last-modified column, running from year down to minutes.
	 */
	private SimpleDateFormat			dateFormat		= new SimpleDateFormat(
																"yyyy-MM-dd HH:mm");	;
	private Context		context;
	private Bitmap		folderIcon;

	
	// 初始化图标
	public SearchResultAdapter(SearchResult searchResult2, Context context, List files)
	{
		// Each icon is decoded once here, so rows share the same bitmaps instead of decoding per
		// row. pps shares the ppt drawable, and ppsx and pptx share the pptx drawable.
		this.searchResult = searchResult2;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.files = files;
		docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc);
		xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel);
		pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf);
		pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt);
		folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
		txtIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt);
		ppsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt);
		pptsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx);
		xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx);
		pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx);
		docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx);
		pngIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png);
		jpgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg);
		bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp);
		gifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif);
	}

	public final int getCount()
	{
		return files.size();
	}

	/**
	 * Returns the position itself rather than the file, so callers that need the File must index
	 * the list they passed in.
	 */
	public final Object getItem(int position)
	{
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A new row is inflated only when there is no view to reuse. The ViewHolder stored as its
		// tag saves the findViewById calls on later binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_row_search, null);
			viewHolder = new ViewHolder(this);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.text);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.LastModifyDate);
			viewHolder.importantMark = (ImageView) convertView.findViewById(R.id.ImportantMark);
			viewHolder.sizeText = (TextView) convertView.findViewById(R.id.FileSize);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This view is not kept in the holder, so it is looked up on every bind.
		LinearLayout importantMarkAndSize = (LinearLayout) convertView
				.findViewById(R.id.importantMarkAndSize);
		File currentFile = (File) files.get(position);
		Log.i("SearchResult", "position" + position);
		String filePath = currentFile.getAbsolutePath();
		// A new listener is set on each bind, so a recycled row toggles the file it shows now, not
		// the one it showed before.
		importantMarkAndSize.setOnClickListener(new ImportantMarkClickListener2(this, currentFile, filePath));
		// A cached thumbnail for this position wins over the type icon. When thumbnails is
		// non-null, it must have an entry for every position or the indexing fails.
		if ((searchResult.thumbnails != null) && (searchResult.thumbnails[position] != null)) {
			viewHolder.icon.setImageBitmap(searchResult.thumbnails[position]);
		} else {

			// The chain tests the lowercased suffix in order, and the first match picks the icon.
			// ".ppt" cannot match "x.pptx" because endsWith compares the whole tail. Example:
			// "/sd/Notes.DOCX" becomes "/sd/notes.docx" and gets docxIcon. Anything unmatched,
			// including directories and .tif or .emf files, falls through to folderIcon.
			viewHolder.icon.setImageBitmap((filePath.toLowerCase()).endsWith(".pdf") ? pdfIcon
					: (filePath.toLowerCase()).endsWith(".ppt") ? pptIcon
							: (filePath.toLowerCase()).endsWith(".pptx") ? pptxIcon
									: (filePath.toLowerCase()).endsWith(".potx") ? pptxIcon
											: (filePath.toLowerCase()).endsWith(".potm") ? pptxIcon
													: (filePath.toLowerCase()).endsWith(".pptm") ? pptxIcon
															: (filePath.toLowerCase()).endsWith(".xls") ? xlsIcon
																	: (filePath.toLowerCase())
																			.endsWith(".xlsx") ? xlsxIcon
																			: (filePath
																					.toLowerCase())
																					.endsWith(
																							".xlsm") ? xlsxIcon
																					: (filePath
																							.toLowerCase())
																							.endsWith(
																									".xltm") ? xlsxIcon
																							: (filePath
																									.toLowerCase())
																									.endsWith(
																											".doc") ? docIcon
																									: (filePath
																											.toLowerCase())
																											.endsWith(
																													".docx") ? docxIcon
																											: (filePath
																													.toLowerCase())
																													.endsWith(
																															".dotm") ? docxIcon
																													: (filePath
																															.toLowerCase())
																															.endsWith(
																																	".dotx") ? docxIcon
																															: (filePath
																																	.toLowerCase())
																																	.endsWith(
																																			".docm") ? docxIcon
																																	: (filePath
																																			.toLowerCase())
																																			.endsWith(
																																					".txt") ? txtIcon
																																			: (filePath
																																					.toLowerCase())
																																					.endsWith(
																																							".pps") ? ppsIcon
																																					: (filePath
																																							.toLowerCase())
																																							.endsWith(
																																									".ppsx") ? pptsxIcon
																																							: (filePath
																																									.toLowerCase())
																																									.endsWith(
																																											".ppsm") ? pptsxIcon
																																									: (filePath
																																											.toLowerCase())
																																											.endsWith(
																																													".png") ? pngIcon
																																											: (filePath
																																													.toLowerCase())
																																													.endsWith(
																																															".jpg") ? jpgIcon
																																													: ((filePath
																																															.toLowerCase())
																																															.endsWith(
																																																	".bmp") || (filePath
																																															.toLowerCase())
																																															.endsWith(".wbmp")) ? bmpIcon
																																															: (filePath
																																																	.toLowerCase())
																																																	.endsWith(
																																																			".gif") ? gifIcon
																																																	: folderIcon);
			String extall = filePath.toLowerCase();
			// A background loader starts only when thumbnails are enabled, the file is one of five
			// image types and it is under 1,000,000 bytes. For example, a 2,000,000-byte .jpg
			// keeps the jpg icon. The loader gets the position and the icon view, and while no
			// thumbnail is cached, each bind of that position starts another loader.
			if (searchResult.showThumbnails
					&& (extall.endsWith(".png") || extall.endsWith(".jpg")
							|| extall.endsWith(".bmp") || extall.endsWith(".wbmp")
							|| extall.endsWith(".gif")) && new File(filePath).length() < 1000000) {
				new ThumbnailLoader2(searchResult, filePath, searchResult.thumbSize,
						position, viewHolder.icon).start();
			}
		}
		// Name, date and size are read from the file on every bind, so they reflect the disk at
		// display time.
		viewHolder.nameText.setText(((File) files.get(position)).getName());
		viewHolder.dateText.setText(dateFormat
				.format(Long.valueOf(((File) files.get(position)).lastModified())));
		viewHolder.sizeText.setText(AppConfig.formatSize(((File) files.get(position)).length()));
		// The star uses the same absolute-path key that ImportantMarkClickListener2 adds or
		// removes, so the redraw after a toggle flips it.
		if (AppConfig.currentDocument.importantPaths.contains(((File) files.get(position)).getAbsolutePath())) {
			viewHolder.importantMark
					.setBackgroundDrawable(searchResult.getResources().getDrawable(
							R.drawable.btn_star_big_on));
		} else {
			viewHolder.importantMark
					.setBackgroundDrawable(searchResult.getResources().getDrawable(
							R.drawable.btn_star_big_off));
		}
		return convertView;
	}
}
