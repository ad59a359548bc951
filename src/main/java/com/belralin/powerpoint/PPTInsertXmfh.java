package com.belralin.powerpoint;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class PPTInsertXmfh {

	 String fname;
	 boolean ispptautoshape = true;

	public void PPTInsertXmfh(Context context) 
	{
	
	}
	TextBox textBox = null;
	public void insertBullet(TextBox textBox,int charCode , PPTSurfaceView view) {

		fname = String.valueOf((char)charCode);
		this.textBox = textBox;
		
		if (ispptautoshape) {
			for (int i = 0; i < this.textBox.getmLines().size(); i++) {
				if (this.textBox.getLinelist().get(i)) {
					this.textBox.getmLines().get(i).getmblocks().get(0)
							.getmText().length();
				}
			}
			ispptautoshape = false;

		}

		if (this.textBox.getselectBeginCP() <= 0
				&& this.textBox.getselectEndCP() <= 0) {
			int csum = 0;
			for (int i = 0; i < this.textBox.getmLines().size(); i++) {

				for (int j = 0; j < this.textBox.getmLines().get(i).getmblocks()
						.size(); j++) {
					csum += this.textBox.getmLines().get(i).getmblocks().get(j)
							.getmText().length();

				}
				if (this.textBox.getcurserCP() - csum <= 0) {
					if (this.textBox.getLinelist().get(i)) {

						int linecharnum = 0;
						String str = "";
						for (int j = 0; j < this.textBox.getmLines().get(i)
								.getmblocks().size(); j++) {
							linecharnum += this.textBox.getmLines().get(i)
									.getmblocks().get(j).getmText().length();
							str += this.textBox.getmLines().get(i).getmblocks()
									.get(j).getmText();
							for (int c = 0; c < this.textBox.getmLines()
									.get(i).getmblocks().get(j).getmText()
									.length(); c++) {
								if (this.textBox.getmLines().get(i)
										.getmblocks().get(j).getmText()
										.charAt(c) == '●'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '■'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '◆'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '✓'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '➢'
										) {
									char[] z = this.textBox.getmLines().get(i)
											.getmblocks().get(j).getmText()
											.toCharArray();
									z[c] = (char)charCode;
									String newv = new String(z);
									this.textBox.getmLines().get(i)
											.getmblocks().get(j).setmText(newv);
								}
							}

						}
						if (this.textBox
								.getmText()
								.charAt(
										csum
												- linecharnum) == '●'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '■'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '◆'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '✓'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '➢'){
							char[] z = this.textBox.getmText().toCharArray();
							z[csum - linecharnum] = (char)charCode;
							String newv = new String(z);
							this.textBox.setmText(newv);
						} else {
							if (str.trim().length() != 0)
								if (str.trim().charAt(0) != '\n'
										&& str.trim().charAt(0) != '\r'
										&& str.trim().charAt(0) != '\u000b') {
									view.addStringInActivityBox1(
											csum
													- linecharnum, fname);
								}
						}

						break;
					}
				}

			}
		}

		else {
			if (this.textBox.getselectBeginCP() >= 0) {
				int csum = 0;
				for (int i = 0; i < this.textBox.getmLines().size(); i++) {
					for (int j = 0; j < this.textBox.getmLines().get(i)
							.getmblocks().size(); j++) {
						csum += this.textBox.getmLines().get(i).getmblocks()
								.get(j).getmText().length();
					}

					if (this.textBox.getselectEndCP() < csum) {
						int linecharnum = 0;
						for (int j = 0; j < this.textBox.getmLines().get(i)
								.getmblocks().size(); j++) {
							linecharnum += this.textBox.getmLines().get(i)
									.getmblocks().get(j).getmText().length();
						}

						if (csum - this.textBox.getselectEndCP() < linecharnum) {
							if (this.textBox.getLinelist().get(i)) {
								int linecharnum_ = 0;
								String str = "";
								for (int j = 0; j < this.textBox.getmLines()
										.get(i).getmblocks().size(); j++) {
									linecharnum_ += this.textBox.getmLines()
											.get(i).getmblocks().get(j)
											.getmText().length();

									str += this.textBox.getmLines().get(i)
											.getmblocks().get(j).getmText();
									for (int c = 0; c < this.textBox
											.getmLines().get(i).getmblocks()
											.get(j).getmText().length(); c++) {
										if (this.textBox.getmLines().get(i)
												.getmblocks().get(j)
												.getmText().charAt(c) == '●'
												|| this.textBox.getmLines()
														.get(i).getmblocks()
														.get(j).getmText()
														.charAt(c) == '■'
												|| this.textBox.getmLines()
														.get(i).getmblocks()
														.get(j).getmText()
														.charAt(c) == '◆'
												|| this.textBox.getmLines()
														.get(i).getmblocks()
														.get(j).getmText()
														.charAt(c) == '✓'
												|| this.textBox.getmLines()
														.get(i).getmblocks()
														.get(j).getmText()
														.charAt(c) == '➢'
												) {
											char[] z = this.textBox
													.getmLines().get(i)
													.getmblocks().get(j).getmText()
													.toCharArray();
											z[c] = (char)charCode;
											String newv = new String(z);
											this.textBox.getmLines().get(i)
													.getmblocks().get(j)
													.setmText(newv);
										}
									}

								}

								if (this.textBox
										.getmText()
										.charAt(
												csum
														- linecharnum_) == '●'
										|| this.textBox.getmText().charAt(
												csum
														- linecharnum_) == '■'
										|| this.textBox.getmText().charAt(
												csum
														- linecharnum_) == '◆'
										|| this.textBox.getmText().charAt(
												csum
														- linecharnum_) == '✓'
										|| this.textBox.getmText().charAt(
												csum
														- linecharnum_) == '➢')
								{
									char[] z = this.textBox.getmText().toCharArray();
									z[csum - linecharnum_] = (char)charCode;
									String newv = new String(z);
									this.textBox.setmText(newv);
								} else {
									if (str.trim().length() != 0)
										if (str.trim().charAt(0) != '\n'
												&& str.trim().charAt(0) != '\r'
												&& str.trim().charAt(0) != '\u000b') {
											view.addStringInActivityBox1(
													csum
															- linecharnum_,
													fname);
											csum++;

										}
								}
							}
						}
					} else if (csum > this.textBox.getselectBeginCP()
							&& this.textBox.getLinelist().get(i)) {

						int linecharnum = 0;
						String str = "";
						for (int j = 0; j < this.textBox.getmLines().get(i)
								.getmblocks().size(); j++) {
							linecharnum += this.textBox.getmLines().get(i)
									.getmblocks().get(j).getmText().length();
							str += this.textBox.getmLines().get(i).getmblocks()
									.get(j).getmText();
							for (int c = 0; c < this.textBox.getmLines()
									.get(i).getmblocks().get(j).getmText()
									.length(); c++) {

								if (this.textBox.getmLines().get(i)
										.getmblocks().get(j).getmText()
										.charAt(c) == '●'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '■'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '◆'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '✓'
										|| this.textBox.getmLines().get(i)
												.getmblocks().get(j).getmText()
												.charAt(c) == '➢')
										 {
									char[] z = this.textBox.getmLines().get(i)
											.getmblocks().get(j).getmText()
											.toCharArray();
									z[c] = (char)charCode;
									String newv = new String(z);
									this.textBox.getmLines().get(i)
											.getmblocks().get(j).setmText(newv);
								}
							}
						}

						if (this.textBox
								.getmText()
								.charAt(
										csum
												- linecharnum) == '●'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '■'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '◆'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '✓'
								|| this.textBox.getmText().charAt(
										csum
												- linecharnum) == '➢')
								 {
							char[] z = this.textBox.getmText().toCharArray();
							z[csum - linecharnum] = (char)charCode;
							String newv = new String(z);
							this.textBox.setmText(newv);
						} else {
							if (str.trim().length() != 0)
								if (str.trim().charAt(0) != '\n'
										&& str.trim().charAt(0) != '\r'
										&& str.trim().charAt(0) != '\u000b') {
									Log.i("zhangsan8", "csum    :" + csum
											+ "  linecharnum   : "
											+ linecharnum);
									view.addStringInActivityBox1(
											csum
													- linecharnum, fname);
									csum++;
								}
						}
					}

				}
			}
		}
		view.list1 = new ArrayList<>();
	}
}
