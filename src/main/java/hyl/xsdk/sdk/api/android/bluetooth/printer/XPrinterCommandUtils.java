/*
 * Builds printer command strings in two forms: TSPL label jobs made of rows of columns, and
 * ESC-style receipt lines made of fixed-width text columns. printLabelTSPL walks the rows in
 * order, gives each row a start position, and sends it to the single-column or multi-column
 * handler. Those handlers append text, barcode, QR, box and line commands to one shared
 * StringBuffer and record the Y where the next row may begin. Width is counted in bytes as
 * measured by getBytesLength_GBK. When text is too wide for its column, checkCutTextIndex finds
 * where to cut it, and the rest is printed on further lines by recursion, in both the label and
 * ESC paths. The beans are mutated in place (text, cut_text_print, cut_text_waitPrint, column
 * widths, row coordinates), so after a call they no longer hold the caller's original values.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer;

import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseESCPrintCommandUtils;
import hyl.xsdk.sdk.api.android.bluetooth.printer.bean.XBeanColumnText;
import hyl.xsdk.sdk.api.android.bluetooth.printer.bean.XBeanLabelColumnText;
import hyl.xsdk.sdk.api.android.bluetooth.printer.bean.XBeanLabelRow;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;

import java.util.List;

/**
 * 功能: 打印机的指令工具类，封装各种方法<br>
 * 调用方式：通过类名直接调用公共类方法<br>
 */
public class XPrinterCommandUtils extends XBaseESCPrintCommandUtils {

	/**
	 * 功能：生成标签打印指令(TSPL)<br>
	 * 
	 * @param labelWidth
	 *            标签宽度
	 * @param labelHeight
	 *            标签高度
	 * @param labelGap
	 *            标签的间距
	 * @param paperWidth
	 *            纸张宽度，小于260时按200dpi计算，否则按300dpi
	 * @param labelRowArrays
	 *            标签打印时数据封装
	 * @return 标签打印指令
	 */
	public static String printLabelTSPL(int labelWidth, int labelHeight,
			int labelGap, int paperWidth, XBeanLabelRow... labelRowArrays) {
		// A null or empty row array yields an empty string, so not even the initialize and PRINT
		// commands are emitted.
		if (labelRowArrays == null || labelRowArrays.length == 0) {
			return "";
		}

		// A paperWidth below 260 selects 200 and anything from 260 up selects 300. This value goes
		// into every dot1MM and line-capacity call below, so the same label is laid out with
		// different dot counts.
		int measureTypeDpi = 200;
		if (paperWidth < 260) {
			measureTypeDpi = 200;
		} else {
			measureTypeDpi = 300;
		}
		// Every width calculation below uses the width lowered by one, and the SIZE/GAP command
		// adds the one back so the printer still receives the caller's value. For example, 40
		// becomes 39 for capacity calculations, while SIZE is sent 40.
		labelWidth = labelWidth - 1;

		StringBuffer padding = new StringBuffer();
		/** 加入初始化的打印指令 */
		String labelPrinterInitialize = getPrintCommand_TSPL(
				"PrintCommand_TSPL_Initialize_SIZE_GAP", (labelWidth + 1),
				labelHeight, labelGap);
		// The initialize command must come before any row output in the buffer.
		padding.append(labelPrinterInitialize);

		// Rows must be handled in array order, because an unmarked row takes its start Y from the
		// nextRowY_dot that the previous iteration wrote.
		for (int i = 0; i < labelRowArrays.length; i++) {
			XBeanLabelRow preContent = null;
			// The first row has no predecessor, and the last row has no successor (nextContent
			// stays null).
			if (i != 0) {
				preContent = labelRowArrays[i - 1];
			}

			XBeanLabelRow nextContent = null;
			if (i != labelRowArrays.length - 1) {
				nextContent = labelRowArrays[i + 1];
			}

			XBeanLabelRow labelRowContent = labelRowArrays[i];
			// A row flagged isUserMarkXY keeps the startX_dot and startY_dot the caller set.
			// Unmarked rows after it still inherit its X and its nextRowY_dot.
			if (labelRowContent.isUserMarkXY) {
				/** 自己标记了的X和Y值 */
			} else {
				// The first row, if unmarked, starts one dot1MM in from the left and top. Each
				// later unmarked row reuses the previous row's X and starts at the previous row's
				// computed bottom.
				if (preContent == null) {
					labelRowContent.startX_dot = dot1MM(measureTypeDpi);
					labelRowContent.startY_dot = dot1MM(measureTypeDpi);
				} else {
					labelRowContent.startX_dot = preContent.startX_dot;
					labelRowContent.startY_dot = preContent.nextRowY_dot;
				}
			}

			/** 处理真正的标签起始的Y值，考虑pading值 */
			int labelRealY = labelRowContent.startY_dot
					+ labelRowContent.paddingTop_Y_dot;

			List<XBeanLabelColumnText> labelColumnTextList = labelRowContent.labelColumnTextList;

			// Neighbouring table flags feed the handlers. hasNextRowTable decides whether this row
			// closes its table with a bottom line, because a following table row draws its own top
			// line.
			boolean hasPreRowTable = false;
			boolean hasNextRowTable = false;
			if (preContent != null) {
				hasPreRowTable = preContent.isDrawTable;
			}
			if (nextContent != null) {
				hasNextRowTable = nextContent.isDrawTable;
			}

			/** 一列内容 */
			if (labelColumnTextList.size() == 1) {
				// With auto-fit, a lone column gets the full one-line capacity at its own text
				// size. In table mode, labelWidth minus 3 is used so the text stays inside the
				// borders.
				XBeanLabelColumnText labelText_1 = labelColumnTextList.get(0);
				/** 自动自适应每列宽度 */
				if (labelText_1.isAutoFixColumnWidth) {
					if (labelRowContent.isDrawTable) {
						labelText_1.column_textSize_totalBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
								measureTypeDpi, labelWidth - 3,
								labelText_1.textSize);
					} else {
						labelText_1.column_textSize_totalBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
								measureTypeDpi, labelWidth,
								labelText_1.textSize);
					}
				}

				// textType 0 is wrapped text, 1 a barcode, 2 a QR code, 3 a spacer, 4 a box and 5
				// a line. For barcode and QR, the next row starts at startY plus paddingTop plus
				// the symbol height plus a dot1MM gap. For example, 8 + 0 + 80 + 8 gives 96.
				if (labelText_1.textType == 0) {
					handleLabelOneColumn_TextSupportNewLine(padding,
							measureTypeDpi, labelRowContent, hasPreRowTable,
							hasNextRowTable, labelRowContent.startX_dot,
							labelRealY, labelText_1, false);
				} else if (labelText_1.textType == 1) {
					padding.append(tspl_barcode(labelRowContent.startX_dot,
							labelRealY, labelText_1.text,
							labelText_1.isShowBarcodeText,
							labelText_1.isBarQrcodeMaxHeight,
							labelText_1.rotation));
					int barcodeHeight = getLabelBarcodeHeightDots(
							labelText_1.isBarQrcodeMaxHeight,
							labelText_1.isShowBarcodeText);
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot
							+ labelRowContent.paddingTop_Y_dot + barcodeHeight
							+ dot1MM(measureTypeDpi);
				} else if (labelText_1.textType == 2) {
					padding.append(tspl_qrcode(labelRowContent.startX_dot,
							labelRealY, labelText_1.isBarQrcodeMaxHeight,
							labelText_1.text));
					int qrCodeHeight = getLabelQrcodeHeightDots(labelText_1.isBarQrcodeMaxHeight);
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot
							+ labelRowContent.paddingTop_Y_dot + qrCodeHeight
							+ dot1MM(measureTypeDpi);
				} else if (labelText_1.textType == 3) {
					/** 空格 */
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot;
				} else if (labelText_1.textType == 4) {
					/** 矩形 */
					padding.append(tspl_box(labelText_1.startX,
							labelText_1.startY, labelText_1.endX,
							labelText_1.endY, labelText_1.line_thickness));
					// The box is drawn at the absolute startX/startY/endX/endY held in the bean,
					// not at the row position. It does not advance Y, so like the spacer, the next
					// row starts at this row's startY.
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot;
				} else if (labelText_1.textType == 5) {
					/** 直线 */
					padding.append(tspl_line(labelText_1.startX,
							labelText_1.startY, labelText_1.line_width,
							labelText_1.line_height));
					// The line also uses the bean's own coordinates and leaves the next row
					// starting at this row's startY.
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot;
				}
			} else if (labelColumnTextList.size() == 2) {
				/** 两列内容 */
				XBeanLabelColumnText labelText_1 = labelColumnTextList.get(0);
				// With two columns, only the second column's width is auto-fitted. It receives
				// whatever the first column's fixed width leaves of the line.
				XBeanLabelColumnText labelText_2 = labelColumnTextList.get(1);
				/** 自动自适应每列宽度 */
				if (labelText_2.isAutoFixColumnWidth) {
					int autoFixColumnBytesLength;
					// In table mode the capacity comes from labelWidth minus 5, which keeps room
					// for the borders and cell insets.
					if (labelRowContent.isDrawTable) {
						/** 表格模式 */
						autoFixColumnBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
								measureTypeDpi, labelWidth - 5, 0);
						// The first column's width is converted to default-size bytes and
						// subtracted from the default-size line capacity. The remainder is then
						// converted to column two's text size. For example, capacity 48 minus 20
						// leaves 28; if column two's size has half the default capacity, it gets
						// 14 bytes.
						int preColumn_1StringLength = labelCustomTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
								measureTypeDpi, labelWidth - 5,
								labelText_1.textSize,
								labelText_1.column_textSize_totalBytesLength);
						int blankeSpaceForTextLength = autoFixColumnBytesLength
								- preColumn_1StringLength;
						int column_2StringLength = labelDefaultTextSizeGBKBytesLength2CustomTextSizeGBKBytesLength(
								measureTypeDpi, labelWidth - 5,
								labelText_2.textSize, blankeSpaceForTextLength);
						labelText_2.column_textSize_totalBytesLength = column_2StringLength;
					} else {
						autoFixColumnBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
								measureTypeDpi, labelWidth, 0);
						int preColumn_1StringLength = labelCustomTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
								measureTypeDpi, labelWidth,
								labelText_1.textSize,
								labelText_1.column_textSize_totalBytesLength);
						int blankeSpaceForTextLength = autoFixColumnBytesLength
								- preColumn_1StringLength;
						int column_2StringLength = labelDefaultTextSizeGBKBytesLength2CustomTextSizeGBKBytesLength(
								measureTypeDpi, labelWidth, labelText_2.textSize,
								blankeSpaceForTextLength);
						labelText_2.column_textSize_totalBytesLength = column_2StringLength;
					}
				}

				// The multi-column handler positions each column, prints it, sets nextRowY_dot,
				// and draws the table lines.
				handleLabelMoreColumnTextSupportNewLine(padding,
						measureTypeDpi, labelRowContent, hasPreRowTable,
						hasNextRowTable, labelRowContent.startX_dot,
						labelRealY, labelColumnTextList);
			} else {
				// Three or more columns keep the widths the caller set, with no auto-fit. An empty
				// column list also lands here; nothing is printed and nextRowY_dot becomes just
				// one dot1MM.
				handleLabelMoreColumnTextSupportNewLine(padding,
						measureTypeDpi, labelRowContent, hasPreRowTable,
						hasNextRowTable, labelRowContent.startX_dot,
						labelRealY, labelColumnTextList);
			}
		}

		/** 标签结束指令 */
		String labelPrinterEnd = XPrinterCommandUtils
				.getPrintCommand_TSPL("PrintCommand_TSPL_PRINT");
		// The PRINT command is appended only after every row, so the whole label goes out as one
		// job.
		padding.append(labelPrinterEnd);

		return padding.toString();
	}

	/**
	 * 功能：按列打印文本，超出列宽的内容递归换行打印<br>
	 * 
	 * @param padding
	 *            打印指令
	 * @param printDotWidth
	 *            纸张宽度
	 * @param printSerialNumber
	 *            为true时保留换行等特殊字符并按其换行
	 * @param columnTextArrays
	 *            每一列要打印的数据
	 */
	public static void printEachColumnTextESC(StringBuffer padding,
			int printDotWidth, boolean printSerialNumber,
			XBeanColumnText... columnTextArrays) {
		// A null or empty array returns without appending anything to the buffer.
		if (columnTextArrays == null || columnTextArrays.length == 0) {
			return;
		}

		/** 加入初始化指令 */
		String printInitializeCmd = getPrintCommand_ESC("PrintCommand_ESC_Initialize_Printer");
		// Every pass, including each recursive pass for a continuation line, starts by appending
		// the command looked up as PrintCommand_ESC_Initialize_Printer.
		padding.append(printInitializeCmd);

		String lineSpacingCmd = getPrintCommand_ESC("PrintCommand_ESC_NewLine");

		// One line's capacity in default-size bytes for this paper width. Column widths are
		// checked against it or derived from it.
		int printDotDefaultTextSizeBytesLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(printDotWidth);

		// Three or more columns keep their widths. Each width is converted to default-size bytes
		// and summed. If the sum exceeds one line (for example 12 + 12 + 10 = 34 against 32), a
		// message is written into the buffer as printable text and the columns are not printed.
		if (columnTextArrays.length > 2) {

			int sumColumn = 0;
			for (int i = 0; i < columnTextArrays.length; i++) {
				int column = columnTextArrays[i].column_textSize_totalBytesLength;
				// textSize 0 is already the default size, so its width counts as given.
				if (columnTextArrays[i].textSize != 0) {
					column = customTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
							printDotWidth, columnTextArrays[i].textSize,
							columnTextArrays[i].column_textSize_totalBytesLength);
				}
				sumColumn = sumColumn + column;
			}

			if (sumColumn > printDotDefaultTextSizeBytesLength) {
				L.sdk("---设置的列宽总和超过一行宽度,sumColumn=" + sumColumn);
				padding.append("---设置的列宽总和超过一行宽度,sumColumn=" + sumColumn
						+ lineSpacingCmd);
				return;
			}

		} else if (columnTextArrays.length == 2) {
			// Two columns: the second column's width is recomputed on every pass as the line
			// capacity minus the first column, scaled to the second column's text size. For
			// example, 32 minus 12 leaves 20 at default size.
			XBeanColumnText columnEntity_1 = columnTextArrays[0];
			XBeanColumnText columnEntity_2 = columnTextArrays[1];

			int preColumnStringLength = customTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
					printDotWidth, columnEntity_1.textSize,
					columnEntity_1.column_textSize_totalBytesLength);
			int blankeSpaceForTextLength = printDotDefaultTextSizeBytesLength
					- preColumnStringLength;
			int column_2StringLength = defaultTextSizeGBKBytesLength2CustomTextSizeGBKBytesLength(
					printDotWidth, columnEntity_2.textSize,
					blankeSpaceForTextLength);
			columnEntity_2.column_textSize_totalBytesLength = column_2StringLength;

		} else if (columnTextArrays.length == 1) {
			// A single column always gets the full line capacity at its own text size, overwriting
			// any width the caller set.
			XBeanColumnText columnEntity_1 = columnTextArrays[0];
			int fullSizeStringLength = getPaperCustomTextSizeOneLineStringGBKBytesLength(
					printDotWidth, columnEntity_1.textSize);
			columnEntity_1.column_textSize_totalBytesLength = fullSizeStringLength;
		}

		for (int i = 0; i < columnTextArrays.length; i++) {
			// Each column appends its segment plus padding to its full width, so all columns share
			// one physical line and stay aligned.
			handleEachColumnTextReturnCutText(padding, columnTextArrays[i],
					printSerialNumber);
		}

		/** 换行指令 */
		padding.append(lineSpacingCmd);

		// After the line break, each column's text becomes its leftover. A column that is already
		// finished has empty text, so on the next pass it prints as blank padding and later
		// columns keep their positions.
		boolean isNeedReprint = false;
		for (int i = 0; i < columnTextArrays.length; i++) {
			XBeanColumnText columnEntity = columnTextArrays[i];
			columnEntity.text = columnEntity.cut_text_waitPrint;
			if (!XStringUtils.isEmpty(columnEntity.cut_text_waitPrint)) {
				isNeedReprint = true;
			}
		}

		// Recursion continues while any column still has leftover text. printSerialNumber is
		// passed down unchanged and decides whether embedded newlines split lines. Once all
		// columns are done, the initialize command is appended once more.
		if (isNeedReprint) {
			/** 继续递归打印列内容 */
			printEachColumnTextESC(padding, printDotWidth, printSerialNumber,
					columnTextArrays);
		} else {
			/** 加入初始化指令 */
			padding.append(printInitializeCmd);
		}
	}

	/**
	 * Places columns left to right across one label row. Each column's X is derived from the
	 * previous column's width, and the row's bottom is the lowest end Y among its columns. In
	 * table mode it then draws one vertical line per column boundary plus the top line, and the
	 * bottom line when the next row is not a table.
	 */
	private static void handleLabelMoreColumnTextSupportNewLine(
			StringBuffer padding, int measureTypeDpi,
			XBeanLabelRow labelRowContent, boolean hasPreRowTable,
			boolean hasNextRowTable, int realStartX, int labelRealY,
			List<XBeanLabelColumnText> labelColumnTextList) {
		// absoluteStartX keeps the row's left edge for the table lines, while realStartX moves
		// right column by column.
		int absoluteStartX = realStartX;
		// handleRowY holds the largest end Y seen so far, starting from 0.
		int handleRowY = 0;
		for (int j = 0; j < labelColumnTextList.size(); j++) {
			if (j != 0) {
				/** 本列除了第一列，其他列需要一列一列的offsetX */
				XBeanLabelColumnText preLabelColumnText = labelColumnTextList
						.get(j - 1);
				// After a text column, X advances by its width in dots, plus one dot1MM on each
				// side in table mode. A barcode column advances by the same byte-based width. A QR
				// column advances by its height plus a dot1MM gap. Types 3 to 5 do not move X.
				if (preLabelColumnText.textType == 0) {
					if (labelRowContent.isDrawTable) {
						realStartX = realStartX + dot1MM(measureTypeDpi)
								+ getLabelCustomTextSizeColumnTotalBytesLengthToDots(
										preLabelColumnText.textSize,
										preLabelColumnText.column_textSize_totalBytesLength)
								+ dot1MM(measureTypeDpi);
					} else {
						realStartX = realStartX
								+ getLabelCustomTextSizeColumnTotalBytesLengthToDots(
										preLabelColumnText.textSize,
										preLabelColumnText.column_textSize_totalBytesLength);
					}
				} else if (preLabelColumnText.textType == 1) {
					int barcodeWidthDots = getLabelCustomTextSizeColumnTotalBytesLengthToDots(
							preLabelColumnText.textSize,
							preLabelColumnText.column_textSize_totalBytesLength);
					realStartX = realStartX + barcodeWidthDots;
				} else if (preLabelColumnText.textType == 2) {
					int qrCodeWidthDots = getLabelQrcodeHeightDots(preLabelColumnText.isBarQrcodeMaxHeight);
					realStartX = realStartX + dot1MM(measureTypeDpi)
							+ qrCodeWidthDots;
				}
			}

			XBeanLabelColumnText currentLabelColumnText = labelColumnTextList
					.get(j);

			// A column shorter than an earlier one must not pull the row bottom up, so the maximum
			// is kept.
			int prevHandleRowY = handleRowY;
			handleRowY = handleLabelEachColumnTextSupportNewLine(padding,
					measureTypeDpi, labelRowContent, hasPreRowTable,
					hasNextRowTable, realStartX, labelRealY,
					currentLabelColumnText, false);
			if (handleRowY <= prevHandleRowY) {
				/** 现在这一列打印高度没有前一列高 */
				handleRowY = prevHandleRowY;
			}
		}

		// The next row starts one dot1MM below the tallest column.
		labelRowContent.nextRowY_dot = handleRowY + dot1MM(measureTypeDpi);

		/** 每个标签表格中的一行里面多列的，每一列都会有一条竖直线，这里处理竖线 */
		if (labelRowContent.isDrawTable) {
			// Vertical lines run from the content top down to the row's computed bottom.
			int drawTableHeight = labelRowContent.nextRowY_dot - labelRealY;
			/** 第一竖线 */
			String drawLine_1_TSPL_LineActive = tspl_line(
					absoluteStartX,
					labelRealY,
					labelRowContent.line_thickness,
					drawTableHeight);
			padding.append(drawLine_1_TSPL_LineActive);

			// This total accumulates dots, not bytes. Each column adds dot1MM + width + dot1MM,
			// matching the table-mode X advance, so each line lands on a column's right edge,
			// pulled in by one thickness. For example, with widths 120 and 96 and dot1MM 8, the
			// edges fall at 136 and 248.
			int tempLineTotalBytesLength = 0;
			for (int i = 0; i < labelColumnTextList.size(); i++) {
				/** 第N条竖线 */
				XBeanLabelColumnText tempLabelColumnTextEntity = labelColumnTextList
						.get(i);
				tempLineTotalBytesLength = tempLineTotalBytesLength
						+ dot1MM(measureTypeDpi)
						+ getLabelCustomTextSizeColumnTotalBytesLengthToDots(
								tempLabelColumnTextEntity.textSize,
								tempLabelColumnTextEntity.column_textSize_totalBytesLength)
						+ dot1MM(measureTypeDpi);

				String drawLine_TSPL_LineActive = tspl_line(
						absoluteStartX + tempLineTotalBytesLength
								- labelRowContent.line_thickness, labelRealY,
						labelRowContent.line_thickness, drawTableHeight);
				padding.append(drawLine_TSPL_LineActive);
			}

			/** 绘制上面的横线 */
			String drawLine__TSPL_LineActive = tspl_line(absoluteStartX,
					labelRealY - labelRowContent.line_thickness / 2,
					tempLineTotalBytesLength - labelRowContent.line_thickness,
					labelRowContent.line_thickness);
			// The top line is raised by half its thickness so it straddles labelRealY, and it
			// stops one thickness short of the outer right edge.
			padding.append(drawLine__TSPL_LineActive);

			// The bottom line is drawn only when the next row is not a table, because a following
			// table row draws its own top line at this row's bottom.
			if (!hasNextRowTable) {
				/** 绘制下面的横线 */
				String drawLine_TSPL_LineActive = tspl_line(absoluteStartX,
						labelRowContent.nextRowY_dot
								- labelRowContent.line_thickness,
						tempLineTotalBytesLength
								- labelRowContent.line_thickness,
						labelRowContent.line_thickness);
				padding.append(drawLine_TSPL_LineActive);
			}
		}
	}

	/**
	 * @param labelRowContent
	 *            一行排版
	 * @param hasPreRowTable
	 *            上一行是否是表格模式
	 * @param currentLabelColumnEntity
	 *            当前列
	 * @return 本列内容结束处的Y坐标
	 */
	private static int handleLabelEachColumnTextSupportNewLine(StringBuffer padding,
			int measureTypeDpi, XBeanLabelRow labelRowContent,
			boolean hasPreRowTable, boolean hasNextRowTable,
			int absoluteStartX, int labelRealY,
			XBeanLabelColumnText currentLabelColumnEntity,
			boolean isSubNextLineForNewLineContent) {

		// Both split fields are cleared on every call, so an earlier split cannot leak into this
		// one.
		currentLabelColumnEntity.cut_text_print = "";
		currentLabelColumnEntity.cut_text_waitPrint = "";

		// The usable width is the column width minus column_space_bytes. Below 2 bytes nothing is
		// printed and the row height is unaffected.
		int currentSingleRowColumnTotalBytesLength = currentLabelColumnEntity.column_textSize_totalBytesLength
				- currentLabelColumnEntity.column_space_bytes;
		if (currentSingleRowColumnTotalBytesLength < 2) {
			return labelRealY;
		}

		// Once a column has printed, its text is set to empty, so it returns here and adds no
		// height.
		if (XStringUtils.isEmpty(currentLabelColumnEntity.text)) {
			return labelRealY;
		}

		// Barcodes and QR codes are placed at the column origin without the table inset. The
		// returned end Y adds their height.
		if (currentLabelColumnEntity.textType == 1) {
			/** 是否显示条形码文本 && 是否最高的显示*/
			int barcodeHeight = getLabelBarcodeHeightDots(
					currentLabelColumnEntity.isBarQrcodeMaxHeight,
					currentLabelColumnEntity.isShowBarcodeText);
			padding.append(tspl_barcode(absoluteStartX, labelRealY,
					currentLabelColumnEntity.text,
					currentLabelColumnEntity.isShowBarcodeText,
					currentLabelColumnEntity.isBarQrcodeMaxHeight,
					currentLabelColumnEntity.rotation));
			
			currentLabelColumnEntity.text="";
			return labelRealY + barcodeHeight;
		} else if (currentLabelColumnEntity.textType == 2) {
			/** 是否是最高的显示 */
			int qrCodeHeight = getLabelQrcodeHeightDots(currentLabelColumnEntity.isBarQrcodeMaxHeight);
			padding.append(tspl_qrcode(absoluteStartX, labelRealY,
					currentLabelColumnEntity.isBarQrcodeMaxHeight,
					currentLabelColumnEntity.text));
			
			currentLabelColumnEntity.text="";
			
			return labelRealY + qrCodeHeight;
		} else if (currentLabelColumnEntity.textType == 3) {
			/** 空格 */
			return labelRowContent.startY_dot;
		} else if (currentLabelColumnEntity.textType == 4) {
			/** 矩形 */
			padding.append(tspl_box(currentLabelColumnEntity.startX,
					currentLabelColumnEntity.startY,
					currentLabelColumnEntity.endX,
					currentLabelColumnEntity.endY,
					currentLabelColumnEntity.line_thickness));
			// Spacer, box and line return the row's startY. That is never below the content top
			// for a non-negative padding, so these columns do not raise the row bottom.
			return labelRowContent.startY_dot;
		} else if (currentLabelColumnEntity.textType == 5) {
			/** 直线 */
			padding.append(tspl_line(currentLabelColumnEntity.startX,
					currentLabelColumnEntity.startY,
					currentLabelColumnEntity.line_width,
					currentLabelColumnEntity.line_height));
			// The line uses the bean's own coordinates, not the column X.
			return labelRowContent.startY_dot;
		}

		// Outside table mode, text starts exactly at the column origin.
		int realStartX = absoluteStartX;
		int realStartY = labelRealY;
		
		/** 表格模式 */
		if (labelRowContent.isDrawTable) {
			// In table mode, text moves one dot1MM right. Only the first line also moves one
			// dot1MM down, because continuation calls receive a Y that already includes the
			// spacing.
			realStartX = absoluteStartX + dot1MM(measureTypeDpi);
			if (!isSubNextLineForNewLineContent) {
				realStartY = labelRealY + dot1MM(measureTypeDpi);
			}
		}

		// This is the downward inset applied above: dot1MM on a table's first line, otherwise 0.
		// It is added back so the returned bottom includes it.
		int addPrintY_dotAfterTextEnd=realStartY-labelRealY;
		
		// The font height in dots for this text size serves as the height of one printed line.
		int textFontHeightDots = getLabelChineseCharTextWidthOrHeightDots(currentLabelColumnEntity.textSize);
		
		// Escapes and control characters are removed before measuring, so the byte count matches
		// what is printed.
		currentLabelColumnEntity.text = replaceNotGoodSpecialChar(currentLabelColumnEntity.text);
		/** 默认打印指令空间大小可以打印这么长字符，不用换行打印 */
		if (getBytesLength_GBK(currentLabelColumnEntity.text) <= currentSingleRowColumnTotalBytesLength) {
			// The text fits on one line. Align 1 adds half the free bytes as leading spaces, and
			// align 2 adds all of them. For example, width 10 and "abc" gets 3 spaces for centre
			// or 7 for right.
			currentLabelColumnEntity.cut_text_print = currentLabelColumnEntity.text;
			if (currentLabelColumnEntity.align == 1) {
				String alignSpace = getCenterAlignSpaceForColumn(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			} else if (currentLabelColumnEntity.align == 2) {
				String alignSpace = getColumnFreeSpace(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			}
			
			/** 打印标签文本内容 */
			padding.append(tspl_text(realStartX, realStartY,
					currentLabelColumnEntity.cut_text_print,
					currentLabelColumnEntity.textSize,
					currentLabelColumnEntity.rotation));
			
			// Emptying the text marks the column as done for any later call.
			currentLabelColumnEntity.text="";
			/** 标签Y坐标的位置 */
			return labelRealY + textFontHeightDots + addPrintY_dotAfterTextEnd;
		}

		/** 要换行打印 */
		int cutTextIndex = getCutTextIndex(
				currentSingleRowColumnTotalBytesLength,
				currentLabelColumnEntity.text);
		// The remainder is trimmed, so whitespace at the cut point never starts the next line.
		currentLabelColumnEntity.cut_text_print = currentLabelColumnEntity.text
				.substring(0, cutTextIndex);
		currentLabelColumnEntity.cut_text_waitPrint = currentLabelColumnEntity.text
				.substring(cutTextIndex).trim();
		if (currentLabelColumnEntity.align == 1) {
			String alignSpace = getCenterAlignSpaceForColumn(
					currentSingleRowColumnTotalBytesLength,
					currentLabelColumnEntity.cut_text_print);
			currentLabelColumnEntity.cut_text_print = alignSpace
					+ currentLabelColumnEntity.cut_text_print;
		} else if (currentLabelColumnEntity.align == 2) {
			String alignSpace = getColumnFreeSpace(
					currentSingleRowColumnTotalBytesLength,
					currentLabelColumnEntity.cut_text_print);
			currentLabelColumnEntity.cut_text_print = alignSpace
					+ currentLabelColumnEntity.cut_text_print;
		}
		
		/** 打印标签文本内容 */
		padding.append(tspl_text(realStartX, realStartY,
				currentLabelColumnEntity.cut_text_print,
				currentLabelColumnEntity.textSize,
				currentLabelColumnEntity.rotation));

		// The remainder is printed by a recursive call one line lower: Y plus font height, plus
		// the inset, plus half a dot1MM. For example, 16 + 24 + 8 + 4 gives 52. The deepest call's
		// end Y becomes this column's result.
		if (!XStringUtils.isEmpty(currentLabelColumnEntity.cut_text_waitPrint)) {
			/** 本列还有内容没有打印完，继续本列内容的换行打印 */
			currentLabelColumnEntity.text = currentLabelColumnEntity.cut_text_waitPrint;
			int labelRealY_New = labelRealY + textFontHeightDots
					+ addPrintY_dotAfterTextEnd + dot1MM(measureTypeDpi)
					/ 2;
			return handleLabelEachColumnTextSupportNewLine(padding,
					measureTypeDpi, labelRowContent, hasPreRowTable,
					hasNextRowTable, absoluteStartX, labelRealY_New,
					currentLabelColumnEntity, true);
		}

		// This is reached when the text overflowed only by whitespace that the trim removed.
		currentLabelColumnEntity.text="";
		/** 标签Y坐标的位置 */
		return labelRealY + textFontHeightDots + addPrintY_dotAfterTextEnd;
	}

	/**
	 * Prints a lone text column. Instead of returning an end Y, it writes the row bottom into
	 * nextRowY_dot, adding to it line by line across recursive calls. In table mode it draws a top
	 * line on the first line only, left and right borders, and a bottom line when no table row
	 * follows.
	 */
	private static void handleLabelOneColumn_TextSupportNewLine(StringBuffer padding,
			int measureTypeDpi, XBeanLabelRow labelRowContent,
			boolean hasPreRowTable, boolean hasNextRowTable,
			int absoluteStartX, int labelRealY,
			XBeanLabelColumnText currentLabelColumnEntity, boolean isSubNextRowForNewLineContent) {

		// Both split fields are cleared so each line starts without an earlier split.
		currentLabelColumnEntity.cut_text_print = "";
		currentLabelColumnEntity.cut_text_waitPrint = "";

		int realStartX = absoluteStartX;
		int realStartY = labelRealY;
		/** 表格模式 */
		if (labelRowContent.isDrawTable) {
			// The table inset matches the multi-column handler: one dot1MM right, and one dot1MM
			// down on the first line only.
			realStartX = absoluteStartX + dot1MM(measureTypeDpi);
			if (!isSubNextRowForNewLineContent) {
				realStartY = labelRealY + dot1MM(measureTypeDpi);
			}

			/** 绘制上面的横线 */
			if (!isSubNextRowForNewLineContent) {
				// The top line spans the text width plus a dot1MM on each side, minus one
				// thickness. That puts its end at the same X as the right border drawn further
				// down.
				int lineWidth = getLabelCustomTextSizeColumnTotalBytesLengthToDots(
						currentLabelColumnEntity.textSize,
						currentLabelColumnEntity.column_textSize_totalBytesLength)
						+ dot1MM(measureTypeDpi)
						+ dot1MM(measureTypeDpi)
						- labelRowContent.line_thickness;
				String drawLine__TSPL_LineActive = tspl_line(absoluteStartX,
						labelRealY - labelRowContent.line_thickness / 2,
						lineWidth, labelRowContent.line_thickness);
				padding.append(drawLine__TSPL_LineActive);
			}
		}

		// This is dot1MM on a table's first line, otherwise 0.
		int addPrintY_dotAfterTextEnd=realStartY-labelRealY;

		int currentSingleRowColumnTotalBytesLength = currentLabelColumnEntity.column_textSize_totalBytesLength
				- currentLabelColumnEntity.column_space_bytes;
		// Under 2 usable bytes the method returns before nextRowY_dot is set, though in table mode
		// the top line has already been appended.
		if (currentSingleRowColumnTotalBytesLength < 2) {
			return;
		}

		if (XStringUtils.isEmpty(currentLabelColumnEntity.text)) {
			// A nextRowY_dot of 0 means no line of this row has been placed yet, so the bottom is
			// measured from startY plus padding. Any other value is treated as a continuation and
			// added to. Empty text still advances the row by the inset plus dot1MM.
			if (labelRowContent.nextRowY_dot == 0) {
				labelRowContent.nextRowY_dot = labelRowContent.startY_dot
						+ labelRowContent.paddingTop_Y_dot + 0
						+ addPrintY_dotAfterTextEnd
						+ dot1MM(measureTypeDpi);
			} else {
				labelRowContent.nextRowY_dot = labelRowContent.nextRowY_dot
						+ 0 + addPrintY_dotAfterTextEnd
						+ dot1MM(measureTypeDpi);
			}

			return;
		}

		// The font height is one line's height in dots.
		int textFontHeightDots = getLabelChineseCharTextWidthOrHeightDots(currentLabelColumnEntity.textSize);
		currentLabelColumnEntity.text = replaceNotGoodSpecialChar(currentLabelColumnEntity.text);

		/** 默认打印指令空间大小可以打印这么长字符，不用换行打印 */
		if (getBytesLength_GBK(currentLabelColumnEntity.text) <= currentSingleRowColumnTotalBytesLength) {
			// The text fits on one line, with the same alignment padding as the multi-column path.
			currentLabelColumnEntity.cut_text_print = currentLabelColumnEntity.text;
			if (currentLabelColumnEntity.align == 1) {
				String alignSpace = getCenterAlignSpaceForColumn(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			} else if (currentLabelColumnEntity.align == 2) {
				String alignSpace = getColumnFreeSpace(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			}
			
			/** 打印标签文本内容 */
			padding.append(tspl_text(realStartX, realStartY,
					currentLabelColumnEntity.cut_text_print,
					currentLabelColumnEntity.textSize,
					currentLabelColumnEntity.rotation));
			// Emptying the text marks the column as printed.
			currentLabelColumnEntity.text="";

			// For a first line, the bottom is startY + paddingTop + font height + inset + dot1MM.
			// For example, 8 + 0 + 24 + 8 + 8 gives 48.
			if (labelRowContent.nextRowY_dot == 0) {
				labelRowContent.nextRowY_dot = labelRowContent.startY_dot
						+ labelRowContent.paddingTop_Y_dot + textFontHeightDots
						+ addPrintY_dotAfterTextEnd + dot1MM(measureTypeDpi);
			} else {
				labelRowContent.nextRowY_dot = labelRowContent.nextRowY_dot
						+ textFontHeightDots + addPrintY_dotAfterTextEnd
						+ dot1MM(measureTypeDpi);
			}
		} else {
			/** 要换行打印 */
			int cutTextIndex = getCutTextIndex(
					currentSingleRowColumnTotalBytesLength,
					currentLabelColumnEntity.text);
			// The text is cut at the byte-fitting index and the remainder is trimmed.
			currentLabelColumnEntity.cut_text_print = currentLabelColumnEntity.text
					.substring(0, cutTextIndex);
			currentLabelColumnEntity.cut_text_waitPrint = currentLabelColumnEntity.text
					.substring(cutTextIndex).trim();
			if (currentLabelColumnEntity.align == 1) {
				String alignSpace = getCenterAlignSpaceForColumn(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			} else if (currentLabelColumnEntity.align == 2) {
				String alignSpace = getColumnFreeSpace(
						currentSingleRowColumnTotalBytesLength,
						currentLabelColumnEntity.cut_text_print);
				currentLabelColumnEntity.cut_text_print = alignSpace
						+ currentLabelColumnEntity.cut_text_print;
			}

			/** 打印标签文本内容 */
			padding.append(tspl_text(realStartX, realStartY,
					currentLabelColumnEntity.cut_text_print,
					currentLabelColumnEntity.textSize,
					currentLabelColumnEntity.rotation));

			// Before recursing, nextRowY_dot is advanced by one line plus half a dot1MM, and the
			// recursive call starts from it. The continuation flag is true, so it skips the
			// downward inset and the top line, and its inset is 0.
			if (!XStringUtils.isEmpty(currentLabelColumnEntity.cut_text_waitPrint)) {
				/** 本列还有内容没有打印完，继续打印。 */
				currentLabelColumnEntity.text = currentLabelColumnEntity.cut_text_waitPrint;
				int textFontHeightDots_New = getLabelChineseCharTextWidthOrHeightDots(currentLabelColumnEntity.textSize);
				if (labelRowContent.nextRowY_dot == 0) {
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot
							+ labelRowContent.paddingTop_Y_dot
							+ textFontHeightDots_New + addPrintY_dotAfterTextEnd
							+ dot1MM(measureTypeDpi) / 2;
				} else {
					labelRowContent.nextRowY_dot = labelRowContent.nextRowY_dot
							+ textFontHeightDots_New
							+ addPrintY_dotAfterTextEnd
							+ dot1MM(measureTypeDpi) / 2;
				}

				handleLabelOneColumn_TextSupportNewLine(padding, measureTypeDpi,
						labelRowContent, hasPreRowTable, hasNextRowTable,
						absoluteStartX, labelRowContent.nextRowY_dot,
						currentLabelColumnEntity, true);
			} else {
				// On the last line the gap below is a full dot1MM instead of the half used between
				// wrapped lines.
				currentLabelColumnEntity.text="";
				int textFontHeightDots_New = getLabelChineseCharTextWidthOrHeightDots(currentLabelColumnEntity.textSize);
				if (labelRowContent.nextRowY_dot == 0) {
					labelRowContent.nextRowY_dot = labelRowContent.startY_dot
							+ labelRowContent.paddingTop_Y_dot
							+ textFontHeightDots_New + addPrintY_dotAfterTextEnd
							+ dot1MM(measureTypeDpi);
				} else {
					labelRowContent.nextRowY_dot = labelRowContent.nextRowY_dot
							+ textFontHeightDots_New
							+ addPrintY_dotAfterTextEnd
							+ dot1MM(measureTypeDpi);
				}
			}
		}

		/** 表格模式下绘制本行的竖线 */
		if (labelRowContent.isDrawTable) {

			/** 绘制左边、右边的竖线 */
			int drawTableHeight = labelRowContent.nextRowY_dot - labelRealY;
			/** 左边竖线 */
			String drawLine_TSPL_LineActive = tspl_line(absoluteStartX, labelRealY,
					labelRowContent.line_thickness, drawTableHeight);
			// The recursive continuation call runs before this point, so nextRowY_dot is already
			// the row's final bottom and this border covers every line. Each nested call also
			// draws its own shorter segment.
			padding.append(drawLine_TSPL_LineActive);

			/** 右边竖线 */
			int totalEndX = dot1MM(measureTypeDpi)
					+ absoluteStartX
					+ getLabelCustomTextSizeColumnTotalBytesLengthToDots(
							currentLabelColumnEntity.textSize,
							currentLabelColumnEntity.column_textSize_totalBytesLength)
					+ dot1MM(measureTypeDpi) - labelRowContent.line_thickness;
			// The right border sits at the left edge + dot1MM + text width + dot1MM − thickness,
			// which keeps it inside the cell.
			String drawLine_TSPL_LineActive_1 = tspl_line(totalEndX,
					labelRealY, labelRowContent.line_thickness, drawTableHeight);
			padding.append(drawLine_TSPL_LineActive_1);

			// The bottom line is drawn only when no table row follows, since such a row draws its
			// own top line here.
			if (!hasNextRowTable) {
				/** 绘制下面的横线 */
				int totalRowWidth = dot1MM(measureTypeDpi)
						+ getLabelCustomTextSizeColumnTotalBytesLengthToDots(
								currentLabelColumnEntity.textSize,
								currentLabelColumnEntity.column_textSize_totalBytesLength)
						+ dot1MM(measureTypeDpi) - labelRowContent.line_thickness;
				String drawLine_TSPL_LineActive_2 = tspl_line(absoluteStartX,
						labelRowContent.nextRowY_dot
								- labelRowContent.line_thickness, totalRowWidth,
						labelRowContent.line_thickness);
				padding.append(drawLine_TSPL_LineActive_2);
			}
		}
	}

	/**
	 * Scales a label byte count from textSize to the default size: bytes ÷ capacity at textSize ×
	 * capacity at 0. The local named labelCustom… holds the capacity at 0, and labelDefault… holds
	 * the capacity at textSize. For example, 12 ÷ 24 × 48 gives 24.
	 */
	private static int labelCustomTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
			int measureTypeDpi, int labelWidth, int textSize,
			int column_textSize_BytesLength) {
		// Size 0 is already the default size, so the count is returned unchanged.
		if (textSize == 0) {
			return column_textSize_BytesLength;
		}

		int labelCustomTextSizeOneLineStringGBKBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
				measureTypeDpi, labelWidth, 0);
		int labelDefaultTextSizeOneLineStringGBKBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
				measureTypeDpi, labelWidth, textSize);

		int defaultTextSizeGBKBytesLength = (int) XNumberUtils
				.double2long(XNumberUtils.mul(
						XNumberUtils.div_double(column_textSize_BytesLength,
								labelDefaultTextSizeOneLineStringGBKBytesLength,
								2),
						labelCustomTextSizeOneLineStringGBKBytesLength));

		L.sdk("---自定义字体大小转换标准字体大小所占的长度计算,textSize=" + textSize
				+ ",column_textSize_BytesLength=" + column_textSize_BytesLength
				+ ",defaultTextSizeGBKBytesLength="
				+ defaultTextSizeGBKBytesLength);
		return defaultTextSizeGBKBytesLength;
	}

	/**
	 * The inverse of the conversion above: bytes ÷ capacity at 0 × capacity at textSize. For
	 * example, 24 ÷ 48 × 24 gives 12. The product is turned into an int through
	 * XNumberUtils.double2long.
	 */
	private static int labelDefaultTextSizeGBKBytesLength2CustomTextSizeGBKBytesLength(
			int measureTypeDpi, int labelWidth, int textSize,
			int defaultTextSizeGBKBytesLength) {
		if (textSize == 0) {
			return defaultTextSizeGBKBytesLength;
		}

		int labelDefaultTextSizeOneLineStringGBKBytesLength = getLabelCustomTextSizeOneLineStringGBKBytesLength(
				measureTypeDpi, labelWidth, 0);

		int customTextSizeGBKBytesLength = (int) XNumberUtils
				.double2long(XNumberUtils
						.mul(XNumberUtils
								.div_double(defaultTextSizeGBKBytesLength,
										labelDefaultTextSizeOneLineStringGBKBytesLength,
										2),
								getLabelCustomTextSizeOneLineStringGBKBytesLength(
										measureTypeDpi, labelWidth, textSize)));

		L.sdk("---标准字体大小转换自定义字体大小所占的长度计算,textSize=" + textSize
				+ ",defaultTextSize_BytesLength=" + defaultTextSizeGBKBytesLength
				+ ",customTextSizeGBKBytesLength="
				+ customTextSizeGBKBytesLength);

		return customTextSizeGBKBytesLength;
	}

	/**
	 * Paper version of the default-to-custom conversion, scaling by the paper's default and custom
	 * one-line capacities. The default capacity is looked up even when textSize 0 returns early.
	 */
	private static int defaultTextSizeGBKBytesLength2CustomTextSizeGBKBytesLength(
			int printDotWidth, int textSize, int defaultTextSizeGBKBytesLength) {
		int printDotDefaultTextSizeBytesLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(printDotWidth);

		if (textSize == 0) {
			return defaultTextSizeGBKBytesLength;
		}

		int customTextSizeGBKBytesLength = (int) XNumberUtils
				.double2long(XNumberUtils.mul(
						XNumberUtils.div_double(defaultTextSizeGBKBytesLength,
								printDotDefaultTextSizeBytesLength, 2),
						getPaperCustomTextSizeOneLineStringGBKBytesLength(
								printDotWidth, textSize)));

		L.sdk("---标准字体大小转换自定义字体大小所占的长度计算,textSize=" + textSize
				+ ",defaultTextSize_BytesLength=" + defaultTextSizeGBKBytesLength
				+ ",customTextSizeGBKBytesLength="
				+ customTextSizeGBKBytesLength);
		return customTextSizeGBKBytesLength;
	}

	/**
	 * Paper version of the custom-to-default conversion: bytes ÷ capacity at textSize × default
	 * capacity. It is used for the column-sum check and the two-column split.
	 */
	private static int customTextSizeGBKBytesLength2DefaultTextSizeGBKBytesLength(
			int printDotWidth, int textSize, int column_textSize_BytesLength) {
		if (textSize == 0) {
			return column_textSize_BytesLength;
		}

		int printDotCustomTextSizeBytesLength = getPaperCustomTextSizeOneLineStringGBKBytesLength(
				printDotWidth, textSize);
		int printDotDefaultTextSizeBytesLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(printDotWidth);

		int defaultTextSizeGBKBytesLength = (int) XNumberUtils
				.double2long(XNumberUtils.mul(
						XNumberUtils.div_double(column_textSize_BytesLength,
								printDotCustomTextSizeBytesLength, 2),
						printDotDefaultTextSizeBytesLength));

		L.sdk("---自定义字体大小转换标准字体大小所占的长度计算,textSize=" + textSize
				+ ",column_textSize_BytesLength=" + column_textSize_BytesLength
				+ ",defaultTextSizeGBKBytesLength="
				+ defaultTextSizeGBKBytesLength);
		return defaultTextSizeGBKBytesLength;
	}

	/**
	 * One byte is taken as half a character's dots, and the halving happens before the multiply.
	 * For example, 24 gives 12 × 10 bytes = 120; 25 also gives 12 per byte.
	 */
	private static int getLabelCustomTextSizeColumnTotalBytesLengthToDots(
			int textSize, int column_textSize_totalBytesLength) {
		int labelFontSize = getLabelChineseCharTextWidthOrHeightDots(textSize);
		return labelFontSize / 2 * column_textSize_totalBytesLength;
	}

	/**
	 * Appends one line segment of an ESC column: style commands, alignment spaces, the text piece,
	 * padding out to the full column width, then style resets. Any text that does not fit is left
	 * in cut_text_waitPrint for the next pass.
	 */
	private static void handleEachColumnTextReturnCutText(StringBuffer padding,
			XBeanColumnText columnTextEntity, boolean isSubNextLineForNewLineContent) {

		// A null column appends nothing at all, not even padding.
		if (columnTextEntity == null) {
			return;
		}

		columnTextEntity.cut_text_print = "";
		columnTextEntity.cut_text_waitPrint = "";

		int currentSingleRowColumnTotalBytesLength = columnTextEntity.column_textSize_totalBytesLength
				- columnTextEntity.column_space_bytes;

		// A usable width under 2 bytes returns before any style command, so no on/off pair is left
		// half written.
		if (currentSingleRowColumnTotalBytesLength < 2) {
			return;
		}

		/** 字体加粗 */
		if (columnTextEntity.isTextBold) {
			// Bold is switched on here and off at the end, so it covers only this column.
			String boldCommand = getPrintCommand_ESC("PrintCommand_ESC_Text_bold", 1);
			padding.append(boldCommand);
		}

		/** 字体大 */
		if (columnTextEntity.textSize == 1) {
			String textSize = getPrintCommand_ESC("PrintCommand_ESC_Text_Size", 1);
			padding.append(textSize);
		} else if (columnTextEntity.textSize == 2) {
			String textSize = getPrintCommand_ESC("PrintCommand_ESC_Text_Size", 2);
			padding.append(textSize);
		} else {
			String textSize = getPrintCommand_ESC("PrintCommand_ESC_Text_Size", 0);
			padding.append(textSize);
		}

		if (!XStringUtils.isEmpty(columnTextEntity.text)) {

			// This flag is the caller's printSerialNumber on every pass. When true, escape
			// sequences become real control characters and are kept so newlines can split lines.
			// When false, all of them are removed.
			if (isSubNextLineForNewLineContent) {
				columnTextEntity.text = initSpecialChar(columnTextEntity.text);
			} else {
				columnTextEntity.text = replaceNotGoodSpecialChar(columnTextEntity.text);
			}

			/** 默认打印指令空间大小可以打印这么长字符，不用换行打印 */
			if (getBytesLength_GBK(columnTextEntity.text) <= currentSingleRowColumnTotalBytesLength) {
				columnTextEntity.text = cleanStartAllSpecialChar(columnTextEntity.text);

				// The text before the first newline is printed, with remaining control characters
				// stripped. The rest waits for the next pass unless handleEndText finds nothing
				// printable in it.
				int newlineCharIndex = getFirstNewlineCharIndex(columnTextEntity.text);
				if (newlineCharIndex != -1) {
					columnTextEntity.cut_text_print = columnTextEntity.text
							.substring(0, newlineCharIndex);
					columnTextEntity.cut_text_print = replaceNotGoodSpecialChar(columnTextEntity.cut_text_print);
					columnTextEntity.cut_text_waitPrint = columnTextEntity.text
							.substring(newlineCharIndex);
					columnTextEntity.cut_text_waitPrint = handleEndText(columnTextEntity.cut_text_waitPrint);
				} else {
					columnTextEntity.cut_text_print = replaceNotGoodSpecialChar(columnTextEntity.text);
				}

				// Alignment spaces are measured against the usable width, which excludes
				// column_space_bytes.
				if (columnTextEntity.align == 1) {
					String alignSpace = getCenterAlignSpaceForColumn(
							currentSingleRowColumnTotalBytesLength,
							columnTextEntity.cut_text_print);
					padding.append(alignSpace);
				} else if (columnTextEntity.align == 2) {
					String alignSpace = getColumnFreeSpace(
							currentSingleRowColumnTotalBytesLength,
							columnTextEntity.cut_text_print);
					padding.append(alignSpace);
				}
				padding.append(columnTextEntity.cut_text_print);
			} else {
				/** 要换行打印 */
				columnTextEntity.text = cleanStartAllSpecialChar(columnTextEntity.text);

				// Text that overflows is cut where the byte width is reached, but an earlier
				// newline wins. For example, width 8 and "ab\ncdefghijk" cuts at 2, and the
				// remainder begins with the newline, which is stripped on the next pass.
				int cutTextIndex = getCutTextIndex(
						currentSingleRowColumnTotalBytesLength,
						columnTextEntity.text);

				int newlineCharIndex = getFirstNewlineCharIndex(columnTextEntity.text);
				if (newlineCharIndex != -1 && newlineCharIndex < cutTextIndex) {
					cutTextIndex = newlineCharIndex;
				}

				columnTextEntity.cut_text_print = columnTextEntity.text
						.substring(0, cutTextIndex);
				columnTextEntity.cut_text_print = replaceNotGoodSpecialChar(columnTextEntity.cut_text_print);
				columnTextEntity.cut_text_waitPrint = columnTextEntity.text
						.substring(cutTextIndex);
				columnTextEntity.cut_text_waitPrint = handleEndText(columnTextEntity.cut_text_waitPrint);

				if (columnTextEntity.align == 1) {
					String alignSpace = getCenterAlignSpaceForColumn(
							currentSingleRowColumnTotalBytesLength,
							columnTextEntity.cut_text_print);
					padding.append(alignSpace);
				} else if (columnTextEntity.align == 2) {
					String alignSpace = getColumnFreeSpace(
							currentSingleRowColumnTotalBytesLength,
							columnTextEntity.cut_text_print);
					padding.append(alignSpace);
				}
				padding.append(columnTextEntity.cut_text_print);
			}

			// The right padding is measured against the full column width, including
			// column_space_bytes, and counts the leading spaces already appended. For example,
			// width 12, space 2 and centred "abc" gives 3 + 3 + 6 = 12 bytes.
			if (columnTextEntity.align == 1) {
				/** 左边已补了居中空格，右边用空格补足整列宽度 */
				String alignSpace = getCenterAlignSpaceForColumn(
						currentSingleRowColumnTotalBytesLength,
						columnTextEntity.cut_text_print);
				padding.append(getColumnFreeSpace(
						columnTextEntity.column_textSize_totalBytesLength,
						alignSpace + columnTextEntity.cut_text_print));
			} else if (columnTextEntity.align == 2) {
				/** 左边已补了空格，右边用空格补足整列宽度 */
				String alignSpace = getColumnFreeSpace(
						currentSingleRowColumnTotalBytesLength,
						columnTextEntity.cut_text_print);
				padding.append(getColumnFreeSpace(
						columnTextEntity.column_textSize_totalBytesLength,
						alignSpace + columnTextEntity.cut_text_print));
			} else {
				/** 右边用空格补足整列宽度 */
				padding.append(getColumnFreeSpace(
						columnTextEntity.column_textSize_totalBytesLength,
						columnTextEntity.cut_text_print));
			}
		} else {
			// An empty or finished column prints its full width in spaces, so columns to its right
			// stay in place.
			padding.append(getColumnFreeSpace(
					columnTextEntity.column_textSize_totalBytesLength, null));
		}

		/** 取消字体加粗 */
		if (columnTextEntity.isTextBold) {
			// Bold is turned off so it does not carry into the next column.
			String boldCommand = getPrintCommand_ESC("PrintCommand_ESC_Text_bold", 0);
			padding.append(boldCommand);
		}

		/** 恢复默认字体大小 */
		if (columnTextEntity.textSize != 0) {
			String textSize = getPrintCommand_ESC("PrintCommand_ESC_Text_Size", 0);
			padding.append(textSize);
		}
	}

	/**
	 * Turns two-character escapes such as backslash followed by n into the matching control
	 * character, then drops any backslash that remains. The backslash removal must come last, or
	 * the escapes would lose their backslash and become plain letters. Null or empty input is
	 * returned unchanged.
	 */
	private static String initSpecialChar(String text) {
		if (!XStringUtils.isEmpty(text)) {
			text = text.replace("\\n", "\n");
			text = text.replace("\\r", "\r");
			text = text.replace("\\t", "\t");
			text = text.replace("\\f", "\f");
			text = text.replace("\\b", "\b");
			text = text.replace("\\", "");

			return text;
		}

		return text;
	}

	/**
	 * Removes at most one of each leading control character in a fixed order, then recurses while
	 * one is still at the start. For example, "\r\n\nx" becomes "\n\nx", then "\nx", then "x".
	 */
	private static String cleanStartAllSpecialChar(String text) {
		if (text.startsWith("\n")) {
			text = text.replaceFirst("\n", "");
		}
		if (text.startsWith("\r")) {
			text = text.replaceFirst("\r", "");
		}
		if (text.startsWith("\t")) {
			text = text.replaceFirst("\t", "");
		}
		if (text.startsWith("\f")) {
			text = text.replaceFirst("\f", "");
		}
		if (text.startsWith("\b")) {
			text = text.replaceFirst("\b", "");
		}

		if (text.startsWith("\n") || text.startsWith("\r")
				|| text.startsWith("\t") || text.startsWith("\f")
				|| text.startsWith("\b")) {
			text = cleanStartAllSpecialChar(text);
		}

		return text;
	}

	/**
	 * Returns the smallest index of \n or \r, or -1 if there is neither. If \r comes before the
	 * first \n, the recursion on the prefix finds it. For example, "ab\rcd\n" first finds 5, then
	 * 2.
	 */
	private static int getFirstNewlineCharIndex(String text) {
		int index = -1;
		if (text.contains("\n") || text.contains("\r")) {
			index = text.indexOf("\n");
			if (index == -1) {
				index = text.indexOf("\r");
			}

			if (index != -1) {
				String tempCutText = text.substring(0, index);
				if (tempCutText.contains("\n")
						|| tempCutText.contains("\r")) {
					return getFirstNewlineCharIndex(tempCutText);
				}

				return index;
			}
		}
		return index;
	}

	/**
	 * A leftover that becomes empty once escapes and control characters are stripped is replaced
	 * by "", so no blank extra line is printed. Otherwise it is returned with its control
	 * characters intact.
	 */
	private static String handleEndText(String cut_text_waitPrint) {
		if (XStringUtils.isEmpty(replaceNotGoodSpecialChar(cut_text_waitPrint))) {
			cut_text_waitPrint = "";
		}
		return cut_text_waitPrint;
	}

	/**
	 * First converts escape sequences into control characters and drops backslashes, then removes
	 * the control characters, so both forms disappear. Null becomes "". For example, "a\\tb"
	 * becomes "ab".
	 */
	private static String replaceNotGoodSpecialChar(String text) {
		if (text == null) {
			return "";
		}

		text = text.replace("\\n", "\n");
		text = text.replace("\\r", "\r");
		text = text.replace("\\t", "\t");
		text = text.replace("\\f", "\f");
		text = text.replace("\\b", "\b");
		text = text.replace("\\", "");

		text = text.replace("\n", "");
		text = text.replace("\r", "");
		text = text.replace("\t", "");
		text = text.replace("\f", "");
		text = text.replace("\b", "");

		return text;
	}

	private static int getCutTextIndex(int columnTotalLength, String columnText) {
		// The search starts at half the byte width as a character index. A text of two-byte
		// characters fills the width at exactly that count, and the search moves up or down from
		// there.
		int cutTextIndex = columnTotalLength / 2;
		return checkCutTextIndex(columnTotalLength, columnText, cutTextIndex,
				false);
	}

	/**
	 * Stops when the index reaches the end of a text that fits, when the prefix fills the width exactly,
	 * or one step after the prefix first overshoots. For example, width 5 and text "中中中a" starts
	 * at 2 (4 bytes, too short), moves to 3 (6 bytes, too long), then steps back to 2 and returns,
	 * cutting "中中". Each step is one level of recursion.
	 */
	private static int checkCutTextIndex(int columnTotalLength, String columnText,
			int cutTextIndex, boolean isDone) {
		// The end of the text can only be reached here when the whole text fits.
		if (columnText.length() == cutTextIndex
				&& getBytesLength_GBK(columnText) <= columnTotalLength) {
			/** 已到文本末尾，直接返回 */
			return cutTextIndex;
		}
		int preColumnTextByteLength = getBytesLength_GBK(columnText
				.substring(0, cutTextIndex));
		// After one step back from an overshoot, the index is returned without further checks.
		if (isDone) {
			return cutTextIndex;
		}
		if (preColumnTextByteLength == columnTotalLength) {
			return cutTextIndex;
		} else if (preColumnTextByteLength < columnTotalLength) {
			return checkCutTextIndex(columnTotalLength, columnText,
					++cutTextIndex, false);
		} else {
			return checkCutTextIndex(columnTotalLength, columnText,
					--cutTextIndex, true);
		}
	}

	/**
	 * Returns as many spaces as the column width minus the text's byte length. A null text means
	 * the whole column. A text that fills or exceeds the width gives "". For example, 10 and "abc"
	 * gives 7 spaces.
	 */
	private static String getColumnFreeSpace(int columnLength, String printText) {
		int num = 0;
		if (printText == null) {
			num = columnLength;
		} else {
			int specialCharByteLength = getBytesLength_GBK(printText);
			if (columnLength > specialCharByteLength) {
				num = columnLength - specialCharByteLength;
			} else {
				num = 0;
			}
		}

		if (num <= 0) {
			return "";
		}

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < num; i++) {
			result.append(" ");
		}

		return result.toString();
	}

	/**
	 * Returns half the free bytes, rounded down, as spaces, and "" when the text fills or exceeds
	 * the column. For example, 10 and "abcd" gives 3.
	 */
	private static String getCenterAlignSpaceForColumn(int columnLength, String printText) {
		int num = 0;

		int specialCharByteLength = getBytesLength_GBK(printText);
		num = (columnLength - specialCharByteLength) / 2;

		if (num > 0) {
			StringBuffer result = new StringBuffer();

			for (int i = 0; i < num; i++) {
				result.append(" ");
			}
			return result.toString();
		}

		return "";
	}

}
