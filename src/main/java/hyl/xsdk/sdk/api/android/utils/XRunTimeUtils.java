/*
 * Runs a shell command through Runtime.exec and collects what it prints to standard output, line
 * by line, into one string. Errors are logged, and whatever was collected up to that point is
 * returned.
 */
package hyl.xsdk.sdk.api.android.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class XRunTimeUtils
{

	/**
	 * 执行命令new一个新的进程
	 * @param cmd
	 * @return 命令的输出
	 */
	public static String exec(String cmd) {
		// The result starts with the two characters "/" and "n" and gets them again after each
		// line; these are literal text, not a newline.
		String returnString = "/n";
		try
		{
			Runtime runTime = Runtime.getRuntime();
			// Runtime.exec splits this string on whitespace into the program and its arguments,
			// with no shell quoting or pipes.
			Process process = runTime.exec(cmd);
			InputStream inputStream = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			// Only standard output is read, until the stream ends; the exit code is never checked.
			while ((line = reader.readLine()) != null)
			{
				returnString += line + "/n";
			}
			inputStream.close();
			reader.close();
		}
		catch (Exception ex)
		{
			L.sdk(ex);
		}
		return returnString;
	}
}
