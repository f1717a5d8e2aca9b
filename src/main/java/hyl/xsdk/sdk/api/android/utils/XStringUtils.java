/*
 * Static helpers for Android text and byte work. They build SpannableStrings with color, size and
 * image spans, and test strings and reflected model fields for emptiness. They insert separators
 * into phone, user-ID and card numbers, convert between fen and yuan amount strings, and format
 * decimals. They also strip HTML and whitespace, and convert between strings, hex text, byte
 * arrays and ints in both byte orders. No state is shared between calls, so each method can be
 * called on its own in any order.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import hyl.xsdk.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Most helpers are static, but string2byte, byteMergerByte and byte2String are instance methods
 * and need an XStringUtils object.
 */
public class XStringUtils {
	/**
	 * 根据需求设置文字颜色
	 * 
	 */
	public static SpannableString getSpannableStringForTextColor(String str,
			int start, int end, String color) {
		// The span is only applied to [start, end) when end fits the text, e.g. "Hello", 1, 3
		// colors "el"; with end 9 the whole "Hello" is colored instead. Only end is checked, so
		// start must already lie between 0 and end. Color.parseColor throws
		// IllegalArgumentException for an unparseable color string.
		SpannableString styledString = new SpannableString(str);
		if (end <= styledString.toString().length()) {
			styledString.setSpan(new ForegroundColorSpan(Color
					.parseColor(color)), start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			styledString.setSpan(new ForegroundColorSpan(Color
					.parseColor(color)), 0, str.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return styledString;
	}

	/**
	 * 根据需求设置文字背景颜色
	 * 
	 */
	public static SpannableString getSpannableStringForTextBackgroundColor(
			String str, int start, int end, String color) {
		// Same range rule as the text-color builder: an end past the text length makes the
		// background cover the whole string.
		SpannableString styledString = new SpannableString(str);
		if (end <= styledString.toString().length()) {
			styledString.setSpan(
					new BackgroundColorSpan(Color.parseColor(color)), start,
					end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			styledString.setSpan(
					new BackgroundColorSpan(Color.parseColor(color)), 0,
					str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return styledString;
	}

	/**
	 * 根据需求设置文字相对尺寸
	 */
	public static SpannableString getSpannableStringForRelativeTextSize(
			String str, int start, int end, float proportion) {
		SpannableString styledString = new SpannableString(str);
		// When end is out of range the fallback span uses proportion 1f, which leaves the size
		// unchanged rather than applying the requested proportion.
		if (end <= styledString.toString().length()) {
			styledString.setSpan(new RelativeSizeSpan(proportion), start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			styledString.setSpan(new RelativeSizeSpan(1f), 0, str.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return styledString;
	}

	/**
	 * 设置文字绝对尺寸
	 */
	public static CharSequence getCharSequenceOfTextSize(String str,
			int textSize) {
		SpannableString ss = new SpannableString(str);
		// The true flag makes textSize a dip value, so the result scales with screen density.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// The mutable SpannableString is wrapped into an immutable SpannedString before it is
		// returned.
		return new SpannedString(ss);
	}

	/***
	 * view 转换成textview 并添加到每个标签中 加入tagtext数组 最终转换成为string
	 *
	 * @param context
	 * @param list
	 * @param layoutID
	 * @return
	 */
	public static SpannableString getSpannableStringForView(Context context, List<String> list, int layoutID, String commonName, int commonSize) {

		// All tags are concatenated in list order, then commonName is appended. Each tag therefore
		// occupies one contiguous run, and getTagsStartIndex recomputes that run from the same
		// order.
		StringBuffer tstringBuffer = new StringBuffer();
		for (String s : list) {
			tstringBuffer.append(s);
		}
		if (!TextUtils.isEmpty(commonName)) {
			tstringBuffer.append(commonName);
		}
		SpannableString spannableString = new SpannableString(tstringBuffer);
		for (int i = 0; i < list.size(); i++) {
			String tag = list.get(i);
			// A fresh view is inflated for every tag, and the layout must contain a TextView with
			// id x_tagtext, otherwise setText fails on null.
			View view = View.inflate(context, layoutID, null);
			TextView tagtext = (TextView) view.findViewById(R.id.x_tagtext);
			tagtext.setText(tag);
			// The rendered tag view becomes a bitmap drawable, and the ImageSpan draws it in place
			// of the tag's characters.
			Bitmap bitmap = XBitmapUtils.viewOfHide2Bitmap(view);
			Drawable d = XBitmapUtils.bitmapToDrawble(context, bitmap);
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			// Example: tags ["ab", "cde"] give the second tag start 2 and end 5.
			int start = getTagsStartIndex(list, i);
			int end = start + tag.length();
			L.sdk("--------the start is" + start + "the end is" + end);

			spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		}
		// commonName is always the tail of the text, so its span covers the last
		// commonName.length() characters, sized in dip.
		if (!TextUtils.isEmpty(commonName) && commonSize > 0) {
			spannableString.setSpan(new AbsoluteSizeSpan(commonSize, true), spannableString.length() - commonName.length(), spannableString.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * 取得tag起点
	 *
	 * @param list
	 * @param index
	 * @return
	 */
	private static int getTagsStartIndex(List<String> list, int index) {
		// Sums the lengths of the tags before index, e.g. ["ab", "cde", "f"] with index 2 gives 5.
		// Each call rescans the list, so the tag builder is quadratic in the number of tags.
		int start = 0;
		for (int i = 0; i < index; i++) {
			String tag = list.get(i);
			start = start + tag.length();
		}
		return start;
	}

	/**
	 * 判断字符串是否为空或""
	 *
	 * @param str
	 * @return 字符串为空或""时候
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only input counts as empty here, e.g. "  " gives true, unlike
		// TextUtils.isEmpty used elsewhere in this class.
		if (str == null
				|| str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断model中指定名称的参数是否为空,空返回true,不为空返回false
	 *
	 * @param model 参数
	 * @param names 要判断的参数名称
	 * @return 为空返回true
	 */
	public static <T> boolean isEmpty(T model, String... names) {
		// Returns true when every named field is empty or not found, and false as soon as one
		// named field holds a value. Empty means null, an empty collection or map, a numeric zero,
		// a blank string or false.
		try {
			// With no names given, the result only reflects whether model itself is null.
			if (names != null && names.length != 0) {
				if (model == null) {
					return Boolean.TRUE;
				}
				// getFields returns public fields including inherited ones; getDeclaredFields
				// returns all fields of the class itself, including private ones.
				Field[] fields = model.getClass().getFields();
				Field[] declaredFields = model.getClass().getDeclaredFields();

				for (String name : names) {
					// isSuccess records whether the name matched a public field. The
					// declared-field search runs only as a fallback when it did not, so each name
					// is evaluated once.
					boolean isSuccess = Boolean.FALSE;
					// 读取公有变量(含继承)
					if (fields != null) {
						for (Field temp : fields) {
							// 跳过编译器生成的变量
							if (temp.isSynthetic()) {
								continue;
							}
							// 获取变量的权限
							temp.setAccessible(true);
							String tempName = temp.getName();
							// Fields with these two names are skipped and never match.
							if (tempName.equals("shadow$_monitor_")
									|| tempName.equals("shadow$_klass_")) {
								continue;
							}

							if (tempName.equals(name)) {
								isSuccess = Boolean.TRUE;
								// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝开始验证＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
								Object tempVal = temp.get(model);

								// A null value counts as empty. Types are matched by exact
								// declared type name, so a field declared as, say, Collection or a
								// custom list subclass falls to the final else and is treated as
								// non-empty whenever it is non-null.
								if (tempVal != null) {
									if (temp.getType().getName().equals(List.class.getName())) {
										if (((List<?>) tempVal).size() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(ArrayList.class.getName())) {
										if (((ArrayList<?>) tempVal).size() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(LinkedList.class.getName())) {
										if (((LinkedList<?>) tempVal).size() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Set.class.getName())) {
										if (((Set<?>) tempVal).size() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(TreeSet.class.getName())) {
										if (((TreeSet<?>) tempVal).size() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Map.class.getName())) {
										if (!((Map<?, ?>) tempVal).isEmpty()) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(HashMap.class.getName())) {
										if (!((HashMap<?, ?>) tempVal).isEmpty()) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Byte.class.getName())) {
										if (((Byte) tempVal).byteValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(Character.class.getName())) {
										if (((Character) tempVal).charValue() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Short.class.getName())) {
										if (((Short) tempVal).shortValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(Integer.class.getName())) {
										if (((Integer) tempVal).intValue() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Float.class.getName())) {
										if (((Float) tempVal).floatValue() != 0.0f) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Double.class.getName())) {
										if (((Double) tempVal).doubleValue() != 0.0d) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getName().equals(Long.class.getName())) {
										if (((Long) tempVal).longValue() != 0L) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(String.class.getName())) {
										if (tempVal != null
												&& ((String) tempVal).trim().length() != 0) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Boolean.class.getName()) || temp.getType().getSimpleName().equals("boolean")) {
										if (((Boolean) tempVal).booleanValue() == true) {
											return Boolean.FALSE;
										}

									} else if (temp.getType().getName().equals(Object.class.getName())) {
										// A non-null value in a field declared as Object always
										// counts as a value.
										return Boolean.FALSE;
									} else if (temp.getType().getSimpleName().equals("byte")) {
										if (((Byte) tempVal).byteValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("short")) {
										if (((Short) tempVal).shortValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("char")) {
										if (((Character) tempVal).charValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("int")) {
										if (((Integer) tempVal).intValue() != 0) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("float")) {
										if (((Float) tempVal).floatValue() != 0.0f) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("double")) {
										if (((Double) tempVal).doubleValue() != 0.0d) {
											return Boolean.FALSE;
										}
									} else if (temp.getType().getSimpleName().equals("long")) {
										if (((Long) tempVal).longValue() != 0L) {
											return Boolean.FALSE;
										}
									} else {
										// Any other declared type counts as non-empty once its
										// value is non-null.
										return Boolean.FALSE;
									}

								}
								// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝结束验证＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

								break;
							}
						}

					}

					// 读取本类声明的变量
					if (!isSuccess) {

						// Repeats the same checks over the class's own declared fields, which
						// reaches non-public fields. Private fields declared only in superclasses
						// are found by neither search.
						if (declaredFields != null) {
							for (Field temp : declaredFields) {
								// 跳过编译器生成的变量
								if (temp.isSynthetic()) {
									continue;
								}
								// 获取变量的权限
								temp.setAccessible(true);
								String tempName = temp.getName();
								if (tempName.equals("shadow$_monitor_")
										|| tempName.equals("shadow$_klass_")) {
									continue;
								}

								if (tempName.equals(name)) {
									isSuccess = Boolean.TRUE;
									// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝开始验证＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
									Object tempVal = temp.get(model);

									if (tempVal != null) {
										if (temp.getType().getName().equals(List.class.getName())) {
											if (((List<?>) tempVal).size() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(ArrayList.class.getName())) {
											if (((ArrayList<?>) tempVal).size() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(LinkedList.class.getName())) {
											if (((LinkedList<?>) tempVal).size() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Set.class.getName())) {
											if (((Set<?>) tempVal).size() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(TreeSet.class.getName())) {
											if (((TreeSet<?>) tempVal).size() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Map.class.getName())) {
											if (!((Map<?, ?>) tempVal).isEmpty()) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(HashMap.class.getName())) {
											if (!((HashMap<?, ?>) tempVal).isEmpty()) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Byte.class.getName())) {
											if (((Byte) tempVal).byteValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(Character.class.getName())) {
											if (((Character) tempVal).charValue() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Short.class.getName())) {
											if (((Short) tempVal).shortValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(Integer.class.getName())) {
											if (((Integer) tempVal).intValue() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Float.class.getName())) {
											if (((Float) tempVal).floatValue() != 0.0f) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Double.class.getName())) {
											if (((Double) tempVal).doubleValue() != 0.0d) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getName().equals(Long.class.getName())) {
											if (((Long) tempVal).longValue() != 0L) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(String.class.getName())) {
											if (tempVal != null
													&& ((String) tempVal).trim().length() != 0) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Boolean.class.getName()) || temp.getType().getSimpleName().equals("boolean")) {
											if (((Boolean) tempVal).booleanValue() == true) {
												return Boolean.FALSE;
											}

										} else if (temp.getType().getName().equals(Object.class.getName())) {
											return Boolean.FALSE;
										} else if (temp.getType().getSimpleName().equals("byte")) {
											if (((Byte) tempVal).byteValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("short")) {
											if (((Short) tempVal).shortValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("char")) {
											if (((Character) tempVal).charValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("int")) {
											if (((Integer) tempVal).intValue() != 0) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("float")) {
											if (((Float) tempVal).floatValue() != 0.0f) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("double")) {
											if (((Double) tempVal).doubleValue() != 0.0d) {
												return Boolean.FALSE;
											}
										} else if (temp.getType().getSimpleName().equals("long")) {
											if (((Long) tempVal).longValue() != 0L) {
												return Boolean.FALSE;
											}
										} else {
											return Boolean.FALSE;
										}

									}
									// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝结束验证＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

									break;
								}
							}

						}

					}

				}

				// Reached only when no named field held a value. A name that matches no field at
				// all is treated as empty.
				return Boolean.TRUE;
			}
			return model != null ? Boolean.FALSE : Boolean.TRUE;
		} catch (Exception e) {

			// Reflection failures are logged, and the method then reports the model as empty
			// (true).
			L.sdk(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * 手机号格式化
	 *
	 * @param src
	 * @return
	 */
	public static String phoneFormat(String src) {
		// Splits after 3, 4 and 4 characters, and the 0 ends the pattern, e.g. "13812345678"
		// becomes "138 1234 5678".
		return dashFormat(src, 3, 4, 4, 0);
	}

	/**
	 * 用户名格式化
	 *
	 */
	public static String userIDFormat(String src) {
		// The -1 makes dashFormat repeat the 4, so a space goes after every four characters, e.g.
		// "abcdefghij" becomes "abcd efgh ij".
		return dashFormat(src, 4, -1);
	}

	/**
	 * 中间 分割符号格式化
	 * 
	 * @param src
	 * @param dashCountArray
	 *            : {4, 4, 4, 0}//0结束
	 * @return : xxxx xxxx xxxx
	 */
	public static String dashFormat(String src, int... dashCountArray) {
		// A null pattern returns src unchanged; a null src with a pattern throws when the builder
		// is created.
		if (dashCountArray == null) {
			return src;
		}
		int len = dashCountArray.length;
		StringBuilder sb = new StringBuilder(src);
		int dashIndex = 0;
		for (int i = 0; i < len; i++) {
			int dashCount = dashCountArray[i];
			// Each positive count moves the split point forward. The extra increment after insert
			// skips over the space just added, so later counts are measured on the original
			// characters.
			if (dashCount > 0) {
				dashIndex += dashCount;
				// No space is inserted at or past the end, so the result never ends with a
				// separator.
				if (dashIndex < sb.length()) {
					sb.insert(dashIndex, " ");
					dashIndex++;
				} else {
					break;
				}
			} else if (dashCount == 0) {
				break;
			} else {
				// A negative count restarts the pattern from its first entry; setting i to -1 lets
				// the loop increment bring it back to 0. A negative first entry stops at once,
				// because restarting there would loop forever.
				if (i == 0) {
					break;
				}
				i = -1;
			}
		}
		return sb.toString();
	}

	/**
	 * 金额格式
	 *
	 * @param vlaue
	 * @return
	 */
	public static String getNumberFormat(String vlaue) {
		// BigDecimal throws NumberFormatException for non-numeric input. The pattern forces
		// grouping and exactly two decimals, e.g. "1234567.891" becomes "1,234,567.89".
		BigDecimal bg = new BigDecimal(vlaue);
		NumberFormat nfFromat = new java.text.DecimalFormat("#,##0.00");
		return nfFromat.format(bg);
	}

	/**
	 * 将参数字符串转为Double
	 *
	 * @param d
	 * @return
	 */
	public static Double parse(String d) {
		// DecimalFormat parses by the default locale and stops at the first character it cannot
		// use, e.g. "12.5abc" gives 12.5. Any exception, including unparseable or null input,
		// yields 0.0.
		try {
			DecimalFormat df = new DecimalFormat();
			Number n;
			n = df.parse(d);
			double l = n.doubleValue();
			return Double.parseDouble(String.valueOf(l));
		} catch (Exception e) {
			return Double.valueOf(0);
		}
	}

	public static String MoneyFormat(double d) {
		// Always two decimals with grouping, e.g. 1234.5 becomes "1,234.50".
		DecimalFormat df = new DecimalFormat("#,##0.00");
		return df.format(d);
	}

	public static double Format2Money(String d) {
		// Null or empty input gives NaN instead of throwing. Grouped text parses back, e.g.
		// "1,234.50" gives 1234.5.
		if (TextUtils.isEmpty(d))
			return Double.NaN;

		DecimalFormat df = new DecimalFormat("#,##0.00");
		try {
			double dd = df.parse(d).doubleValue();
			return dd;
		} catch (ParseException e) {
			e.printStackTrace();
			return Double.NaN;
		}

	}

	/**
	 * byte转换成String
	 *
	 * @param b
	 * @return
	 */
	public static String bytesToHexString(byte[] b) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not an empty string.
		if (b != null && b.length > 0) {
			for (int i = 0; i < b.length; i++) {
				// Masking to 0–255 stops negative bytes from being sign-extended, e.g. (byte) -1
				// becomes 0xFF and prints "ff".
				int v = b[i] & 0xFF;
				String hv = Integer.toHexString(v);
				// Values below 16 give one hex digit, so a leading 0 is added, e.g. 10 becomes
				// "0a". Output is lowercase.
				if (hv.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(hv);
			}
			return stringBuilder.toString();
		} else {
			return null;
		}
	}

	/**
	 * String转换成byte
	 *
	 * @param str
	 *            : src
	 * @param buf
	 *            : dest
	 * @return buf[].length
	 */
	public static int hexStringtoByte(String str, byte buf[]) {
		// k counts the bytes completed so far and is the return value; buf must hold at least one
		// byte per pair of hex digits.
		int k = 0;
		int in = 0;
		// 是否已写入当前字节的高4位
		int half = 0;
		if (str == null) {
			return k;
		}

		while (in < str.length()) {
			// Characters that are not hex digits are skipped, so "0a-FF" fills buf the same way as
			// "0aFF", giving {0x0A, 0xFF} and a return of 2.
			if (((str.charAt(in) >= '0') && (str.charAt(in) <= '9'))
					|| ((str.charAt(in) >= 'a') && (str.charAt(in) <= 'f'))
					|| ((str.charAt(in) >= 'A') && (str.charAt(in) <= 'F'))) {
				if (half != 0) {
					// The second digit is added to the high nibble stored earlier, e.g. "a5" first
					// stores 0xA0 and then adds 5 to give 0xA5.
					buf[k] += (byte) Character.digit(str.charAt(in), 16);
					k++;
				} else {
					buf[k] = (byte) (Character.digit(str.charAt(in), 16) << 4);
				}
				// half alternates 0 and 1 per accepted digit. With an odd digit count the last
				// high nibble stays in buf[k] but is not counted in the result.
				half ^= 1;
			}
			in++;
		}

		return k;

	}

	public static String formatAmtFrom(String srt, int num) {
		String fmtAmt = "";
		try {
			// Exactly num fraction digits with default-locale grouping, e.g. ("1234.5", 2) gives
			// "1,234.50". Non-numeric input returns "", while null srt throws because only
			// NumberFormatException is caught.
			BigDecimal bd = new BigDecimal(srt);
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(num);
			df.setMinimumFractionDigits(num);
			fmtAmt = df.format(bd);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return fmtAmt;
	}

	public static void swap(char[] chars, int start, int end) {
		// Reverses chars[start..end] inclusive, in place, by swapping from both ends toward the
		// middle; start >= end leaves the array unchanged.
		for (; start < end; start++, end--) {
			char c = chars[start];
			chars[start] = chars[end];
			chars[end] = c;

		}
	}

	/**
	 * The problem where the input is : The sun rises every 24 hours The output
	 * should logically be : hours 24 every rises sun The
	 * 
	 * @param str
	 * @return
	 */
	public static String swapWords(String str) {
		char[] cha = str.toCharArray();

		int l = 0;
		// Reversing the whole array puts the words in reverse order but spells each one backwards.
		// The loop then reverses each space-delimited word back, e.g. "ab cd" becomes "dc ba" and
		// then "cd ab".
		swap(cha, 0, cha.length - 1);
		for (int i = 0; i < cha.length; i++) {
			if (cha[i] == ' ') {
				swap(cha, l, i - 1);
				l = i + 1;
			}

		}
		// 最后一个单词后面没有空格，单独翻转
		swap(cha, l, cha.length - 1);
		return new String(cha);
	}

	public byte[] string2byte(String str) {
		// Encodes with the platform default charset.
		byte[] b = str.getBytes();
		return b;
	}

	/**
	 * byte转换int
	 * 
	 * @param value
	 * @param sIndex
	 * @return
	 */
	public static int bytesToInt(byte[] value, int sIndex) {
		// Reads four bytes little-endian from sIndex, e.g. {0x01, 0x02, 0x00, 0x00} gives 513.
		// sIndex + 3 must be inside the array.
		int temp0 = value[sIndex] & 0xFF;
		int temp1 = (value[(sIndex + 1)] & 0xFF) << 8;
		int temp2 = (value[(sIndex + 2)] & 0xFF) << 16;
		int temp3 = (value[(sIndex + 3)] & 0xFF) << 24;

		int temp = temp3 | temp0 | temp1 | temp2;
		return temp;
	}

	public static int bytesToInt2(byte[] value, int sIndex) {
		// Reads four bytes big-endian from sIndex, so {0x01, 0x02, 0x00, 0x00} gives 0x01020000.
		int temp0 = (value[sIndex] & 0xFF) << 24;
		int temp1 = (value[(sIndex + 1)] & 0xFF) << 16;
		int temp2 = (value[(sIndex + 2)] & 0xFF) << 8;
		int temp3 = value[(sIndex + 3)] & 0xFF;

		int temp = temp0 | temp1 | temp2 | temp3;
		return temp;
	}

	public static byte[] stringToBytes(String str, int maxByteSize) {
		// A size of zero or less returns the full default-charset encoding.
		if (maxByteSize <= 0) {
			return str.getBytes(Charset.defaultCharset());
		} else {
			// A positive size returns an array of exactly that length: shorter encodings are
			// zero-padded, e.g. "ab" with 4 gives {'a', 'b', 0, 0}, and longer ones are cut, which
			// can split a multi-byte character.
			byte[] temp = new byte[maxByteSize];
			byte[] bytes = str.getBytes(Charset.defaultCharset());

			if (bytes.length <= maxByteSize) {
				System.arraycopy(bytes, 0, temp, 0, bytes.length);
			} else {
				System.arraycopy(bytes, 0, temp, 0, maxByteSize);
			}

			return temp;
		}
	}

	public static byte[] stringToBytes(String str) {
		return stringToBytes(str, 0);
	}

	/**
	 * gbk 类型转换
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] stringToBytesGBK(String str) {
		try {
			// Charset lookup or encoding failures are logged and give null.
			byte[] bytes = str.getBytes(Charset.forName("GBK"));
			return bytes;
		} catch (Exception e) {

			L.sdk(e);
		}
		return null;
	}

	/***
	 * 字符串转byte
	 *
	 * @param str
	 * @return
	 */
	public static byte[] stringToBytesGB18030(String str) {
		try {
			// Uses the charset-name overload, whose UnsupportedEncodingException is logged and
			// turned into null.
			byte[] bytes = str.getBytes("GB18030");
			return bytes;
		} catch (Exception e) {

			L.sdk(e);
		}
		return null;
	}

	public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
		// When one side is null the other array itself is returned; only when both are present is
		// a new array built with bt1 followed by bt2.
		if (bt1 == null && bt2 == null) {
			return null;
		}
		if (bt1 == null) {
			return bt2;
		}
		if (bt2 == null) {
			return bt1;
		}

		byte[] bt3 = new byte[bt1.length + bt2.length];
		System.arraycopy(bt1, 0, bt3, 0, bt1.length);
		System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
		return bt3;
	}

	public static String bytesToString(byte[] str) {
		return new String(str, Charset.defaultCharset());
	}

	/**
	 * byte转换string
	 * 
	 * @param str
	 * @return
	 */
	public static String bytesToStringGBK(byte[] str) {
		String uStr = null;
		try {
			// Only UnsupportedEncodingException is caught, so a null array still throws.
			uStr = new String(str, "gbk");
			return uStr;
		} catch (UnsupportedEncodingException e) {
			L.sdk(e);
		}

		return null;

	}

	/**
	 * 分转换为元(带千分位)
	 *
	 * @param fen
	 * @return
	 */
	public static String toYuanByFen(String fen) {
		// Null or empty input gives "0". Commas are stripped first, so grouped input such as
		// "1,234" is accepted; input failing the money check is returned unchanged.
		if (TextUtils.isEmpty(fen)) {
			return "0";
		}
		fen = fen.replaceAll(",", "");
		if(XRegexUtils.checkMoneyValid(fen)){
			try {
				// Dividing by 100 is always exact, the value is floored to two places, then
				// grouped, e.g. "123456" becomes "1,234.56".
				double yuan = new BigDecimal(fen).divide(
						new BigDecimal("100")).setScale(2,
						BigDecimal.ROUND_FLOOR).doubleValue();
				return new DecimalFormat("#,###,##0.00").format(yuan);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			int i = Integer.parseInt(fen);
			return i / 100 + "";
		}else{
			return fen;
		}
	}

	/**
	 * 输入数额到返回到服务器之间的转换
	 * 
	 * @param yuan
	 * @return
	 */
	public static String toFenByYuan(String yuan) {
		if (TextUtils.isEmpty(yuan)) {
			return "0";
		}
		yuan = yuan.replaceAll(",", "");
		// A trailing decimal point is dropped, so "12." is handled as "12".
		if (yuan.endsWith(".")) {
			yuan = yuan.substring(0, yuan.length() - 1);
		}
		if(XRegexUtils.checkMoneyValid(yuan)){
			try {
				// Multiplies by 100 and floors to a whole number, e.g. "12.345" becomes 1234.5 and
				// then "1234".
				BigDecimal bigDecimal = new BigDecimal(yuan);
				bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
				return bigDecimal.setScale(0, BigDecimal.ROUND_FLOOR) + "";
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			int i = Integer.parseInt(yuan);
			return (i * 100) + "";
		}else{
			return yuan;
		}
	}

	/**
	 * 当数额大于1w时 转换成大单位的金额
	 * 
	 * @param balance
	 * @return
	 */
	public static String getMoneyUnit(float balance) {
		DecimalFormat df3 = new DecimalFormat("##0.0");
		String moneyUnite;
		// From 10000 upward the value is divided by 10000 and shown with one decimal, e.g. 12345
		// becomes "1.2万元". Smaller values use float text, e.g. 123 becomes "123.0元".
		if (balance >= 10000) {
			moneyUnite = df3.format(balance / 10000F) + "万元";
		} else
			moneyUnite = balance + "元";
		return moneyUnite;
	}

	/**
	 * 看第一个字符是否为0或小数点
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isZeroOnTopOfSrting(String s) {
		// Null or empty input also counts as true, e.g. "0123" and ".5" are true while "10" is
		// false.
		return TextUtils.isEmpty(s) || s.substring(0, 1).equals("0") || s.substring(0, 1).equals(".");
	}

	/**
	 * 信用卡号码按 xxxx-xxxx-xxxx-xxxx 格式显示
	 * 
	 * @param cardNumber
	 * @return
	 */
	public static String separatorCredit(String cardNumber) {
		try {
			if (TextUtils.isEmpty(cardNumber)) {
				return cardNumber;
			}
			// Existing dashes are removed first so that reformatting an already formatted number
			// does not double them.
			cardNumber = clearSeparator(cardNumber);
			// 每4位插入一个分隔符
			StringBuffer sbString = new StringBuffer(cardNumber);

			// (length - 1) / 4 dashes avoids a trailing dash when the length is a multiple of
			// four. j * 4 + j - 1 shifts each position by the j - 1 dashes already inserted, so 16
			// digits get dashes at 4, 9 and 14.
			for (int j = 1; j <= (cardNumber.length() - 1) / 4; j++) {
				sbString.insert(j * 4 + j - 1, "-");
			}
			cardNumber = sbString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cardNumber;
	}

	/**
	 * 去掉信用卡中的-
	 * 
	 * @param cardNumber
	 * @return
	 */
	public static String clearSeparator(String cardNumber) {
		try {
			if (TextUtils.isEmpty(cardNumber)) {
				return cardNumber;
			}
			cardNumber = cardNumber.replace("-", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cardNumber;
	}

	// HTML标签过滤
	public static String replaceHtmlTag(String text) {
		// The order matters. Paragraph tags with attributes and br tags become CRLF first, then
		// every remaining tag is removed; a bare "<p>" has no space, so only the last step removes
		// it.
		String result = text.replaceAll("<p .*?>", "\r\n");
		result = result.replaceAll("<br\\s*/?>", "\r\n");
		result = result.replaceAll("\\<.*?>", "");
		return result;
	}

	public static String delHtmlTag(String inputString) {
		// The character class matches any character except '>', so every <...> tag is removed. All
		// whitespace is then removed too, including spaces between words.
		return inputString.replaceAll("<[.[^>]]*>", "").replaceAll("\\s+", "");
	}

	/**
	 * 去除所有空格
	 * 
	 * @param str
	 * @return
	 */
	public static String delBlank(String str) {
		if (str == null) {
			return "";
		}
		return str.replaceAll("\\s+", "");
	}

	public static String replaceUserNameWithStar(String name) {
		try {
			if (!TextUtils.isEmpty(name) && name.length() >= 2) {
				StringBuilder sb;
				int j;
				// The first floor(length / 2) characters become stars, e.g. "abcde" becomes
				// "**cde" and "abcd" becomes "**cd". Names shorter than two characters are
				// returned unchanged.
				if (name.length() % 2 == 0) {
					j = name.length();
				} else {
					j = name.length() - 1;
				}
				j = j / 2;
				sb = new StringBuilder();
				// 使用循环
				for (int i = 0; i < j; i++) {
					sb.append("*");
				}
				name = sb.toString() + name.substring(j);
			}
			return name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 数字不足两位时前面补0
	 * 
	 * @param last4
	 * @return
	 */
	public static String appZero(int last4) {
		// -1 maps to "00", and single digits get a leading zero, e.g. 7 gives "07" while 12 gives
		// "12".
		if (last4 == -1) {
			return "00";
		} else if (last4 < 10) {
			return "0" + last4;
		} else {
			return last4 + "";
		}

	}

	/**
	 * 去掉参数字符串中的空白字符
	 *
	 * @param last4
	 * @return
	 */
	public static String replaceAllBlankChar(String last4) {
		String dest = "";
		if (last4 != null) {
			// The pattern's \s* alternative already covers tabs, CR and LF, so every whitespace
			// run is removed. Null input gives "".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(last4);
			dest = m.replaceAll("");
		}
		return dest;
	}

	public static String replaceAllBlank(String src) {

		if (TextUtils.isEmpty(src)) {
			return "";
		}
		// Only ASCII spaces are removed; tabs and line breaks are kept.
		return src.replaceAll(" ", "");
	}

	/**
	 * 将源字符串中的转义序列替换为对应的特殊字符并去掉反斜杠 返回新的字符串
	 * 
	 * @return
	 */
	public static String replaceAllSpecialChar(String chars) {
		if (TextUtils.isEmpty(chars)) {
			return "";
		}

		// Literal two-character sequences such as backslash followed by n become the matching
		// control character. Every remaining backslash is removed only afterwards; doing that
		// first would leave plain letters like n and t behind.
		chars = chars.replace("\\n", "\n");
		chars = chars.replace("\\r", "\r");
		chars = chars.replace("\\t", "\t");
		chars = chars.replace("\\f", "\f");
		chars = chars.replace("\\b", "\b");
		chars = chars.replace("\\", "");

		return chars;
	}

	/**
	 * 将Json字符串格式化(去除\t\r\n)
	 * 
	 * @return
	 */
	public static String replaceJsonFormat(String chars) {
		String dest = "";
		if (chars != null) {
			// Removes runs of tabs, CR and LF while keeping spaces; null input gives "".
			Pattern pCRLF = Pattern.compile("\t+|\r+|\n+");
			Matcher mCRLF = pCRLF.matcher(chars);
			dest = mCRLF.replaceAll("");
		}
		return dest;
	}

	public byte[] byteMergerByte(byte[] left, byte[] right) {

		// Both arrays must be non-null; unlike byteMerger there is no null handling.
		byte[] merge = new byte[left.length + right.length];
		System.arraycopy(left, 0, merge, 0, left.length);
		System.arraycopy(right, 0, merge, left.length, right.length);

		return merge;
	}

	public String byte2String(byte[] b) {
		if (b == null) {
			return null;
		}
		// Decodes with the platform default charset; null gives null.
		return new String(b);
	}

	/**
	 *
	 * 验证银行卡合法性
	 *
	 * @param cardnumber
	 * @return
	 */
	public static boolean checkCreditNum(String cardnumber) {
		if (isEmpty(cardnumber)) {
			return false;
		}
		try {
			// Accepts 15 to 19 characters whose first character is neither '0' nor '.'; blank
			// input has already been rejected by isEmpty.
			if (isZeroOnTopOfSrting(cardnumber)
					|| cardnumber.length() < 15 || cardnumber.length() > 19) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	public static boolean checkPWD(String pwd) {//登录密码是6到20个字符串
		boolean success = false;
		try {// 密码验证
			// Accepts lengths from 6 to 20 inclusive. A null pwd throws NullPointerException,
			// because only PatternSyntaxException is caught.
			if (pwd.length() >= 6 && pwd.length() <= 20) {
				success = true;
			}

		} catch (PatternSyntaxException e) {
		}
		return success;
	}

	/**
	 * 验证登录帐号
	 *
	 *
	 * @return 登录帐号验证成功以为boolean值
	 */
	public static boolean checkLoginAccount(String ac) {
		if (isEmpty(ac) || ac.length() > 30) {
			return false;
		}
		int spit = ac.indexOf("#");
		if (spit > 0) {
			ac = ac.substring(0, spit);
		}
		if (XRegexUtils.isMobile(ac) || XRegexUtils.isEmail(ac)) {
			return true;
		} else {
			return false;
		}
	}

	/***
	 * 验证密码
	 *
	 * @param pwd
	 *            密码
	 * @return 验证成功返回时候，如果不成功返回为失败
	 */
	public static boolean checkPassword2(String pwd) {

		// Requires at least six characters with no upper bound; whitespace-only input is rejected.
		return !isEmpty(pwd) && pwd.length() >= 6;
	}

	/**
	 * int转成byte []
	 *
	 * @param value
	 * @return
	 */
	public static byte[] intToBytes(int value) {
		byte[] byteArray = new byte[4];

		// Little-endian layout, the inverse of bytesToInt, e.g. 513 gives {0x01, 0x02, 0x00,
		// 0x00}.
		byteArray[3] = (byte) ((value >> 24) & 0xFF);
		byteArray[2] = (byte) ((value >> 16) & 0xFF);
		byteArray[1] = (byte) ((value >> 8) & 0xFF);
		byteArray[0] = (byte) (value & 0xFF);

		return byteArray;
	}

	/**
	 * int转成byte[] 2
	 *
	 * @param value
	 * @return
	 */
	public static byte[] intToBytes2(int value) {
		byte[] byteArray = new byte[4];

		// Big-endian layout, the inverse of bytesToInt2, e.g. 513 gives {0x00, 0x00, 0x02, 0x01}.
		byteArray[0] = (byte) ((value >> 24) & 0xFF);
		byteArray[1] = (byte) ((value >> 16) & 0xFF);
		byteArray[2] = (byte) ((value >> 8) & 0xFF);
		byteArray[3] = (byte) (value & 0xFF);

		return byteArray;
	}
}
