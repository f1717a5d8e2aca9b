/*
 * Turns HTML into plain text or adjusts its markup, using Jsoup to parse it. getText takes its
 * source from a string, a file or a URL, in that order of preference. It returns the page's body
 * text or its title with all whitespace removed. setImgFixMaxWidth reparses the markup and makes
 * sure a style rule caps image width at the container width.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.text.TextUtils;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class XJsoupUtils
{
    /**
     * The first non-empty source wins: html, then file (read as UTF-8), then url (fetched over the
     * network, so this blocks the calling thread). If none is given, document stays null and the
     * exception thrown on it is caught, so null is returned.
     */
    public static String getText(String html, File file, String url, boolean isBody)
    {
        try
        {
            String t;
            Document document = null;
            if (!TextUtils.isEmpty(html)) document = Jsoup.parse(html);
            else if (file != null) document = Jsoup.parse(file, "UTF-8");
            else if(!TextUtils.isEmpty(url)) document = Jsoup.connect(url).get();
            // isBody picks the text of all body elements joined together; otherwise only the title
            // text is taken.
            if (isBody) t = document.body().text();
            else t = document.title();
            // For example " Hello \n World " becomes "HelloWorld".
            return t.replaceAll("\\s+","");// 去除文章中各种空格
        }
        catch (Exception e)
        {
            // Parse, I/O and network failures are all logged and turned into a null result rather
            // than thrown.
            L.sdk(e);
            return null;
        }
    }

    /**
     * 设置 image 固定最大宽度
     */
    public static String setImgFixMaxWidth(String html)
    {
        // The input is parsed, serialized and parsed again, and the resulting document is what
        // gets edited and returned.
        Document document = Jsoup.parse(Jsoup.parse(html).html());
        Element html__Element = document;

        // The document itself is searched, so selectFirst finds the first head element anywhere in
        // the tree.
        Element head__Element = html__Element.selectFirst("head");
        if (head__Element == null)
        {
            html__Element.appendChild(new Element("head"));
            head__Element = html__Element.selectFirst("head");
        }

        Element style__Element = head__Element.selectFirst("style");
        if (style__Element == null)
        {
            Element style = new Element("style");
            style.append("img{max-width:100%;}");
            head__Element.appendChild(style);
        }
        else
        {
            String html__Style = style__Element.html();
            // matches needs the whole style text to be a single img{...} block. With
            // "img{width:50px;}" it is replaced by the max-width rule; with "p{color:red}" the
            // rule is appended, giving "p{color:red}img{max-width:100%;}".
            if (html__Style.matches("img\\{[\\s\\S]*\\}"))
            {
                html__Style = html__Style.replaceAll("img\\{[\\s\\S]*\\}", "img{max-width:100%;}");
                style__Element.html(html__Style);
            }
            else style__Element.append("img{max-width:100%;}");
        }

        return document.html();
    }
}
