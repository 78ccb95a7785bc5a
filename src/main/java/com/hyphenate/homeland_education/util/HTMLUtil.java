package com.hyphenate.homeland_education.util;

import java.util.regex.Pattern;

/**
 * HTML 文本处理
 */
public class HTMLUtil {

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");
    private static final String IMG_FIT = "style=\"display:        ;max-width:100%;\"";
    private static final Pattern IMG_UNFITTED = Pattern.compile("<img(?! " + IMG_FIT + ")");

    /**
     * Gives every img tag that lacks it a max-width of 100%, so images shrink to the view's width;
     * a tag that has it keeps the one, so HTML fitted, edited and saved again does not collect more.
     */
    public static String fitImages(String html) {
        return IMG_UNFITTED.matcher(html).replaceAll("<img " + IMG_FIT);
    }

    /**
     * 去掉 html 标签, e.g. "<p>你好<b>!</b></p>" gives "你好!". Scripts and styles go with their
     * content, and &nbsp; becomes a space.
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        String s = SCRIPT.matcher(htmlStr).replaceAll("");
        s = STYLE.matcher(s).replaceAll("");
        s = TAG.matcher(s).replaceAll("");
        s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return s.trim();
    }
}
