/*
 * Provides static number helpers: rounding and formatting doubles, exact arithmetic through
 * BigDecimal, conversion between fen and yuan strings, random picks, byte-order packing, digit
 * extraction and Chinese numerals. Most arithmetic helpers build each BigDecimal from
 * Double.toString, so a double is treated as its shortest decimal text rather than its exact
 * binary value. The Chinese numeral code relies on the static tables, which are filled when the
 * class loads. number2Chinese builds its text one section of four digits at a time through
 * sectionTOChinese. chinese2Number splits its input at 亿 and 万 and passes each part to
 * sectionChinese.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;

public class XNumberUtils
{
	/**
	 * This one shared, public generator serves every randomX call, and callers may reseed or
	 * replace it.
	 */
	public static Random random = new Random();

	// 保留n位小数，四舍五入
	public static double d2d(int n, double d)
	{
		// n <= 0 returns d unchanged. Rounds half away from zero: d2d(1, -0.25) gives -3/10 =
		// -0.3. Only correct while |d|·10^n fits in a long.
		return n <= 0 ? d : (long) (d * Math.pow(10, n) + (d > 0 ? 0.5 : -0.5)) / Math.pow(10, (double) n);
	}

	/**
	 * Going through Double.toString makes rounding follow the decimal digits as written: with n=2,
	 * 2.675 becomes 2.68, while new BigDecimal(2.675) would hold 2.67499… and give 2.67. A
	 * negative n rounds to tens, hundreds and so on.
	 */
	public static double doubleByBigDecimal(int n, double d)
	{
		return new BigDecimal(Double.toString(d)).setScale(n, RoundingMode.HALF_UP).doubleValue();
	}

	public static float floatByBigDecimal(int n, double d)
	{
		return new BigDecimal(Double.toString(d)).setScale(n, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * The value is rounded half-up first and then printed with exactly n decimals, so n=2 and
	 * 1.005 give "1.01". String.format uses the default locale's decimal separator here.
	 */
	public static String formatDouble(int n, double d)
	{
		Double ret = new BigDecimal(Double.toString(d)).setScale(n, RoundingMode.HALF_UP).doubleValue();
		return String.format("%." + n + "f", ret);
	}

	/**
	 * 求余(*非常有用 用于判别某数是否其余数aliquot可以被整除)
	 *
	 * @param dividend
	 * @param divisor
	 * @return
	 */
	public static int quMo(double dividend, double divisor)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(dividend));
		BigDecimal b2 = new BigDecimal(Double.toString(divisor));
		BigDecimal b3 = b1.remainder(b2);
		// remainder keeps the dividend's sign, and intValue drops the fractional part: 7.5 and 2
		// leave 1.5, which comes back as 1. A zero divisor throws ArithmeticException.
		return b3.intValue();
	}

	/**
	 * Null, blank or non-numeric text gives 0 instead of an exception.
	 */
	public static double string2Double(String value)
	{
		try
		{
			return new BigDecimal(value).doubleValue();
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public static long double2long(double value)
	{
		// Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
		return Math.round(value);// 取四舍五入
	}

	public static String formatDoubleX(double value)
	{
		// Locale.CHINESE fixes the separator to '.', which the String overload looks for. For
		// example 3.1 prints as "3.100000" and ends up as "3.1".
		String sourceString = String.format(Locale.CHINESE, "%f", value); // "%f" 默认小数点后6位
		return formatDoubleX(sourceString);
	}

	/**
	 * 去掉小数末尾无效的0，比如3.140--->3.14，只剩小数点时一并去掉
	 *
	 * @param sourceString
	 * @return
	 */
	public static String formatDoubleX(String sourceString)
	{
		String t = sourceString;
		try
		{
			if (sourceString.contains("."))
			{
				// Text without '.' is returned as is, so "100" keeps its zeros. Otherwise trailing
				// zeros are cut one per recursive call, and a dot left at the end is dropped:
				// "3.000000" goes to "3." and then to "3".
				if (t.charAt(t.length() - 1) == '.') return t.substring(0, t.length() - 1);
				else if (t.charAt(t.length() - 1) == '0')
				{
					t = t.substring(0, t.length() - 1);
					t = formatDoubleX(t);
				}
			}
		}
		catch (Exception e)
		{}
		return t;
	}

	public static String formatDoubleX2(double value)
	{
		String sourceString = formatDouble(2, value);

		String t = sourceString;
		// After two-decimal rounding there are three cases: "3.15" stays as is; "3.10" loses one
		// zero to give "3.1"; "3.00" loses one zero and then the "0." together to give "3".
		if (t.charAt(t.length() - 1) == '0')
		{
			t = t.substring(0, t.length() - 1);
			if (t.charAt(t.length() - 1) == '0') t = t.substring(0, t.length() - 2);
		}
		return t;
	}

	public static String formatDoubleX3(double value)
	{
		String sourceString = formatDouble(3, value);

		String t = sourceString;
		// Same idea with three decimals: "2.500" becomes "2.5", and "2.000" becomes "2" once the
		// last "0." is removed.
		if (t.charAt(t.length() - 1) == '0')
		{
			t = t.substring(0, t.length() - 1);
			if (t.charAt(t.length() - 1) == '0')
			{
				t = t.substring(0, t.length() - 1);
				if (t.charAt(t.length() - 1) == '0') t = t.substring(0, t.length() - 2);
			}
		}
		return t;
	}

	public static String formatDoubleXX(double value)
	{
		// Groups thousands and always shows two decimals, for example 1234567.891 gives
		// "1,234,567.89". DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
		return new DecimalFormat("#,##0.00").format(value);
	}

	public static String formatDoubleXX(int n, double value)
	{
		String pound = "#,##0.";
		for (int i = 0; i < n; i++)
			pound += "0";
		// The pattern gets one '0' per decimal place: n=3 yields "#,##0.000". When n is 0 or less,
		// an empty string is returned instead of a number.
		return n > 0 ? new DecimalFormat(pound).format(value) : "";
	}

	public static String bu0(long value)
	{
		// Pads only 1 to 9: 5 gives "05", while 0, negative values and 12 are printed unchanged.
		return (value > 0 && value < 10 ? "0" : "") + value;
	}

	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1
	 *            被加数
	 * @param v2
	 *            加数
	 * @return 两个参数的和
	 */
	public static double add(double v1, double... v2)
	{
		// A null varargs array just returns v1. 0.1 plus 0.2 gives exactly the double 0.3 here,
		// where plain double addition gives 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		if (v2 != null) for (double d : v2)
			b1 = b1.add(new BigDecimal(Double.toString(d)));
		return b1.doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 *
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */
	public static double sub(double v1, double... v2)
	{
		// Subtracts each extra value in turn from v1: sub(1.0, 0.9) gives 0.1.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		if (v2 != null) for (double d : v2)
			b1 = b1.subtract(new BigDecimal(Double.toString(d)));
		return b1.doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double mul(double v1, double... v2)
	{
		// Multiplies every factor exactly and converts to double only once at the end: mul(1.1, 3)
		// gives 3.3.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		if (v2 != null) for (double d : v2)
			b1 = b1.multiply(new BigDecimal(Double.toString(d)));
		return b1.doubleValue();
	}

	/**
	 * 提供精确的除法运算。
	 *
	 * @param dividend
	 *            被除数
	 * @param divisor
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static double div_double(double dividend, double divisor, int scale)
	{
		// The quotient is rounded half-up at scale digits, so 1 divided by 3 at scale 2 gives
		// 0.33. A zero divisor throws ArithmeticException, and a negative scale rounds to the left
		// of the point.
		return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供精确的除法运算。
	 *
	 * @param dividend
	 *            被除数
	 * @param divisor
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static float div_float(double dividend, double divisor, int scale)
	{
		return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale,
				BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 华氏 转化 摄氏度
	 *
	 * @param fahrenheit
	 *            华氏 度数
	 * @return 摄氏度数
	 */
	public static int f2c(int fahrenheit)
	{
		// Float division, then rounding to the nearest int: 100 °F gives 68 / 1.8 = 37.78, which
		// rounds to 38.
		return Math.round((fahrenheit - 32) / 1.8f);
	}

	/**
	 * Any radix other than 2, 8, 10 or 16 returns "". For radix 2, 8 and 16, negative values are
	 * shown as unsigned two's complement, so -1 in radix 16 gives "ffffffff", while radix 10 gives
	 * "-1".
	 */
	public static String int2StringByRadix(int value, int radix)// int 转成 2/8/10/16 进制字符串
	{
		String result = "";
		switch (radix)
		{
			case 2:
				result = Integer.toBinaryString(value);
				break;
			case 8:
				result = Integer.toOctalString(value);
				break;
			case 10:
				result = "" + value;
				break;
			case 16:
				result = Integer.toHexString(value);
		}
		return result;
	}

	public static int string2IntByRadix(String value, int radix)// 2 - 36 进制的 value 转成 int，失败返回 0
	{
		try
		{
			// For example "ff" in radix 16 gives 255. A radix outside 2–36 also throws inside
			// parseInt and so returns 0.
			return Integer.parseInt(value, radix);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * 生成一个0至bound-1之间的随机数
	 *
	 * @param bound
	 * @return
	 */
	public static int randomX(int bound)
	{
		// bound must be positive, or nextInt throws IllegalArgumentException.
		return random.nextInt(bound);
	}

	/**
	 * 该方法用于在一个范围（0至bound-1）内，随机产生n个（或多个）随机数字
	 *
	 * @param bound
	 *            随机的范围（）
	 * @param n
	 *            产生的随机数的个数
	 * @return 返回n个随机数的集合
	 */
	public static List<Integer> randomX(int bound, int n, boolean isRepeat)
	{
		// A bound or n of 0 or less gives an empty list. With repeats allowed, exactly n values
		// are drawn and duplicates may appear.
		List<Integer> resultList = new ArrayList<>();
		if (bound > 0 && n > 0)
		{
			if (isRepeat) makeRandomX(bound, n, isRepeat, resultList);
			else
			{
				// Without repeats, asking for more values than exist is capped at bound, and
				// asking for all of them returns 0..bound-1 in order.
				if (bound < n) n = bound;

				if (bound == n) for (int i = 0; i < bound; i++)
					resultList.add(i);
				else if (bound / 2 >= n) makeRandomX(bound, n, isRepeat, resultList);
				else
				{
					// When more than half the range is wanted, it draws the smaller set to leave
					// out and keeps the rest, so fewer draws get rejected. With bound 10 and n 8,
					// drawing {3, 7} returns [0,1,2,4,5,6,8,9]. The result is in ascending order,
					// not shuffled.
					makeRandomX(bound, bound - n, isRepeat, resultList);
					List<Integer> allList = new ArrayList<>();
					for (int i = 0; i < bound; i++)
						allList.add(i);

					ListIterator<Integer> listI = allList.listIterator();
					while (listI.hasNext())
					{
						int x = listI.next();
						for (int y : resultList)
						{
							if (x == y)
							{
								listI.remove();
								break;
							}
						}
					}

					resultList.clear();
					resultList.addAll(allList);
				}
			}
		}

		return resultList;
	}

	/**
	 * Appends to numberList until it holds n items. Without repeats, n must not exceed bound, or
	 * no new value can ever be accepted.
	 */
	private static void makeRandomX(int bound, int n, boolean isRepeat, List<Integer> numberList)
	{
		// Loops once per draw, including draws rejected as duplicates.
		while (numberList.size() < n)
		{
			int number = randomX(bound);
			if (isRepeat) numberList.add(number);
			else if (!numberList.contains(number)) numberList.add(number);
		}
	}

	/**
	 * byte[] 转 int，低位在前
	 *
	 * @param bytes
	 * @param start
	 *            开始的位置
	 * @return 返回一个int值
	 */
	public static int bytesToInt(byte[] bytes, int start)
	{
		// Reads four bytes with the least significant first; start+3 must be inside the array.
		// Masking with 0xff stops a negative byte from spreading its sign bits, so the byte -1
		// counts as 255.
		return (bytes[start] & 0xff) | ((bytes[start + 1] & 0xff) << 8) | ((bytes[start + 2] & 0xff) << 16)
				| ((bytes[start + 3] & 0xff) << 24);
	}

	/**
	 * byte[] 转 int，高位在前
	 *
	 * @param bytes
	 * @param start
	 *            开始的位置
	 * @return 返回一个int值
	 */
	public static int bytesToInt2(byte[] bytes, int start)
	{
		// Reads the four bytes with the most significant first: {0,0,1,0} from start 0 gives 256.
		// It pairs with intToBytes2.
		int addr = (bytes[start] & 0xff) << 24
				| (bytes[start + 1] & 0xff) << 16
				| (bytes[start + 2] & 0xff) << 8
				| (bytes[start + 3] & 0xff);

		return addr;
	}

	/**
	 * long2double 并非所有的64位 long 值可由double有效表示，故可能丢失精度。例如是over 2^53
	 *
	 * @param value
	 * @return
	 */
	public static double long2double(long value)
	{
		// The widening conversion rounds to the nearest double, so 9007199254740993 comes back as
		// 9007199254740992.0.
		return value;
	}

	/**
	 * 分 转 元，格式如 12,000.00
	 *
	 * @param fen
	 *            :分
	 * @return
	 */
	public static String toYuanByFen(String fen)
	{
		try
		{

			// Empty or null text gives "0". Text that XRegexUtils.checkMoneyValid rejects is
			// returned with its commas already removed.
			if (TextUtils.isEmpty(fen)) return "0";

			fen = fen.replaceAll(",", "");
			if (XRegexUtils.checkMoneyValid(fen))
			{
				try
				{
					BigDecimal parseBigDecimal = new BigDecimal(fen);
					BigDecimal bytesQuot = new BigDecimal("100");
					// Dividing by 100 always gives a finite decimal, so divide without a scale
					// cannot fail here. ROUND_FLOOR then cuts to two places: "12345.6" fen gives
					// 123.456, which becomes "123.45".
					BigDecimal quotient = parseBigDecimal.divide(bytesQuot);
					double priceVal = quotient.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
					return new DecimalFormat("#,###,##0.00").format(priceVal);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
					// In this fallback the fen value is integer-divided by 100, which drops the
					// cents: "250" would give "2".
					fen = "" + (Integer.parseInt(fen) / 100);
				}
			}
		}
		catch (Exception e)
		{
		}
		return fen;
	}

	/**
	 * XXX.XX ---> XXX.XX * 100 ---> fen
	 */
	public static String toFenByYuan(String yuan)
	{
		try
		{
			if (TextUtils.isEmpty(yuan)) return "0";

			yuan = yuan.replaceAll(",", "");
			// A trailing dot is cut so that "12." is treated as "12" before validation.
			if (yuan.endsWith(".")) yuan = yuan.substring(0, yuan.length() - 1);
			if (XRegexUtils.checkMoneyValid(yuan))
			{
				try
				{
					BigDecimal parseBigDecimal = new BigDecimal(yuan);
					BigDecimal multiplyBigDecimal = new BigDecimal("100");
					BigDecimal multiplyBigDecimalReturn = parseBigDecimal.multiply(multiplyBigDecimal);
					// The product is floored to whole fen: "1,234.567" gives 123456.7, which
					// becomes "123456"; "12" gives "1200".
					yuan = "" + multiplyBigDecimalReturn.setScale(0, BigDecimal.ROUND_FLOOR);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
					yuan = "" + Integer.parseInt(yuan) * 100;
				}
			}
		}
		catch (Exception e)
		{
		}
		return yuan;
	}

	/**
	 * 获取以 元 为单位的 数字 万为量 1.02万元 eg:10200
	 *
	 * @param money
	 * @return
	 */
	public static String getMoneyUnit(float money)
	{
		DecimalFormat df = new DecimalFormat("##0.0");
		// Amounts from 10000 up are divided by 10000 and shown with one decimal, so 10200 gives
		// "1.0万元". Smaller amounts use float text, so 9999 gives "9999.0元".
		return money >= 10000 ? df.format(money / 10000) + "万元" : money + "元";
	}

	/**
	 * 去除所有空格
	 *
	 * @return
	 */
	public static String replaceAllBlank(String text)
	{
		// Only the plain space character is removed; tabs and newlines stay.
		return TextUtils.isEmpty(text) ? "" : text.replaceAll(" ", "");
	}

	/**
	 * 汉字的数字
	 */
	public static String[] chnNumChar = new String[]
	{ "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	/**
	 * The index of each character equals its digit, the same as in chnNumChar. This char form is
	 * what the static block uses as map keys.
	 */
	public static char[] chnNumChinese = new char[]
	{ '零', '一', '二', '三', '四', '五', '六', '七', '八', '九' };

	/**
	 * 对应单位
	 */
	public static String[] chnUnitSection = new String[]
	{ "", "万", "亿", "万亿" };

	/**
	 * 对应节权位
	 */
	public static String[] chnUnitChar = new String[]
	{ "", "十", "百", "千" };
	/**
	 * 汉字数字转阿拉伯数字(int)
	 */
	public static HashMap intList = new HashMap();
	/**
	 * The map gets each digit character with its value, and each of 十, 百 and 千 with 10, 100 and
	 * 1000. sectionChinese looks characters up here, and any character missing from the map makes
	 * it throw.
	 */
	static
	{
		for (int i = 0; i < chnNumChar.length; i++)
			intList.put(chnNumChinese[i], i);

		intList.put('十', 10);
		intList.put('百', 100);
		intList.put('千', 1000);
	}

	/**
	 * 将阿拉伯数字转成中文数字，如一万二千零五
	 */
	public static String number2Chinese(int number)
	{
		// Negative input never enters the loop below and yields an empty string.
		if (number == 0) return chnNumChar[0];
		// 输出的中文数字字符串
		StringBuilder chineseStr = new StringBuilder();
		// 四个一节，小于1万
		int section;
		String sectionChinese;
		String unitPos = "";
		// 上一节是否大于0且小于1千，是则需补零
		boolean lastSectionIsZero = false;

		int pos = 0;
		while (number > 0)
		{
			// Each pass handles the lowest four digits. pos picks the section unit from
			// chnUnitSection: none, then 万, then 亿, then 万亿.
			section = number % 10000;
			if (lastSectionIsZero)
			{
				chineseStr.insert(0, chnNumChar[0]);
			}
			sectionChinese = sectionTOChinese(section, unitPos);
			// A section of zero adds no text. If the section before it was between 1 and 999, a 零
			// is still put in front of the result first. Trace for 12005: section 2005 becomes
			// "二千零五", then section 1 becomes "一万" in front, giving "一万二千零五". For 10005, the low
			// section 5 sets the flag, so the result is "一万零五".
			chineseStr.insert(0, section != 0 ? sectionChinese + chnUnitSection[pos] : chnUnitSection[0] + sectionChinese);
			lastSectionIsZero = (section < 1000 && section > 0);
			number /= 10000;

			pos++;
			unitPos = "";
		}
		// 一十二 写作 十二
		return chineseStr.toString().startsWith("一十") ? chineseStr.toString().substring(1) : chineseStr.toString();
	}

	/**
	 * 将一个小于1万的数转换成带单位的汉字，并接在 suffix 之前
	 */
	private static String sectionTOChinese(int section, String suffix)
	{
		// Digits are read from lowest to highest. Starting with lastIsZero set to true keeps
		// trailing zeros silent, and it writes one 零 for each run of inner zeros: 2000 gives "二千",
		// while 1005 gives "一千零五".
		boolean lastIsZero = true;// 在从低位往高位循环时，记录上一位数字是不是0
		StringBuilder chineseStr2 = new StringBuilder(suffix);
		int four = 0;
		int unit = 0;
		while (section > 0)
		{
			four = section % 10;
			if (four == 0)
			{
				// 连续出现的 0 只读一个零
				if (!lastIsZero)
				{
					chineseStr2.insert(0, chnNumChar[0]);
				}

				lastIsZero = true;
			}
			else
			{
				chineseStr2.insert(0, chnNumChar[four] + chnUnitChar[unit]);
				lastIsZero = false;
			}

			section /= 10;

			unit++;
		}
		return chineseStr2.toString();
	}

	/**
	 * 将中文数字转成阿拉伯数字
	 */
	public static int chinese2Number(String chineseNumber)
	{
		// 以十开头时补上一
		if (chineseNumber.startsWith("十")) chineseNumber = "一" + chineseNumber;

		// The text before 亿 goes into yi, the text between 亿 and 万 into wan, and what follows the
		// last marker into ling. Each part is turned into a number by sectionChinese.
		String yi = new String();
		String wan = new String();
		String ling = new String();
		boolean isBigNumber = true;// 记录是否不含 亿、万
		int i;// 除掉 零
		// Removing 零 leaves runs of digits and units; for example "一万二千零五" becomes "一万二千五".
		for (i = 0; i < chineseNumber.length(); i++)
			if ('零' == chineseNumber.charAt(i)) chineseNumber = chineseNumber.substring(0, i) + chineseNumber.substring(i + 1);

		int j = 0;
		// j marks where the 万 part starts: just after 亿 if there is one, otherwise at 0. For
		// "一万二千五", wan is "一" and ling is "二千五".
		for (i = 0; i < chineseNumber.length(); i++)
		{
			if (chineseNumber.charAt(i) == '亿')
			{
				yi = chineseNumber.substring(0, i);
				j = i + 1;
				ling = chineseNumber.substring(i + 1);
				isBigNumber = false;
			}
			if (chineseNumber.charAt(i) == '万')
			{
				wan = chineseNumber.substring(j, i);
				ling = chineseNumber.substring(i + 1);
				isBigNumber = false;
			}
		}

		if (isBigNumber)
		{
			ling = chineseNumber;
		}

		// Empty parts count as 0, so the earlier example gives 1×10000 + 2005 = 12005. The sum is
		// plain int arithmetic, so a 亿 part above 21 overflows and wraps around.
		return Integer.valueOf(sectionChinese(yi)) * 100000000 + Integer.valueOf(sectionChinese(wan)) * 10000
				+ Integer.valueOf(sectionChinese(ling));
	}

	/**
	 * 将一节(小于1万)的中文数字转成int
	 */
	private static int sectionChinese(String chineseNumber)
	{
		int section = 0, number = 0;
		for (int i = 0; i < chineseNumber.length(); i++)
		{
			// The lookup throws when a character is missing from intList, for example a 万 left
			// inside a section.
			int n = Integer.valueOf(intList.get(chineseNumber.charAt(i)).toString());
			// 遇到单位时乘上前面的数字；最后一位是数字时直接加上
			if (n == 10 || n == 100 || n == 1000)
			{
				n *= number;
				section += n;
				number = n;
			}
			else
			{
				// A digit is held in number until a unit multiplies it; only a digit in last place
				// is added on its own. Trace "二百五十": 二 gives 2, 百 adds 200, 五 gives 5, 十 adds 50,
				// for 250 in total.
				if (i == chineseNumber.length() - 1)
				{
					section += n;
					continue;
				}
				number = n;
			}
		}
		return section;
	}

	/**
	 * 计算int的个位数
	 */
	public static int geWei(int number)
	{
		// % keeps the sign of the dividend, so abs makes each digit non-negative: geWei(-123)
		// gives 3 and shiWei(-123) gives 2.
		return Math.abs(number % 10);
	}

	/**
	 * 计算int的十位数
	 */
	public static int shiWei(int number)
	{
		return Math.abs(number % 100 / 10);
	}

	/**
	 * 计算int的百位数
	 */
	public static int baiWei(int number)
	{
		return Math.abs(number % 1000 / 100);
	}

	/**
	 * 计算int的千位数
	 */
	public static int qianWei(int number)
	{
		return Math.abs(number % 10000 / 1000);
	}

	/**
	 * 计算int的万位数
	 */
	public static int wanWei(int number)
	{
		return Math.abs(number % 100000 / 10000);
	}

	/**
	 * 计算int的十万位数
	 */
	public static int shiWanWei(int number)
	{
		return Math.abs(number % 1000000 / 100000);
	}

	/**
	 * 计算int的百万位数
	 */
	public static int baiWanWei(int number)
	{
		return Math.abs(number % 10000000 / 1000000);
	}

	/**
	 * 计算int的千万位数
	 */
	public static int qianWanWei(int number)
	{
		return Math.abs(number % 100000000 / 10000000);
	}

	/**
	 * 减一后取反，即 -nativonum
	 */
	public static int FS2ZS(int nativonum)
	{
		// In two's complement ~(x-1) is the same as -x: 5 gives ~4, which is -5. Integer.MIN_VALUE
		// maps to itself.
		int log = ~(nativonum - 1);

		return log;
	}

	// 取反后加一，即 -complan
	public static int ZS2FS(int complan)
	{
		// ~x+1 is the same two's-complement negation: -5 gives 4+1, which is 5.
		return (~complan) + 1;
	}

	/**
	 * Writes the least significant byte first, like intToBytes; bytesToInt reads the result back.
	 */
	public static byte[] i2b(int x)
	{
		byte[] by = new byte[4];
		by[3] = (byte) ((x >> 24) & 0xFF);
		by[2] = (byte) ((x >> 16) & 0xFF);
		by[1] = (byte) ((x >> 8) & 0xFF);
		by[0] = (byte) (x & 0xFF);
		return by;
	}

	/**
	 * For 0x01020304 this gives {0x04, 0x03, 0x02, 0x01}, and bytesToInt(result, 0) returns the
	 * original value.
	 */
	public static byte[] intToBytes(int value)
	{
		byte[] src = new byte[4];
		src[3] = (byte) ((value >> 24) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[0] = (byte) (value & 0xFF);
		return src;
	}

	/**
	 * int 转 byte[]，高位在前
	 * @param value
	 * @return byte数组
	 */
	public static byte[] intToBytes2(int value)
	{
		// For 0x01020304 this gives {0x01, 0x02, 0x03, 0x04}, the order bytesToInt2 reads.
		byte[] src = new byte[4];
		src[0] = (byte) ((value >> 24) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[3] = (byte) (value & 0xFF);
		return src;
	}
}
